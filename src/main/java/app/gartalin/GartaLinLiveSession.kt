package app.gartalin

import androidx.lifecycle.viewModelScope
import app.provider2.FollowApiProvider
import app.room3.RoomViewModel
import app.util2.AppUtils
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/** How the singer of a queued song goes live: alone, or with one partner picked from the requests. */
enum class GartaLinMode(val wire: String) {
    SOLO("solo"),
    DUET("duet"),
}

/**
 * A room's live duet session as the server answers it. [reservationId] is the partner request
 * the host confirmed; it stays null until then (and for a solo session).
 */
data class LiveSessionRequestResponse(
    @SerializedName("session_id") val sessionId: String? = null,
    @SerializedName("room_id") val roomId: Int = 0,
    @SerializedName("host_user_id") val hostUserId: Int = 0,
    @SerializedName("mode") val mode: String? = null,
    @SerializedName("state") val state: String? = null,
    @SerializedName("reservation_id") val reservationId: String? = null,
    @SerializedName("song_name") val songName: String? = null,
)

/** Where the room's live session stands after a request. */
sealed class GartaLinSessionUiState {
    /** No session runs in the room. */
    object Idle : GartaLinSessionUiState()

    /** A duet session waits for its host to confirm a partner. */
    data class BeforeStart(val response: LiveSessionRequestResponse) : GartaLinSessionUiState()

    /** The session is live (solo, or with its confirmed partner). */
    data class Live(val response: LiveSessionRequestResponse) : GartaLinSessionUiState()

    /** The request failed; [message] is the server's or the failure's reason. */
    data class Failed(val message: String?) : GartaLinSessionUiState()

    companion object {
        fun of(response: LiveSessionRequestResponse?): GartaLinSessionUiState = when (response?.state) {
            null -> Idle
            "before_start" -> BeforeStart(response)
            "live" -> Live(response)
            else -> Idle
        }
    }
}

/**
 * Starts a live session of the current room in [mode] (replacing the room's earlier one), or,
 * with no mode, asks for the session that runs now. [onResult] gets the resulting state.
 */
fun RoomViewModel.startLiveSession(mode: GartaLinMode? = null, onResult: (GartaLinSessionUiState) -> Unit) {
    val roomId = room.value?.id ?: return onResult(GartaLinSessionUiState.Failed(null))
    val params = HashMap<String, Any?>()
    if (mode != null) params["mode"] = mode.wire
    runLiveSessionCall(onResult) { (repository as FollowApiProvider).api.roomGartaLinV2Session(roomId, params) }
}

/** Confirms the partner request [reservationId] for the current room's waiting duet session. */
fun RoomViewModel.confirmLiveV2Session(reservationId: String?, onResult: (GartaLinSessionUiState) -> Unit) {
    val roomId = room.value?.id ?: return onResult(GartaLinSessionUiState.Failed(null))
    val params = HashMap<String, Any?>()
    params["reservation_id"] = reservationId
    runLiveSessionCall(onResult) { (repository as FollowApiProvider).api.roomGartaLinV2Confirm(roomId, params) }
}

private fun RoomViewModel.runLiveSessionCall(
    onResult: (GartaLinSessionUiState) -> Unit,
    call: suspend () -> com.fenmevik.karaoke.data.remote.response.GetItemResponse<LiveSessionRequestResponse>,
) {
    viewModelScope.launch {
        val state = try {
            GartaLinSessionUiState.of(call().results)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppUtils.logError(e, StringBuilder("live session "))
            GartaLinSessionUiState.Failed(e.message)
        }
        onResult(state)
    }
}
