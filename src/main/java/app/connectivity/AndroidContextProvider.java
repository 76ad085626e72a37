/*
 * Supplies a new xt.ContextService on each get(), wrapping the Context from the injected provider;
 * a null Context throws from the Kotlin parameter check before anything is built.
 */
package app.connectivity;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

public final class AndroidContextProvider implements javax.inject.Provider {
    public final javax.inject.Provider contextProvider;

    public AndroidContextProvider(javax.inject.Provider provider) {
        this.contextProvider = provider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        Object obj = this.contextProvider.get();
        Intrinsics.checkNotNullParameter((Context)obj, "context");
        return new xt.ContextService((Context)obj);
    }
}
