/*
 * Sets up the session data source for an app context. A single static store is named by
 * DuetState.STORE_NAME with DataStoreFallback, and the Companion keeps the property reference used
 * to resolve it for a given context. The constructor reads that store's data flow and pairs it
 * with a StoredSessionErrorHandler, then wraps the result in a SessionCollector bound to this
 * store. Last, it hands a TaskContinuation for this store, with a value built from
 * backgroundDispatcher, to eg.f0_2.u. cachedSession starts out holding null.
 */
package app.session;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;

import app.tasks.TaskContinuation;

import java.util.concurrent.atomic.AtomicReference;

public final class SessionStore implements IdleState {
    public static final Companion Companion = new Companion(null);
    public static final l2.b_2 dataStore = g0.d_2.B(DuetState.STORE_NAME, new k2.b_2(DataStoreFallback.INSTANCE));
    public final Context appContext;
    public final vu.j_2 backgroundDispatcher;
    public final AtomicReference cachedSession;
    public final SessionCollector sessionFlow;

    public static final class Companion {
        public static final ov.w_2[] DELEGATED_PROPERTIES;

        static {
            hv.b0_2 propertyReference = new hv.b0_2(Companion.class, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0);
            DELEGATED_PROPERTIES = new ov.w_2[]{hv.h0_2.a.h(propertyReference)};
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public SessionStore(Context context, vu.j_2 backgroundDispatcher) {
        // A null context or dispatcher throws at once, before any field is set.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(backgroundDispatcher, "backgroundDispatcher");
        this.appContext = context;
        this.backgroundDispatcher = backgroundDispatcher;
        this.cachedSession = new AtomicReference<>();
        ov.w_2 property = Companion.DELEGATED_PROPERTIES[0];
        iy.g_2 data = ((j2.i_2) dataStore.a(context, property)).getData();
        StoredSessionErrorHandler onErrorResume = new StoredSessionErrorHandler(3, null);
        iy.m flow = new iy.m(data, onErrorResume);

        this.sessionFlow = new SessionCollector(flow, this);
        eg.f0_2.u(j0.o_2.b(backgroundDispatcher), null, null, new TaskContinuation(this, null, 16), 3);
    }
}
