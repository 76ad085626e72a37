// Stand-in for LiveKit-prefixed WebRTC (livekit.org.webrtc, webrtc-sdk android-prefixed): an ICE candidate.
package livekit.org.webrtc;

import java.util.Objects;

public class IceCandidate {
    public final String sdpMid;
    public final int sdpMLineIndex;
    public final String sdp;
    public final String serverUrl;

    public IceCandidate(String sdpMid, int sdpMLineIndex, String sdp) {
        this.sdpMid = sdpMid;
        this.sdpMLineIndex = sdpMLineIndex;
        this.sdp = sdp;
        this.serverUrl = "";
    }

    /**
     * WebRTC's toString also appends the server url and adapter type; this stub's ends at the SDP.
     */
    @Override
    public String toString() { return sdpMid + ":" + sdpMLineIndex + ":" + sdp; }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof IceCandidate)) return false;
        IceCandidate other = (IceCandidate) o;
        return sdpMLineIndex == other.sdpMLineIndex && Objects.equals(sdpMid, other.sdpMid) && Objects.equals(sdp, other.sdp);
    }

    @Override
    public int hashCode() { return Objects.hash(sdpMid, sdpMLineIndex, sdp); }
}
