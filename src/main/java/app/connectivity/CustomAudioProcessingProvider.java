package app.connectivity;

import kotlin.jvm.internal.Intrinsics;
public final class CustomAudioProcessingProvider implements ou.a_2 {
    public final ou.a_2 customAudioProvider;
    public final ou.a_2 webrtcInitProvider;

    public CustomAudioProcessingProvider(ou.a_2 webrtcInitProvider, ou.a_2 customAudioProvider) {
        this.webrtcInitProvider = webrtcInitProvider;
        this.customAudioProvider = customAudioProvider;
    }

    @Override // ou.a_2
    public final Object get() {
        // The initialization value is fetched first, so that dependency is resolved before the
        // factory is built; the value is otherwise unused.
        Object obj = this.webrtcInitProvider.get();
        Object obj2 = this.customAudioProvider.get();
        Intrinsics.checkNotNullParameter((WebrtcInitialization)obj, "webrtcInitialization");
        // A null options value is replaced with a default AudioProcessingOptions instead of being
        // passed on.
        if ((app.tasks.AudioProcessingOptions)obj2 == null) {
            app.tasks.AudioProcessingOptions options = new app.tasks.AudioProcessingOptions(null, false, null, false, 15, null);
            obj2 = options;
        }
        zt.CustomAudioProcessingFactory factory = new zt.CustomAudioProcessingFactory((app.tasks.AudioProcessingOptions)obj2);
        return factory;
    }
}
