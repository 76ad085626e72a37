package app.media.continuations;

import app.room.ui.CallbackLambda;

import xu.c_2;

public final class ServiceCallContinuation extends c_2 {
    public long savedLong;
    public CallbackLambda savedCallback;
    public Object result;
    public int label;
    public final TlsConnector connector;

    /**
     * Resume frame for TlsConnector.connect. s stores the result and calls connect again with this
     * same object.
     */
    public ServiceCallContinuation(TlsConnector tlsConnector, c_2 continuation) {
        super(continuation);
        this.connector = tlsConnector;
    }

    @Override
    public final Object s(Object obj) {
        this.result = obj;
        // Setting the sign bit marks label as a resume, so connect can tell it apart from a first
        // call.
        this.label |= Integer.MIN_VALUE;
        return this.connector.connect(0L, null, this);
    }
}
