package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineDispatcher
import app.support.CompatUtils

/**
 * Base of the app's hand-written suspend bodies (RoomTaskLambda): a resumable state machine whose
 * [invokeSuspend] runs from its saved label each time it is resumed. Once the body stops suspending
 * (returns a value or throws), that outcome completes [completion]. A resume goes through the
 * context's dispatcher when one is needed, as compiled suspend lambdas do, so a body resumed by a
 * timer or another thread continues on its own dispatcher.
 */
abstract class ResumableLambda(
    val arity: Int,
    private val completion: Continuation<Any?>?,
) : Continuation<Any?> {

    override val context: CoroutineContext
        get() = completion!!.context

    /** Runs the body from its current label with the value the last suspension resumed with. */
    abstract fun invokeSuspend(result: Any?): Any?

    /** A fresh instance for [value] that completes [continuation], its label at 0. */
    abstract fun create(value: Any?, continuation: Continuation<*>): Continuation<Any?>

    override fun resumeWith(result: Result<Any?>) {
        val dispatcher = context[ContinuationInterceptor] as? CoroutineDispatcher
        if (dispatcher != null && dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, Runnable { step(result) })
        } else {
            step(result)
        }
    }

    private fun step(result: Result<Any?>) {
        val outcome = try {
            val value = invokeSuspend(result.fold({ it }, CompatUtils::createFailure))
            if (value === COROUTINE_SUSPENDED) {
                return
            }
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        completion!!.resumeWith(outcome)
    }
}
