/*
 * A coroutine exception handler that passes each uncaught exception to one callback, letting a
 * scope send its failures to a single function. The coroutine context given to handleException is
 * not used.
 */
package app.media.continuations;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.CoroutineContext;

/**
 * Every Throwable passed to handleException goes unchanged to the errorHandler given to the
 * constructor.
 */
public final class ErrorForwarder extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final Function1 errorHandler;

    /**
     * The key goes to the superclass and is the key this element is stored under in a coroutine
     * context.
     */
    public ErrorForwarder(CoroutineContext.Key messageItemBinding, Function1 function1) {
        super(messageItemBinding);
        this.errorHandler = function1;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable th2) {
        this.errorHandler.invoke(th2);
    }
}
