/*
 * Holds the suspended state of TlsConnector.connect, with slots for a long and a CallbackLambda
 * kept across suspension. On resume, invokeSuspend saves the result, sets label's top bit to mark
 * a resumption, and calls connect again with 0L and null.
 */
package app.media.continuations;

import app.dispatch3.CallbackLambda;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceCallContinuation extends ContinuationImpl {
    public long savedLong;
    public CallbackLambda savedCallback;
    public Object result;
    public int label;
    public final TlsConnector connector;

    public ServiceCallContinuation(TlsConnector tlsConnector, Continuation continuation) {
        super(continuation);
        this.connector = tlsConnector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.connector.connect(0L, null, this);
    }
}
