package app.coroutine2

import kotlin.coroutines.Continuation
import app.support.f_2
import xu.h_2

/**
 * Passes the resumption result straight through, rethrowing a failure.
 */
class ReturnContinuation(
    completion: Continuation<Any?>
) : h_2(completion) {
    /**
     * Holds no state, so every resumption runs f_2.s and returns the same value.
     */
    override fun s(result: Any?): Any? {
        f_2.s(result)
        return result
    }
}
