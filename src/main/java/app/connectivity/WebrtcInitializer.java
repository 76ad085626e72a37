/*
 * Calls WebrtcLoader.initialize with the injected Context on every get(), then returns the shared
 * WebrtcInitialization.INSTANCE.
 */
package app.connectivity;

import android.content.Context;

public final class WebrtcInitializer implements javax.inject.Provider {
    public final javax.inject.Provider contextProvider;

    public WebrtcInitializer(javax.inject.Provider provider) {
        this.contextProvider = provider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        Context context = (Context)this.contextProvider.get();
        WebrtcLoader.initialize(context);
        return WebrtcInitialization.INSTANCE;
    }
}
