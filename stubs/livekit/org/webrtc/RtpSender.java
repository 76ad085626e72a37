// Stand-in for LiveKit-prefixed WebRTC (livekit.org.webrtc, webrtc-sdk android-prefixed): the sending side of a track.
package livekit.org.webrtc;

public class RtpSender {
    private final String id;
    private MediaStreamTrack track;

    public RtpSender(String id, MediaStreamTrack track) {
        this.id = id;
        this.track = track;
    }

    public boolean setTrack(MediaStreamTrack track, boolean takeOwnership) {
        this.track = track;
        return true;
    }

    public MediaStreamTrack track() { return track; }

    public String id() { return id; }

    public void dispose() { track = null; }
}
