package navigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.fenmevik.karaoke.ui.screen.room.navigation.RoomOpenRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onSubscription
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.launch

/**
 * Delivers "open this room" results to the screen that asked for them: a request is posted under
 * the asking screen's key and handed to that screen's listener while it is started.
 */
object KaraokeManager {

    private val requests = MutableSharedFlow<Pair<String, RoomOpenRequest>>(extraBufferCapacity = 16)

    private val listening = ConcurrentHashMap<String, Int>()

    /** Posts [request] for the listener registered under [key]; false when nobody listens or the buffer is full. */
    @JvmStatic
    fun post(key: String, request: RoomOpenRequest): Boolean =
        (listening[key] ?: 0) > 0 && requests.tryEmit(key to request)

    /** Listens for room-open requests under [key] while [owner] is at least started. */
    @JvmStatic
    fun parseLiveCodeGetUrl(owner: LifecycleOwner, scope: CoroutineScope, key: String, onOpen: (RoomOpenRequest) -> Unit): Job =
        scope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                var counted = false
                try {
                    requests.onSubscription { listening.merge(key, 1) { a, b -> a + b }; counted = true }
                        .filter { it.first == key }.collect { onOpen(it.second) }
                } finally {
                    if (counted) listening.computeIfPresent(key) { _, n -> if (n > 1) n - 1 else null }
                }
            }
        }
}
