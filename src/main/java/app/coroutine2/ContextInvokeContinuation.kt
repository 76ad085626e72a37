/*
 * Runs a two-step state machine on label: the first resumption calls block with receiver and this
 * continuation, the second returns its result, and any later one throws.
 */
package app.coroutine2

import kotlin.coroutines.Continuation
import app.support.f_2
import vu.j_2
import xu.c_2

/**
 * Like [InvokeContinuation], but runs with an explicit [context].
 */
class ContextInvokeContinuation(
    completion: Continuation<Any?>,
    context: j_2,
    val block: Function2<Any?, Any?, Any?>,
    val receiver: Any?
) : c_2(completion, context) {
    var label = 0

    override fun s(result: Any?): Any? {
        when (label) {
            0 -> {
                // label advances before block runs, so a resumption after block leads to the
                // pass-through branch.
                label = 1
                f_2.s(result)
                return block(receiver, this)
            }

            1 -> {
                label = 2
                f_2.s(result)
                return result
            }

            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
