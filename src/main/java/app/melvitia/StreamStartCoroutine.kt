package app.melvitia

import com.pedro.rtmp.rtmp.StatsSnapshot
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The block a recorder launches to start streaming: connects [pipeline] to [url]. */
class StreamStartCoroutine(
    private val url: String,
    private val pipeline: StatsSnapshot,
    continuation: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        pipeline.connect(url)
        return Unit
    }
}
