// Stand-in for LiveKit-prefixed WebRTC (livekit.org.webrtc, webrtc-sdk android-prefixed): frame encryption state callbacks.
package livekit.org.webrtc;

public class FrameCryptor {
    public enum FrameCryptionState { NEW, OK, ENCRYPTIONFAILED, DECRYPTIONFAILED, MISSINGKEY, KEYRATCHETED, INTERNALERROR }

    public interface Observer {
        void onFrameCryptionStateChanged(String participantId, FrameCryptionState newState);
    }

    private Observer observer;
    private boolean enabled;

    public void setObserver(Observer observer) { this.observer = observer; }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Fires at once with an empty participant id; WebRTC reports states from frame processing.
        if (observer != null) observer.onFrameCryptionStateChanged("", enabled ? FrameCryptionState.OK : FrameCryptionState.NEW);
    }

    public boolean isEnabled() { return enabled; }
}
