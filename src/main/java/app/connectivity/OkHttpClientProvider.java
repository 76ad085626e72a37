package app.connectivity;

import kotlin.jvm.internal.Intrinsics;
public final class OkHttpClientProvider implements ou.a_2 {
    public final ou.a_2 okHttpProvider;

    public OkHttpClientProvider(ou.a_2 provider) {
        this.okHttpProvider = provider;
    }

    @Override // ou.a_2
    public final Object get() {
        // Passes the upstream client through unchanged; no new client is built here.
        Object obj = this.okHttpProvider.get();
        Intrinsics.checkNotNullParameter((bz.j0_2)obj, "okHttpClient");
        return (bz.j0_2)obj;
    }
}
