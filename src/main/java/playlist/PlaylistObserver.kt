package playlist

import com.fenmevik.karaoke.data.model.Playlist
import com.fenmevik.karaoke.ui.screen.profile.playlist.PlaylistActivity

/**
 * Observers of the playlist picker: 0 shows a non-null error message in a dialog; any other kind
 * takes a tapped Playlist and adds the screen's recording to it.
 */
class PlaylistObserver(private val activity: PlaylistActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> (value as String?)?.let { activity.showDialog(it) }
            else -> activity.addToPlaylist(value as Playlist)
        }
    }
}
