/*
 * Suspend extension functions that make remote calls for screens and view models and hand back
 * results through callbacks, a status holder or a shared deferred. Most follow one shape: they
 * call a repository or the Koin-resolved ApiService, cast the response results, and report success
 * only when the result is non-null. On exceptions they either report a failure value or do
 * nothing. fetchAllSegments is different: collectors share one counter and one deferred, so the
 * first emitted value completes it, or null does once every flow has ended.
 */
package app.sing

import app.member.RoomMemberCallback
import app.playlist.ui.PlaylistViewModel
import app.profile.ProfileViewModel
import app.recording.RecordingCallback
import app.gift.GiftCallback
import app.gift.RoomViewModel
import app.room3.RoomViewModel as RoomUserViewModel
import com.fenmevik.karaoke.data.model.Recording
import com.fenmevik.karaoke.data.model.RoomMember
import com.fenmevik.karaoke.data.model.RoomSendGiftMultiRequest
import com.fenmevik.karaoke.data.model.User
import com.fenmevik.karaoke.data.remote.response.GetCommonResponse
import com.fenmevik.karaoke.data.remote.response.GetItemResponse
import com.fenmevik.karaoke.data.remote.response.GetSongLinkResponse
import com.fenmevik.karaoke.ui.screen.sing.SingActivity
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import app.playlist.ui.PlaylistStatus
import app.provider2.FollowApiProvider
import app.provider2.UserApiProvider
import com.fenmevik.karaoke.data.remote.ApiService
import kotlinx.coroutines.CompletableDeferred
import org.koin.core.component.get

suspend fun SingActivity.onSegmentTagChanged(tag: String, pos: Int, onDismiss: () -> Unit) {
    // chuyển qua Dispatchers.Default một lượt trước khi kiểm tra trạng thái
    withContext(Dispatchers.Default) { }
    // Stops here when the guard no longer matches this position and tag, so a stale tag change
    // cannot dismiss anything.
    val transitioned = startGuard.isCurrent(pos, tag)
    if (!transitioned) return
    // Dismisses only when recording has begun and playback is stopped by the user's own pause; any
    // other mix of these flags leaves the UI as it is.
    if (recordingStarted && !playing && pausedByUser) {
        onDismiss()
    }
}
suspend fun SingViewModel.fetchWithCallback(
    songId: String,
    duration: Int,
    callback: (String?) -> Unit
) {
    try {
        // Sử dụng songRepository để gọi API
        val response = songRepository.getSongLink(songId, duration) as GetSongLinkResponse

        // Only status 200 yields the link; any other status, or an exception, gives the callback
        // null.
        if (response.status == 200) {
            // Trả về link qua callback
            callback(response.link)
        } else {
            callback(null)
        }
    } catch (ce: CancellationException) {
        // Rethrown so that a cancelled scope ends without calling the callback.
        throw ce
    } catch (e: Exception) {
        // Trả về null qua callback nếu có lỗi
        callback(null)
    }
}
suspend fun SingViewModel.requestSegment(
    recordingId: Int,
    options: HashMap<String, String>,
    onSuccess: RecordingCallback
) {
    try {
        // The repository is cast to the concrete RecordingRepository to reach its api, and the
        // results are then cast to a nullable Recording.
        val response = (recordingRepository as app.provider2.RecordingRepository).api.updateRecording(recordingId, options)
        val recording = response.results as Recording?
        if (recording != null) {
            // A null result is not reported, so onSuccess fires only with a real recording;
            // exceptions go to handleError instead.
            onSuccess.onResult(recording)
        }
    } catch (e: Exception) {
        handleError(e)
    }
}

suspend fun PlaylistViewModel.loadUserPlaylists(
    userIdBody: Int,
    options: HashMap<String, String>
) {
    // status is read once into a local, so both the success and the failure path write to the same
    // holder.
    val statusLiveData = status

    try {
        // Gọi API qua repository
        val response = (userRepository as UserApiProvider).api.addItemPlaylist(userIdBody, HashMap<String, Any?>(options))
        statusLiveData.value = PlaylistStatus(message = response.message)

    } catch (e: Exception) {
        e.message
        // A failure publishes an empty message, so observers still receive an update.
        statusLiveData.value = PlaylistStatus(message = "")
    }
}

suspend fun RoomViewModel.sendGifts(
    roomId: Int,
    request: RoomSendGiftMultiRequest,
    callback: GiftCallback
) {
    try {
        // ApiService is resolved from Koin on each call rather than reached through a repository.
        val response = get<ApiService>().roomSendGiftMulti(roomId, request)
        callback.onGiftSent(response.results)
    } catch (e: Exception) {
        e.message
        // A failure is reported as null results, so the callback hears about both outcomes.
        callback.onGiftSent(null)
    }
}
suspend fun fetchAllSegments(
    playlist: Array<out Flow<*>>,
    index: Int,
    finished: AtomicInteger,
    successDeferred: CompletableDeferred<Any?>,
) {
    try {
        // Every emission tries to complete the shared deferred, but only the first completion
        // across all collectors takes effect; later calls return false.
        playlist[index].collect { value -> successDeferred.complete(value) }
    } finally {
        // Runs on normal end, on failure and on cancellation. The collector that brings the
        // counter to zero completes with null, which matters only if no value arrived first; with
        // a counter of 3, the third collector to finish reaches 0.
        if (finished.decrementAndGet() == 0) {
            successDeferred.complete(null)
        }
    }
}
suspend fun RoomUserViewModel.fetchRoomMember(
    userId: Int,
    options: HashMap<String, String>,
    callback: RoomMemberCallback
) {
    try {
        val response = (roomRepository as FollowApiProvider).api.getRoomUserDetail(userId, HashMap<String, Any?>(options))
        val result = response.results as RoomMember?
        if (result != null) {
            callback.onResult(result)
        }
    } catch (e: Exception) {
        // On failure nothing reaches the callback, just as with a null result.
        e.message
    }
}

suspend fun ProfileViewModel.updateFullName(
    userId: Int,
    options: HashMap<String, String>,
    callback: (User?, String?) -> Unit
) {
    try {
        val response = userRepository.updateFullName(userId, options)
        val user = response.results as User?
        if (user != null) {
            callback(user, null)
        }
    } catch (ce: CancellationException) {
        // nếu scope bị cancel thì ném lại, không gọi callback
        throw ce
    } catch (e: Exception) {
        e.message
        // A null user gets no callback, while an exception gives (null, message), and the message
        // itself may be null.
        callback(null, e.message)
    }
}
