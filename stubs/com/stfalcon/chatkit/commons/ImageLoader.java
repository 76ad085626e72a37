// Stand-in for ChatKit's ImageLoader as the app's ChatKit fork declares it (own code): the app loads every picture a row shows.
package com.stfalcon.chatkit.commons;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(ImageView imageView, String url, int placeholder);
}
