package app.connectivity;

import android.content.Context;

public final class WebrtcInitializer implements ou.a_2 {
    public final ou.a_2 contextProvider;

    public WebrtcInitializer(ou.a_2 provider) {
        this.contextProvider = provider;
    }

    @Override // ou.a_2
    public final Object get() {
        Context context = (Context)this.contextProvider.get();
        // WebrtcLoader.initialize runs on every get; the returned INSTANCE only shows that it was
        // called.
        WebrtcLoader.initialize(context);
        return WebrtcInitialization.INSTANCE;
    }
}
