/*
 * Restarts collection of EventBus.updates, through NotificationCollectLambda variant 1, each time
 * the fragment's view lifecycle reaches STARTED, and cancels it when the view falls below STARTED.
 */
package app.notification.flow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.fenmevik.karaoke.ui.screen.notification.NotificationFragment

class NotificationStartedAltLambda(private val fragment: NotificationFragment) {
    suspend fun invoke() {
        val scope = fragment.viewLifecycleOwner
        scope.repeatOnLifecycle(Lifecycle.State.STARTED) {
            NotificationCollectLambda(fragment, 1).invoke()
        }
    }
}
