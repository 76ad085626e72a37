package playlist

import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.ui.screen.image.ImageActivity
import com.fenmevik.karaoke.ui.screen.profile.playlist.PlaylistCreateActivity

/**
 * Taps of the create screen: 0 picks a cover image (the picker answers with an
 * ImageSelectedEvent); any other action sends the form, or asks for a name when it is blank.
 */
class CreatePlaylistAction(private val activity: PlaylistCreateActivity, private val action: Int) : () -> Any {
    override fun invoke(): Any = when (action) {
        // Mask 30: no video slide, no recording thumbnail, no avatar, no recording id.
        0 -> activity.startActivity(ImageActivity.newIntent(activity, 0, 30))
        else -> {
            val name = activity.binding.searchInput.text?.toString()?.trim().orEmpty()
            if (name.isEmpty()) {
                activity.binding.searchInput.error = activity.getString(R.string.msg_playlist_name_required)
            } else {
                activity.submit(name)
            }
        }
    }
}
