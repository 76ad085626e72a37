/*
 * Pairs the closeable manager and the registrar from two injected providers into a new
 * app.dispatch3.CallbackLambda on each get(). Both providers are queried before either value is
 * checked.
 */
package app.connectivity;

import kotlin.jvm.internal.Intrinsics;
public final class ResourceRegistrarProvider implements javax.inject.Provider {
    public final javax.inject.Provider closeableManagerProvider;
    public final javax.inject.Provider registrarProvider;

    public ResourceRegistrarProvider(javax.inject.Provider provider, javax.inject.Provider provider2) {
        this.closeableManagerProvider = provider;
        this.registrarProvider = provider2;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        Object obj = this.closeableManagerProvider.get();
        Object obj2 = this.registrarProvider.get();
        // Checks run in order: a null manager fails first and its message names closeableManager,
        // even if the registrar is null too.
        Intrinsics.checkNotNullParameter((ht.CloseableManager)obj, "closeableManager");
        Intrinsics.checkNotNullParameter((ot.Registrar)obj2, "registrar");
        ht.CloseableManager closeableManager = (ht.CloseableManager)obj;
        ot.Registrar registrar = (ot.Registrar)obj2;
        // The constructor receives the registrar, the integer 1 and the manager, in that order.
        app.dispatch3.CallbackLambda callbackLambda = new app.dispatch3.CallbackLambda(registrar, 1, closeableManager);
        return callbackLambda;
    }
}
