package app.room

import androidx.lifecycle.Lifecycle
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity

class RoomStateWatcher(
    private val activity: RoomActivity,
    private val source: suspend () -> Unit
) {
    /**
     * CREATED also covers STARTED and RESUMED. The block is skipped when INITIALIZED or DESTROYED.
     */
    suspend fun run() {
        // Runs the block only when the activity is at least created
        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            source()
        }
    }
}
