/*
 * Carries the suspended state of the session's start call, including a room kept across the
 * suspension; on resume it stores the result, sets the top bit of stateBits to mark a resumption
 * and calls start again with itself.
 */
package app.duet.monitor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MonitorSetupContinuation
extends ContinuationImpl {
    public io.livekit.android.room.f_2 room;
    public Object result;
    public int stateBits;
    public final DuetMonitorSession session;

    public MonitorSetupContinuation(DuetMonitorSession duetMonitorSession, ContinuationImpl continuation) {
        this.session = duetMonitorSession;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.stateBits |= Integer.MIN_VALUE;
        return this.session.start(this);
    }
}
