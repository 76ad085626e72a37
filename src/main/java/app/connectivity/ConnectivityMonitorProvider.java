/*
 * Builds a new ot.ConnectivityMonitor around the ConnectivityManager from the injected provider on
 * every get(). A null manager is rejected by the Kotlin parameter check, which names
 * connectivityManager in its message, so no monitor is ever built around null.
 */
package app.connectivity;

import kotlin.jvm.internal.Intrinsics;
import android.net.ConnectivityManager;

public final class ConnectivityMonitorProvider implements javax.inject.Provider {
    public final javax.inject.Provider connectivityProvider;

    public ConnectivityMonitorProvider(javax.inject.Provider provider) {
        this.connectivityProvider = provider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        Object obj = this.connectivityProvider.get();
        Intrinsics.checkNotNullParameter((ConnectivityManager)obj, "connectivityManager");
        return new ot.ConnectivityMonitor((ConnectivityManager)obj);
    }
}
