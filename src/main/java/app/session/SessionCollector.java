/*
 * Wraps an upstream flow so every collection passes through a SessionFlowCollector bound to the
 * SessionStore. a() hands that wrapped collector and the continuation upstream. It returns the
 * suspension marker if collection suspended, else Unit.
 */
package app.session;

import kotlin.Unit;
public final class SessionCollector implements iy.g_2 {
    public final iy.g_2 upstream;
    public final SessionStore sessionStore;

    public SessionCollector(iy.g_2 flow, SessionStore sessionStore) {
        this.upstream = flow;
        this.sessionStore = sessionStore;
    }

    @Override
    public final Object a(iy.h_2 collector, vu.e_2 continuation) {
        SessionFlowCollector flowCollector = new SessionFlowCollector(collector, this.sessionStore);
        Object collect = this.upstream.a(flowCollector, continuation);
        wu.a_2 coroutineSingletons = wu.a_2.COROUTINE_SUSPENDED;
        return collect == coroutineSingletons ? collect : Unit.INSTANCE;
    }
}
