/*
 * Carries the suspended state of the repository's fetchMonitorCredential call, with a request id
 * and tag kept across the suspension; on resume it stores the result, sets the top bit of
 * stateBits to mark a resumption and re-enters the fetch with itself.
 */
package app.duet.monitor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionContinuation
extends ContinuationImpl {
    public int requestId;
    public String tag;
    public Object result;
    public int stateBits;
    public final MonitorTokenRepository repository;

    public SessionContinuation(MonitorTokenRepository monitorTokenRepository, ContinuationImpl continuation) {
        this.repository = monitorTokenRepository;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.stateBits |= Integer.MIN_VALUE;
        return this.repository.fetchMonitorCredential(0, null, this);
    }
}
