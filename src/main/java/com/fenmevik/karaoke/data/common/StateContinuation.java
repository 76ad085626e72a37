/*
 * Continuation that resumes a DeviceRegistrationStep's requestAccountSwitch: on resumption it
 * stores the delivered value in result, sets the sign bit of flags, and calls requestAccountSwitch
 * again with itself.
 */
package com.fenmevik.karaoke.data.common;

public final class StateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final DeviceRegistrationStep owner;
    public Object result;
    public int flags;

    public StateContinuation(DeviceRegistrationStep step, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = step;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return owner.requestAccountSwitch(this);
    }
}
