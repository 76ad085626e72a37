package app.room.mini

import androidx.appcompat.app.h_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.tasks.TaskContinuation

class ActivityStartedLambda(private val activity: h_2, private val viewModel: MiniRoomBubble) {
    suspend fun invoke() {
        // Task 22 restarts each time the activity reaches STARTED and is cancelled when it stops.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            TaskContinuation(viewModel, 22).invoke()
        }
    }
}
