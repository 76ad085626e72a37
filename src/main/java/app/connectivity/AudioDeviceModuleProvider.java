package app.connectivity;

import kotlin.jvm.internal.Intrinsics;
import livekit.org.webrtc.audio.JavaAudioDeviceModule;

/**
 * Only a JavaAudioDeviceModule gets wrapped. Any other module type yields an
 * EmptyAudioDeviceWrapper, which is not given the fetched module.
 */
public final class AudioDeviceModuleProvider implements ou.a_2 {
    public final ou.a_2 factory;

    public AudioDeviceModuleProvider(ou.a_2 provider) {
        this.factory = provider;
    }

    @Override // ou.a_2
    public final Object get() {
        Object obj = this.factory.get();
        Intrinsics.checkNotNullParameter((livekit.org.webrtc.audio.a_2)obj, "audioDeviceModule");
        livekit.org.webrtc.audio.a_2 audioDeviceModule = (livekit.org.webrtc.audio.a_2)obj;
        return obj instanceof JavaAudioDeviceModule ? new app.tasks.JavaAudioDeviceModuleWrapper((JavaAudioDeviceModule)audioDeviceModule) : new app.tasks.EmptyAudioDeviceWrapper();
    }
}
