/*
 * Returns the bz.j0_2 client from the wrapped provider unchanged, adding only a non-null check
 * that names okHttpClient.
 */
package app.connectivity;

import kotlin.jvm.internal.Intrinsics;
public final class OkHttpClientProvider implements javax.inject.Provider {
    public final javax.inject.Provider okHttpProvider;

    public OkHttpClientProvider(javax.inject.Provider provider) {
        this.okHttpProvider = provider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        Object obj = this.okHttpProvider.get();
        Intrinsics.checkNotNullParameter((bz.j0_2)obj, "okHttpClient");
        return (bz.j0_2)obj;
    }
}
