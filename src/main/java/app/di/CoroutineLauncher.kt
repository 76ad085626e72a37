package app.di

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * kotlinx.coroutines' launch and withContext for hand-written suspend bodies, whose blocks are
 * merged lambda objects taking (scope, continuation).
 */
object CoroutineLauncher {
    /**
     * Runs [block] in [context] and resumes [continuation] with its result; returns that result at
     * once when nothing suspends, else COROUTINE_SUSPENDED.
     */
    @JvmStatic
    fun withContext(context: CoroutineContext, block: Any, continuation: Continuation<Any?>): Any? {
        @Suppress("UNCHECKED_CAST")
        val body = block as suspend CoroutineScope.() -> Any?
        return suspend { kotlinx.coroutines.withContext(context, body) }
            .startCoroutineUninterceptedOrReturn(continuation)
    }

    /**
     * Starts [block] in [scope]; a null [context] or [start] takes launch's default (the mask names
     * which arguments were left out, as launch's default form does).
     */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any, mask: Int): Job {
        @Suppress("UNCHECKED_CAST")
        val body = block as suspend CoroutineScope.() -> Unit
        return scope.launch(
            if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context,
            if (mask and 2 != 0 || start == null) CoroutineStart.DEFAULT else start,
            body,
        )
    }

    /** [launch] in launch's default form, whose last slot ([marker]) is the unused default-call marker. */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any, mask: Int, marker: Any?): Job =
        launch(scope, context, start, block, mask)
}
