// Stand-in for LiveKit-prefixed WebRTC (livekit.org.webrtc, webrtc-sdk android-prefixed): the receiving side of a track.
package livekit.org.webrtc;

public class RtpReceiver {
    private final String id;
    private MediaStreamTrack track;

    public RtpReceiver(String id, MediaStreamTrack track) {
        this.id = id;
        this.track = track;
    }

    public MediaStreamTrack track() { return track; }

    public String id() { return id; }

    public void dispose() { track = null; }
}
