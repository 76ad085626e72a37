package app.connectivity;

import kotlin.jvm.internal.Intrinsics;
import android.net.ConnectivityManager;

public final class ConnectivityMonitorProvider implements ou.a_2 {
    public final ou.a_2 connectivityProvider;

    public ConnectivityMonitorProvider(ou.a_2 provider) {
        this.connectivityProvider = provider;
    }

    @Override // ou.a_2
    public final Object get() {
        Object obj = this.connectivityProvider.get();
        Intrinsics.checkNotNullParameter((ConnectivityManager)obj, "connectivityManager");
        // A new ConnectivityMonitor is built on every call, wrapping whatever ConnectivityManager
        // the upstream provider returns.
        return new ot.ConnectivityMonitor((ConnectivityManager)obj);
    }
}
