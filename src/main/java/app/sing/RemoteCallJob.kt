package app.sing

import app.playlist.ui.PlaylistViewModel
import app.sing.fetchWithCallback as fetchSongLink
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine that the view models launch for the remote calls of RemoteCallCoroutine.kt, one
 * case per constructor:
 * - DuetViewModel.fetchWithCallback: the playable link of song [text] in stream type [id], handed
 *   (or null) to the callback. The extension is imported under another name, because the view
 *   model's own fetchWithCallback member would shadow it.
 * - PlaylistViewModel.addRecordingToPlaylist: adds the item in the params to playlist [id].
 */
class RemoteCallCoroutine private constructor(
    private val target: Any,
    private val id: Int,
    private val text: String?,
    private val payload: Any?,
    private val callback: ((String?) -> Unit)?,
) : suspend (CoroutineScope) -> Unit {

    constructor(
        viewModel: SingViewModel,
        songId: String,
        type: Int,
        callback: (String?) -> Unit,
        completion: Continuation<*>?,
    ) : this(viewModel, type, songId, null, callback)

    constructor(
        viewModel: PlaylistViewModel,
        playlistId: Int,
        params: HashMap<String, String>,
        completion: Continuation<*>?,
    ) : this(viewModel, playlistId, null, params, null)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (target) {
            is PlaylistViewModel -> target.loadUserPlaylists(id, payload as HashMap<String, String>)
            else -> (target as SingViewModel).fetchSongLink(text!!, id, callback!!)
        }
    }
}
