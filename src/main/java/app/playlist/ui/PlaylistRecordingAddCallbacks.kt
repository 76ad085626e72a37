/*
 * Handles results for the recording-add screen, and kind decides how the untyped argument is read.
 * Kind 0 takes a loaded Playlist, stores its item count and refreshes the adapter. Kind 1 takes an
 * add response and either shows the limit message or increments the count.
 */
package app.playlist.ui

import app.binding.view.showToast
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.Playlist
import com.fenmevik.karaoke.data.model.Recording
import com.fenmevik.karaoke.data.remote.response.GetCommonResponse
import com.fenmevik.karaoke.ui.screen.profile.playlist.PlaylistRecordingAddActivity

class PlaylistRecordingAddCallbacks(val activity: PlaylistRecordingAddActivity, val kind: Int)
    : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // A mismatched argument throws ClassCastException, so callers must pass the type
                // that matches kind.
                val playlist = p1 as Playlist
                // Kind 1 formats its limit message with this count and increments it on success,
                // so the count follows the playlist size locally.
                activity.playlistItemCount = playlist.itemCount
                val adapter = activity.adapter as RecordingAddAdapter
                // Gives the adapter the view model before the refresh below, so rows rebound by
                // notifyDataSetChanged can read it.
                adapter.playlistViewModel = activity.viewModel
                (activity.adapter as RecordingAddAdapter).notifyDataSetChanged()
            }
            1 -> {
                val response = p1 as GetCommonResponse
                // 403: the playlist has reached its item limit
                if (response.status == 403) {
                    val message = activity.getString(R.string.msg_playlist_add_limit, activity.playlistItemCount)
                    activity.showToast(message)
                } else {
                    activity.playlistItemCount++
                }
            }
            2 -> {
                p1 as Recording
            }
            else -> {
                p1 as Recording
            }
        }
    }
}
