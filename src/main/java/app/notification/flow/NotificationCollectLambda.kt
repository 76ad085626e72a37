/*
 * Collects NotificationEvents.events when variant is 0 and EventBus.updates otherwise, each into a
 * NotificationBadgeObserver tagged 0 or 1.
 */
package app.notification.flow

import com.fenmevik.karaoke.data.common.NotificationEvents
import com.fenmevik.karaoke.data.common.EventBus
import com.fenmevik.karaoke.ui.screen.notification.NotificationFragment

class NotificationCollectLambda(private val fragment: NotificationFragment, private val variant: Int) {
    /**
     * Suspends for as long as the chosen flow keeps emitting.
     */
    suspend fun invoke() {
        if (variant == 0) {
            NotificationEvents.events.collect(NotificationBadgeObserver(fragment, 0))
        } else {
            EventBus.updates.collect(NotificationBadgeObserver(fragment, 1))
        }
    }
}
