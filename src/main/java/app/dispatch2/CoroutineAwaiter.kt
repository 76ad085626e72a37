package app.dispatch2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * kotlinx.coroutines' delay for hand-written suspend bodies that pass their own continuation.
 */
object CoroutineAwaiter {
    /**
     * Suspends [continuation] for [millis] ms: returns COROUTINE_SUSPENDED, and [continuation] is
     * resumed with Unit once the time is up (or with the cancellation if its job is cancelled).
     */
    @JvmStatic
    fun delay(millis: Long, continuation: Continuation<Any?>): Any? =
        suspend { kotlinx.coroutines.delay(millis) }.startCoroutineUninterceptedOrReturn(continuation)
}
