/*
 * Holds the suspended state of the session's publishMonitorTrack call; when resumed it stores the
 * result, sets the top bit of stateBits and re-enters publishMonitorTrack with itself, the bit
 * marking a resumption rather than a first call.
 */
package app.duet.monitor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MonitorRoomContinuation
extends ContinuationImpl {
    public Object result;
    public int stateBits;
    public final DuetMonitorSession session;

    public MonitorRoomContinuation(DuetMonitorSession duetMonitorSession, ContinuationImpl continuation) {
        this.session = duetMonitorSession;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.stateBits |= Integer.MIN_VALUE;
        return this.session.publishMonitorTrack(null, this);
    }
}
