/*
 * Sits between a flow and its collector: each emitted map of session states keyed by room id
 * becomes the state for the activity's current room.
 */
package app.room

import kotlinx.coroutines.flow.FlowCollector
import com.fenmevik.karaoke.data.common.RoomRealtimeManager
import com.fenmevik.karaoke.data.common.SessionState
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity

class RoomSeatCollector(
    private val upstream: FlowCollector<Any?>,
    private val activity: RoomActivity,
    private val repository: RoomRealtimeManager
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val roomId = activity.roomId
        val collectedSeats = value as Map<Int, SessionState>

        var seatState: SessionState? = collectedSeats[roomId]

        // No entry for this room in the collected map, so build one from the repository
        if (seatState == null) {
            // Read under the manager's lock; the result may still be null and is forwarded as it
            // is.
            synchronized(repository.lock) {
                seatState = repository.roomStatusOf(activity.roomId)
            }
        }

        upstream.emit(seatState)
    }
}
