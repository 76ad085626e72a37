/*
 * Process-wide singleton holding the ComponentRuntime that serves ML Kit components. initialize
 * must run once before any getInstance, and it throws if called a second time; getInstance throws
 * until initialize has run. initialize discovers component registrars through ComponentDiscovery
 * and adds the context and this object as ready-made components. It then builds the runtime on the
 * given executor and initializes eager components at once, after which get resolves classes
 * through that runtime.
 */
package mlkit;

import android.content.Context;

import com.google.mlkit.common.internal.MlKitComponentDiscoveryService;

import components.Component;
import components.ComponentDefaults;
import components.ComponentRuntime;

import app.dispatch5.DispatchAdapter;

import discovery.ComponentDiscovery;

import holder.MeasurementHolder;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import com.google.android.gms.common.internal.Preconditions;

public final class MlKitContext {
    public static MlKitContext instance;
    public static final Object lock = new Object();
    public ComponentRuntime componentRuntime;

    public static MlKitContext getInstance() {
        MlKitContext mlKitContext;
        synchronized (lock) {
            boolean z = true;
            if (instance == null) {
                z = false;
            }
            Preconditions.checkState(z, "MlKitContext has not been initialized");
            mlKitContext = instance;
            Preconditions.checkNotNull(mlKitContext);
        }
        return mlKitContext;
    }

    public static MlKitContext initialize(Context context, Executor executor) {
        MlKitContext mlKitContext;
        synchronized (lock) {
            // The singleton is published before its runtime is built, so componentRuntime stays
            // null until the end of this block.
            Preconditions.checkState(instance == null, "MlKitContext is already initialized");
            instance = new MlKitContext();
            mlKitContext = instance;
            // Prefers the application context and keeps the given context only when
            // getApplicationContext returns null.
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                context = applicationContext;
            }
            ComponentDiscovery componentDiscovery = new ComponentDiscovery(context, 2, new MeasurementHolder(MlKitComponentDiscoveryService.class, 22));
            ArrayList discover = componentDiscovery.discover();
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = new ArrayList();
            DispatchAdapter dispatchAdapter = ComponentDefaults.ADAPTER;
            arrayList.addAll(discover);
            // These two instances become components, so any component can declare a dependency on
            // Context or MlKitContext.
            arrayList2.add(Component.of(context, Context.class));
            arrayList2.add(Component.of(mlKitContext, MlKitContext.class));
            mlKitContext.componentRuntime = new ComponentRuntime(executor, arrayList, arrayList2, dispatchAdapter);
            mlKitContext.componentRuntime.initializeEager(true);
        }
        return mlKitContext;
    }

    public final Object get(Class cls) {
        // Fails with "has been deleted" unless this object is still the current singleton.
        boolean z = instance == this;
        String str = "MlKitContext has been deleted";
        Preconditions.checkState(z, str);
        Preconditions.checkNotNull(this.componentRuntime);
        return this.componentRuntime.get(cls);
    }

    public final Context getContext() {
        return (Context) get(Context.class);
    }
}
