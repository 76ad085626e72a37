/*
 * Posted task that loads the content at uri into the activity, passing a tag that tells which
 * scheduling path triggered the load.
 */
package app.room;

import android.net.Uri;

import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

public final class ContentLoadRunnable implements Runnable {
    /**
     * 0 tags the load as content_post, and any other value tags it content_delay_120.
     */
    public final int mode;
    public final RoomActivity activity;
    public final Uri uri;

    public ContentLoadRunnable(RoomActivity activity, Uri uri, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                {
                    Uri uri = this.uri;
                    RoomActivity.loadContent(activity, uri, "content_post");
                    return;
                }
            default:
                {
                    Uri uri = this.uri;
                    RoomActivity.loadContent(activity, uri, "content_delay_120");
                    return;
                }
        }
    }
}
