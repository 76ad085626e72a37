// Stand-in for LiveKit-prefixed WebRTC (livekit.org.webrtc, webrtc-sdk android-prefixed): a media track handle without native media.
package livekit.org.webrtc;

public class MediaStreamTrack {
    public static final String AUDIO_TRACK_KIND = "audio";
    public static final String VIDEO_TRACK_KIND = "video";

    public enum State { LIVE, ENDED }

    private final String id;
    private final String kind;
    private boolean enabled = true;
    private boolean disposed;

    public MediaStreamTrack(String id, String kind) {
        this.id = id;
        this.kind = kind;
    }

    public String id() { return id; }

    public String kind() { return kind; }

    public boolean enabled() { return enabled; }

    /**
     * After dispose, setEnabled returns false and getters keep working; WebRTC's track throws
     * IllegalStateException instead.
     */
    public boolean setEnabled(boolean enable) {
        if (disposed) return false;
        this.enabled = enable;
        return true;
    }

    public State state() { return disposed ? State.ENDED : State.LIVE; }

    public void dispose() { disposed = true; }

    public boolean isDisposed() { return disposed; }
}
