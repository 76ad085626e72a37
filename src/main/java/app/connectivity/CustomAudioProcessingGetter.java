/*
 * Passes the zt.CustomAudioProcessingFactory from the wrapped provider through unchanged, adding
 * only a non-null check whose failure message names customAudioProcessingFactory.
 */
package app.connectivity;

import kotlin.jvm.internal.Intrinsics;
public final class CustomAudioProcessingGetter implements javax.inject.Provider {
    public final javax.inject.Provider provider;

    public CustomAudioProcessingGetter(javax.inject.Provider provider) {
        this.provider = provider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        Object obj = this.provider.get();
        Intrinsics.checkNotNullParameter((zt.CustomAudioProcessingFactory)obj, "customAudioProcessingFactory");
        return (zt.CustomAudioProcessingFactory)obj;
    }
}
