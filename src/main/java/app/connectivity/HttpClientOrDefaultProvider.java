/*
 * Returns the injected bz.j0_2 client, or a default when the injected provider yields null.
 */
package app.connectivity;

public final class HttpClientOrDefaultProvider implements javax.inject.Provider {
    public final javax.inject.Provider httpClientProvider;

    public HttpClientOrDefaultProvider(javax.inject.Provider provider) {
        this.httpClientProvider = provider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        Object objUseHttpClientDefault = (bz.j0_2)this.httpClientProvider.get();
        // A null from the injected provider falls back to
        // HttpClientDefaults.defaultClient.getValue(); ci.i1_2.f is then applied to whichever
        // client was chosen.
        if (objUseHttpClientDefault == null) {
            objUseHttpClientDefault = HttpClientDefaults.defaultClient.getValue();
        }
        ci.i1_2.f((bz.j0_2)objUseHttpClientDefault);
        return (bz.j0_2)objUseHttpClientDefault;
    }
}
