package app.connectivity;

import kotlin.jvm.internal.Intrinsics;
import livekit.org.webrtc.ExternalAudioProcessingFactory;

public final class ExternalAudioProcessingProvider implements ou.a_2 {
    public final ou.a_2 factoryProvider;

    public ExternalAudioProcessingProvider(ou.a_2 provider) {
        this.factoryProvider = provider;
    }

    @Override // ou.a_2
    public final Object get() {
        Object obj = this.factoryProvider.get();
        Intrinsics.checkNotNullParameter((zt.CustomAudioProcessingFactory)obj, "customAudioProcessingFactory");
        // Hands out the externalFactory field of the custom processing factory, so callers share
        // that instance rather than getting a new one.
        ExternalAudioProcessingFactory externalFactory = ((zt.CustomAudioProcessingFactory)obj).externalFactory;
        ci.i1_2.f(externalFactory);
        return externalFactory;
    }
}
