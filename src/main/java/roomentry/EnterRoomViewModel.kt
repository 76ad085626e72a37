package roomentry

import androidx.lifecycle.LifecycleOwner
import app.roomsession.RoomSession
import com.fenmevik.karaoke.ui.screen.room.navigation.RoomOpenRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import navigation.KaraokeManager

/**
 * Entering a room from a screen: the screen listens under its own key, and an enter request
 * either restores the room already kept in the mini bubble or posts an open request under that key.
 */
object EnterRoomViewModel {

    @JvmStatic
    fun observeForHub(owner: LifecycleOwner, scope: CoroutineScope, key: String, onOpen: (RoomOpenRequest) -> Unit): Job =
        KaraokeManager.parseLiveCodeGetUrl(owner, scope, key, onOpen)

    /**
     * The minimised session of the same room is restored; a minimised session of another room is
     * ended first. When no listener takes the request it goes straight to [onOpen].
     */
    @JvmStatic
    fun getRoomInfoFromCallService(
        key: String,
        roomId: Int,
        onOpen: (RoomOpenRequest) -> Unit,
        onRestore: (Int) -> Unit,
        onDone: () -> Unit
    ) {
        if (roomId <= 0) {
            onDone()
            return
        }
        val session = RoomSession.get()
        val current = session.current
        if (current.isActive && current.roomId == roomId) {
            onRestore(roomId)
        } else {
            if (current.isActive) session.leave(current.roomId)
            val request = RoomOpenRequest(roomId)
            if (!KaraokeManager.post(key, request)) onOpen(request)
        }
        onDone()
    }
}
