package app.room

import com.fenmevik.karaoke.data.common.RoomRealtimeManager
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity
import org.json.JSONObject

/** Room events the activity emits by name with a JSON payload (the name in the server's snake case). */
object SocketEndpoints {
    object Events {
        const val SEND_RECORDING_END = "send_recording_end"
        const val SET_END_TIME_MICRO = "set_end_time_micro"
        const val SEND_RECORDING_TIMER = "send_recording_timer"
    }
}

/** Emits on the room realtime socket; nothing is sent while the manager has no socket. */
class RoomSocketEmitter(private val manager: RoomRealtimeManager) {
    fun emit(event: String, data: JSONObject) {
        manager.socket?.socket?.emit(event, data)
    }
}

val RoomActivity.socketManager: RoomSocketEmitter
    get() = RoomSocketEmitter(appPreferences)
