package app.melvitia

import com.pedro.rtmp.rtmp.StatsSnapshot
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The block a recorder launches to stop streaming: disconnects [pipeline] (kind 0 is the only kind). */
class StreamStopCoroutine(
    private val pipeline: StatsSnapshot,
    continuation: Continuation<*>?,
    private val kind: Int,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        pipeline.disconnect()
        return Unit
    }
}
