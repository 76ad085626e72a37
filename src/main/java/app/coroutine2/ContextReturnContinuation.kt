package app.coroutine2

import kotlin.coroutines.Continuation
import app.support.f_2
import vu.j_2
import xu.c_2

/**
 * Like [ReturnContinuation], but runs with an explicit [context].
 */
class ContextReturnContinuation(
    completion: Continuation<Any?>,
    context: j_2
) : c_2(completion, context) {
    /**
     * Holds no state, so each resumption is checked by f_2.s and returned unchanged.
     */
    override fun s(result: Any?): Any? {
        f_2.s(result)
        return result
    }
}
