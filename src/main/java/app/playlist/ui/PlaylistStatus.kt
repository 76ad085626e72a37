package app.playlist.ui

import com.fenmevik.karaoke.data.model.Playlist

/**
 * The outcome of a playlist request: the saved [playlist] of a create or update, the new
 * [subscribe] state after a subscribe or unsubscribe, or the [message] of a failed request.
 */
data class PlaylistStatus(
    val playlist: Playlist? = null,
    val subscribe: Boolean? = null,
    val message: String? = null
)
