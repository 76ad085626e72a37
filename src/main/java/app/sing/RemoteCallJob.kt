package app.sing

import app.gift.RoomViewModel
import app.playlist.ui.PlaylistViewModel
import app.profile.ProfileViewModel
import com.fenmevik.karaoke.data.model.User
import com.fenmevik.karaoke.data.model.RoomSendGiftMultiRequest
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

    /** The gift sheet's gift to several receivers of room [roomId]; [onResult] gets the answered room gift, or null on a failure. */
    constructor(
        viewModel: RoomViewModel,
        roomId: Int,
        request: RoomSendGiftMultiRequest,
        onResult: (Any?) -> Unit,
        completion: Continuation<*>?,
        // The merged lambda's case (4) in the sheet's call; this constructor is that case.
        kind: Int,
    ) : this(viewModel, roomId, null, request, null) {
        resultHandler = onResult
    }

    private var resultHandler: ((Any?) -> Unit)? = null

    /** EditNameFragment's new name for user [userId] (LambdaDispatch kind 27): ProfileViewModel.updateFullName, answered to [onResult]. */
    constructor(
        viewModel: ProfileViewModel,
        userId: Int,
        params: HashMap<String, Any?>,
        onResult: (User?, String?) -> Unit,
        completion: Continuation<*>?,
        // The merged lambda's case (7) in that call; this constructor is that case.
        kind: Int,
    ) : this(viewModel, userId, null, params, null) {
        nameHandler = onResult
    }

    private var nameHandler: ((User?, String?) -> Unit)? = null

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (target) {
            is PlaylistViewModel -> target.loadUserPlaylists(id, payload as HashMap<String, String>)
            is RoomViewModel -> resultHandler!!.invoke(
                try {
                    target.sendGiftMulti(id, payload as RoomSendGiftMultiRequest)
                } catch (e: Exception) {
                    null
                }
            )
            is ProfileViewModel -> target.updateFullName(id, payload as HashMap<String, String>, nameHandler!!)
            else -> (target as SingViewModel).fetchSongLink(text!!, id, callback!!)
        }
    }
}
