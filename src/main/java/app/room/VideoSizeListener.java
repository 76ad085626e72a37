/*
 * Passes MediaPlayer video size changes on to the room activity as a call to updateVideoTransform.
 * The new width and height arguments are not passed on.
 */
package app.room;

import android.media.MediaPlayer;

import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {

    public final RoomActivity activity;

    public VideoSizeListener(RoomActivity roomActivity) {
        this.activity = roomActivity;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mp, int i, int i2) {
        RoomActivity.Companion companion = RoomActivity.Companion;
        this.activity.updateVideoTransform();
    }
}
