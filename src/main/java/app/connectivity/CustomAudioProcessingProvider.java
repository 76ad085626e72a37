/*
 * Builds a new zt.CustomAudioProcessingFactory from injected audio processing options, after first
 * pulling the WebRTC initialization value. A missing options value does not fail; a default
 * options object is used instead.
 */
package app.connectivity;

import kotlin.jvm.internal.Intrinsics;
public final class CustomAudioProcessingProvider implements javax.inject.Provider {
    public final javax.inject.Provider customAudioProvider;
    public final javax.inject.Provider webrtcInitProvider;

    public CustomAudioProcessingProvider(javax.inject.Provider webrtcInitProvider, javax.inject.Provider customAudioProvider) {
        this.webrtcInitProvider = webrtcInitProvider;
        this.customAudioProvider = customAudioProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // The initialization provider's get() is called before the factory is built; its result is
        // only null-checked and never passed on.
        Object obj = this.webrtcInitProvider.get();
        Object obj2 = this.customAudioProvider.get();
        Intrinsics.checkNotNullParameter((WebrtcInitialization)obj, "webrtcInitialization");
        // A null options value is replaced by a new AudioProcessingOptions built from null, false,
        // null, false, 15 and null, so the factory always receives non-null options.
        if ((app.tasks.AudioProcessingOptions)obj2 == null) {
            app.tasks.AudioProcessingOptions options = new app.tasks.AudioProcessingOptions(null, false, null, false, 15, null);
            obj2 = options;
        }
        zt.CustomAudioProcessingFactory factory = new zt.CustomAudioProcessingFactory((app.tasks.AudioProcessingOptions)obj2);
        return factory;
    }
}
