package app.room3

import androidx.lifecycle.viewModelScope
import app.provider2.FollowApiProvider
import com.fenmevik.karaoke.data.model.Room
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Loads room [roomId] like [RoomViewModel.loadRoom] but always answers: [onResult] gets the room
 * (null when the server has none) and no error, or no room and the failure, which is also
 * reported to the view model.
 */
fun RoomViewModel.loadRoom(roomId: Int, onResult: (Room?, Exception?) -> Unit) {
    val params = HashMap<String, Any?>()
    params["room_id"] = roomId
    viewModelScope.launch {
        val room = try {
            (roomRepository as FollowApiProvider).api.getRoomDetail(roomId, params).results
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            handleError(e)
            onResult(null, e)
            return@launch
        }
        onResult(room, null)
    }
}
