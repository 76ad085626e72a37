/*
 * Extends the chatkit image loader contract with a loadImage overload that also takes an int
 * placeholder.
 */
package app.chat.adapter;

import android.widget.ImageView;

public interface ImageLoader extends com.stfalcon.chatkit.commons.ImageLoader {
    void loadImage(ImageView imageView, String url, int placeholder);
}
