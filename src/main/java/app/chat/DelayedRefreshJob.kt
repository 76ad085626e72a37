/*
 * Waits 100 milliseconds, then asks the activity's adapter to redraw the row at the stored
 * position.
 */
package app.chat

import com.fenmevik.karaoke.ui.screen.conversation.ConversationActivity
import kotlinx.coroutines.delay

class DelayedRefreshJob(
    private val activity:  ConversationActivity,
    private val position: Int
) {
    suspend operator fun invoke() {
        delay(100)
        activity.createAdapter().notifyItemChanged(position)
    }
}
