/*
 * Mirrors MiniSessionStore.stateFlow into the bubble views: the root is shown only when the
 * session is both active and minimized, and the title and subtitle take the room name and online
 * count.
 */
package app.room.mini

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class ActivityStartedLambda(private val activity: AppCompatActivity, private val viewModel: MiniRoomBubble) {
    suspend fun invoke() {
        // Follows the mini session each time the activity reaches STARTED; cancelled when it stops.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            MiniSessionStore.stateFlow.collect { state ->
                viewModel.rootView.visibility = if (state.isActive && state.isMinimized) View.VISIBLE else View.GONE
                viewModel.titleView.text = state.roomName
                viewModel.subtitleView.text = state.onlineCount.toString()
            }
        }
    }
}
