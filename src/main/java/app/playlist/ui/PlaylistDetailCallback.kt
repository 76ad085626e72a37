package app.playlist.ui

import com.fenmevik.karaoke.data.model.Recording
import com.fenmevik.karaoke.ui.screen.playing.PlayingActivity
import com.fenmevik.karaoke.ui.screen.profile.playlist.PlaylistDetailActivity

/**
 * Row callbacks of the playlist detail list: [kind] 0 opens the tapped recording, any other kind
 * (the row's more button) removes the recording from the playlist.
 */
class PlaylistDetailCallback(val activity: PlaylistDetailActivity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val recording = value as Recording
        if (kind == 0) {
            activity.startActivity(PlayingActivity.newIntent(activity, recording.id, recording.thumbnail, recording.format, recording.videoRatio))
        } else {
            activity.getViewModel().removeRecordingFromPlaylist(activity.intent.getIntExtra("playlist_id", 0), recording.id)
        }
    }
}
