package app.notification.flow

import app.tabs.MediaServiceController
import com.devbrackets.android.playlistcore.data.PlaybackState
import com.devbrackets.android.playlistcore.listener.PlaylistListener
import com.fenmevik.karaoke.data.common.PlaybackItemHolder
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The player's playback state while collected: the current state first, then every change the
 * player reports. The listener is removed when collection stops.
 */
fun MediaServiceController.playbackStates(): Flow<PlaybackState> = callbackFlow {
    currentPlaybackState?.let { trySend(it) }
    val listener = object : PlaylistListener<PlaybackItemHolder> {
        override fun onPlaylistItemChanged(currentItem: PlaybackItemHolder?, hasNext: Boolean, hasPrevious: Boolean): Boolean = false

        override fun onPlaybackStateChanged(playbackState: PlaybackState): Boolean {
            trySend(playbackState)
            return false
        }
    }
    registerPlaylistListener(listener)
    awaitClose { unRegisterPlaylistListener(listener) }
}
