/*
 * Resolves the eglBase from the injected provider, rejects null through the Kotlin parameter
 * check, and returns the result of its b() call.
 */
package app.connectivity;

import kotlin.jvm.internal.Intrinsics;
public final class EglContextProvider implements javax.inject.Provider {
    public final javax.inject.Provider eglBaseProvider;

    public EglContextProvider(javax.inject.Provider provider) {
        this.eglBaseProvider = provider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        Object obj = this.eglBaseProvider.get();
        Intrinsics.checkNotNullParameter((livekit.org.webrtc.x0_2)obj, "eglBase");
        return ((livekit.org.webrtc.x0_2)obj).b();
    }
}
