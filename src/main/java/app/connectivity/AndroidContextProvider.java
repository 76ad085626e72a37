package app.connectivity;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

public final class AndroidContextProvider implements ou.a_2 {
    public final ou.a_2 contextProvider;

    public AndroidContextProvider(ou.a_2 provider) {
        this.contextProvider = provider;
    }

    @Override // ou.a_2
    public final Object get() {
        Object obj = this.contextProvider.get();
        Intrinsics.checkNotNullParameter((Context)obj, "context");
        // Builds a new ContextService on each call, wrapping the upstream Context.
        return new xt.ContextService((Context)obj);
    }
}
