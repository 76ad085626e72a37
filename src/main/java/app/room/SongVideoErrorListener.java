/*
 * Playback error handler for the song video: it logs the error codes and path, stops the video,
 * and shows the song-not-ready message.
 */
package app.room;

import android.media.MediaPlayer;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

import util.AppUtils;

public final class SongVideoErrorListener implements MediaPlayer.OnErrorListener {
    public final String path;
    public final RoomActivity activity;

    public SongVideoErrorListener(RoomActivity activity, String path) {
        this.path = path;
        this.activity = activity;
    }

    @Override
    public final boolean onError(MediaPlayer player, int what, int extra) {
        AppUtils.log("[RoomActivity][song_video] error what=" + what + " extra=" + extra + " path=" + path);
        RoomActivity activity = this.activity;
        activity.stopSongVideo();
        AppUtils.showToast(activity, R.string.msg_song_not_ready, 1);
        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // completion listener.
        return true;
    }
}
