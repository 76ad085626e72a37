package playlist

import app.playlist.ui.PlaylistStatus
import com.fenmevik.karaoke.data.model.Playlist
import com.fenmevik.karaoke.ui.screen.profile.playlist.PlaylistCreateActivity

/**
 * Observers of the create screen: 0 fills the form from the playlist being edited; any other kind
 * takes the result of a create or update and leaves the screen.
 */
class CreatePlaylistObserver(private val activity: PlaylistCreateActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> (value as? Playlist)?.let { activity.showPlaylist(it) }
            else -> (value as PlaylistStatus?)?.playlist?.let { activity.onSaved(it) }
        }
    }
}
