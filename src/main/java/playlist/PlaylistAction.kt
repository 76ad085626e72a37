package playlist

import app.playlist.ui.PlaylistGridAdapter
import com.fenmevik.karaoke.ui.screen.profile.playlist.PlaylistActivity
import com.fenmevik.karaoke.ui.screen.profile.playlist.PlaylistCreateActivity

/**
 * Actions of the playlist picker: 0 supplies the grid of the user's playlists, whose taps add the
 * recording to the tapped playlist; any other action opens the create screen, which returns here.
 */
class PlaylistAction(private val activity: PlaylistActivity, private val action: Int) : () -> Any {
    override fun invoke(): Any = when (action) {
        0 -> PlaylistGridAdapter(PlaylistObserver(activity, 1))
        else -> activity.startActivity(PlaylistCreateActivity.newIntent(activity, null, false))
    }
}
