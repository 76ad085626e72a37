// Stand-in for LiveKit-prefixed WebRTC audio (livekit.org.webrtc.audio): the audio device module interface.
package livekit.org.webrtc.audio;

public interface AudioDeviceModule {
    long getNativeAudioDeviceModulePointer();

    void release();

    void setSpeakerMute(boolean mute);

    void setMicrophoneMute(boolean mute);
}
