/*
 * Reads the externalFactory field from the injected zt.CustomAudioProcessingFactory and returns
 * it. A null factory fails the parameter check, and ci.i1_2.f is applied to the field value before
 * it is returned.
 */
package app.connectivity;

import kotlin.jvm.internal.Intrinsics;
import livekit.org.webrtc.ExternalAudioProcessingFactory;

public final class ExternalAudioProcessingProvider implements javax.inject.Provider {
    public final javax.inject.Provider factoryProvider;

    public ExternalAudioProcessingProvider(javax.inject.Provider provider) {
        this.factoryProvider = provider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        Object obj = this.factoryProvider.get();
        Intrinsics.checkNotNullParameter((zt.CustomAudioProcessingFactory)obj, "customAudioProcessingFactory");
        ExternalAudioProcessingFactory externalFactory = ((zt.CustomAudioProcessingFactory)obj).externalFactory;
        ci.i1_2.f(externalFactory);
        return externalFactory;
    }
}
