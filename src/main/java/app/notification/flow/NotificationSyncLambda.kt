/*
 * Fetches notifications changed since params and folds them into repository.items: cached entries
 * listed as gone are dropped, fresh results are merged in with ListMerge.merge, and pinned entries
 * are then applied with ListMerge.withPinned.
 */
package app.notification.flow

import app.provider2.RecordingApiProvider
import app.util.ListMerge
import java.util.ArrayList
import java.util.HashMap
import com.fenmevik.karaoke.data.model.Notification
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class NotificationSyncLambda(private val repository: NotificationViewModel, private val params: HashMap<String, String>, private val continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val handler = repository.items
        try {
            val response = (repository.notificationRepository as RecordingApiProvider).api.notificationsSince(params)
            var fresh = response.results ?: emptyList()
            val pinned = response.pinned ?: emptyList()
            val gone = response.meta?.goneIds ?: emptyList()
            // When all three lists are empty, items is left untouched, so observers get no update.
            if (fresh.isNotEmpty() || pinned.isNotEmpty() || gone.isNotEmpty()) {
                // A null current value counts as an empty cache.
                var cached = (handler.value as List<Notification>?) ?: emptyList()
                if (gone.isNotEmpty()) {
                    // Drop cached notifications the server reports as gone
                    val goneSet = gone.toSet()
                    cached = cached.filter { it.id !in goneSet }
                }
                fresh = ListMerge.merge(cached, fresh)
                fresh = ListMerge.withPinned(fresh, pinned)
                // A new ArrayList is assigned, so the holder receives a fresh list instance.
                handler.value = ArrayList(fresh)
            }
        } catch (ignored: Exception) {
        }
    }
}
