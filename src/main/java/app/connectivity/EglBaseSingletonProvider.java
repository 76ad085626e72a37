/*
 * Returns the injected eglBase when one exists; otherwise creates one and registers it for release
 * with the memory manager. The memory manager is fetched and null-checked on every call, even when
 * an eglBase was injected and the manager goes unused.
 */
package app.connectivity;

import kotlin.jvm.internal.Intrinsics;
public final class EglBaseSingletonProvider implements javax.inject.Provider {
    public final javax.inject.Provider eglBaseProvider;
    public final javax.inject.Provider memoryManagerProvider;

    public EglBaseSingletonProvider(javax.inject.Provider eglBaseProvider, javax.inject.Provider memoryManagerProvider) {
        this.eglBaseProvider = eglBaseProvider;
        this.memoryManagerProvider = memoryManagerProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        Object obj = this.eglBaseProvider.get();
        Object obj2 = this.memoryManagerProvider.get();
        ht.CloseableManager memoryManager = (ht.CloseableManager)obj2;
        Intrinsics.checkNotNullParameter(memoryManager, "memoryManager");
        // Only an eglBase created here is wrapped in a ReleaseAction (tag 2) and passed to
        // registerClosable; an injected one is returned without being registered.
        if ((livekit.org.webrtc.x0_2)obj == null) {
            livekit.org.webrtc.x0_2 eglBase = livekit.org.webrtc.x0_2.e(null, livekit.org.webrtc.x0_2.b);
            memoryManager.registerClosable(new ReleaseAction(eglBase, 2));
            obj = eglBase;
        }
        return (livekit.org.webrtc.x0_2)obj;
    }
}
