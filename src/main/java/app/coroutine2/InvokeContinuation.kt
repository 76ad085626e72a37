package app.coroutine2

import kotlin.coroutines.Continuation
import app.support.f_2
import xu.h_2

/**
 * Calls [block] with [receiver] on the first resumption and passes the
 * result through on the second; any later resumption is an error.
 */
class InvokeContinuation(
    completion: Continuation<Any?>,
    val block: Function2<Any?, Any?, Any?>,
    val receiver: Any?
) : h_2(completion) {
    /**
     * Goes 0 -> 1 -> 2 and never back.
     */
    var label = 0

    override fun s(result: Any?): Any? {
        when (label) {
            0 -> {
                // Set before calling block so its later resumption takes the pass-through branch.
                label = 1
                f_2.s(result)
                // block gets this as its continuation, so its result arrives here with label 1.
                return block(receiver, this)
            }

            1 -> {
                // Label 2 makes any further resumption throw.
                label = 2
                f_2.s(result)
                return result
            }

            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
