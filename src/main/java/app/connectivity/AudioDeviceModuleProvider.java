/*
 * Turns the injected audio device module into an audio device wrapper, choosing the wrapper by the
 * module's runtime class.
 */
package app.connectivity;

import kotlin.jvm.internal.Intrinsics;
import livekit.org.webrtc.audio.JavaAudioDeviceModule;

public final class AudioDeviceModuleProvider implements javax.inject.Provider {
    public final javax.inject.Provider factory;

    public AudioDeviceModuleProvider(javax.inject.Provider provider) {
        this.factory = provider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        Object obj = this.factory.get();
        Intrinsics.checkNotNullParameter((livekit.org.webrtc.audio.a_2)obj, "audioDeviceModule");
        livekit.org.webrtc.audio.a_2 audioDeviceModule = (livekit.org.webrtc.audio.a_2)obj;
        // Only a JavaAudioDeviceModule gets the real JavaAudioDeviceModuleWrapper; any other a_2
        // implementation gets an EmptyAudioDeviceWrapper, so a non-null wrapper is returned either
        // way.
        return obj instanceof JavaAudioDeviceModule ? new app.tasks.JavaAudioDeviceModuleWrapper((JavaAudioDeviceModule)audioDeviceModule) : new app.tasks.EmptyAudioDeviceWrapper();
    }
}
