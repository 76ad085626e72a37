package app.connectivity;

import kotlin.jvm.internal.Intrinsics;
public final class EglContextProvider implements ou.a_2 {
    public final ou.a_2 eglBaseProvider;

    public EglContextProvider(ou.a_2 provider) {
        this.eglBaseProvider = provider;
    }

    @Override // ou.a_2
    public final Object get() {
        Object obj = this.eglBaseProvider.get();
        Intrinsics.checkNotNullParameter((livekit.org.webrtc.x0_2)obj, "eglBase");
        // Returns the result of b() rather than the upstream object itself; nothing is cached
        // between calls.
        return ((livekit.org.webrtc.x0_2)obj).b();
    }
}
