package app.media.continuations;

import app.di.a0_2;
import app.di.b0_2;

import gv.b_2;

import vu.a_2;

/**
 * Every Throwable passed to c0 goes unchanged to the errorHandler given to the constructor.
 */
public final class ErrorForwarder extends a_2 implements b0_2 {
    public final b_2 errorHandler;

    public ErrorForwarder(a0_2 messageItemBinding, b_2 function1) {
        super(messageItemBinding);
        this.errorHandler = function1;
    }

    @Override
    public final void c0(Throwable th2) {
        this.errorHandler.a(th2);
    }
}
