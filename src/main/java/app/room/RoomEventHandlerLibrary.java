// RoomEventHandlerLibrary: the image-loading case of RoomEventHandler for kinds other than 0, moved out verbatim
// (the app creates only kind 0, from RoomActivity; the default case repeats case 0 over minified Glide calls).
// This file is not built (see README, "Files left out of the build").
package app.room;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

import app.player.parser.CenterCrop;
import app.player.parser.RoundedCorners;
import app.binding.view.GlideRequestOptions;
import v6.RequestOptions;

final class RoomEventHandlerLibrary {
    public final int index;
    public final RoomActivity activity;
    public RoomEventHandlerLibrary(RoomActivity roomActivity, int index) { this.index = index; this.activity = roomActivity; }

    public void loadImage(ImageView imageView, String url, int radius) {
        int index = this.index;
        RoomActivity roomActivity = this.activity;
        switch (index) {
            default:
                RoomActivity.Companion companion2 = RoomActivity.Companion;
                if (imageView != null) {
                    RequestOptions glideRequestOptions2 = new GlideRequestOptions();
                    glideRequestOptions2.e(glideRequestOptions2.b);
                    if (radius > 0) {
                        glideRequestOptions2.D(new CenterCrop(), new RoundedCorners(radius));
                    }
                    RequestBuilder requestBuilder2 = Glide.b(roomActivity).e(roomActivity).s(url);
                    requestBuilder2.H_2(glideRequestOptions2);
                    requestBuilder2.L(imageView);
                    return;
                }
                return;
        }
    }
}
