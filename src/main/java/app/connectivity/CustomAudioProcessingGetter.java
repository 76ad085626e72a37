package app.connectivity;

import kotlin.jvm.internal.Intrinsics;
/**
 * Returns the upstream object unchanged, cast to CustomAudioProcessingFactory; no new instance is
 * made.
 */
public final class CustomAudioProcessingGetter implements ou.a_2 {
    public final ou.a_2 provider;

    public CustomAudioProcessingGetter(ou.a_2 provider) {
        this.provider = provider;
    }

    @Override // ou.a_2
    public final Object get() {
        Object obj = this.provider.get();
        Intrinsics.checkNotNullParameter((zt.CustomAudioProcessingFactory)obj, "customAudioProcessingFactory");
        return (zt.CustomAudioProcessingFactory)obj;
    }
}
