/*
 * Collects NotificationEvents.events through NotificationCollectLambda variant 0 while the
 * fragment's view is at least STARTED, restarting on each return to STARTED.
 */
package app.notification.flow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.fenmevik.karaoke.ui.screen.notification.NotificationFragment

class NotificationStartedLambda(private val fragment: NotificationFragment) {
    suspend fun invoke() {
        val scope = fragment.viewLifecycleOwner
        scope.repeatOnLifecycle(Lifecycle.State.STARTED) {
            NotificationCollectLambda(fragment, 0).invoke()
        }
    }
}
