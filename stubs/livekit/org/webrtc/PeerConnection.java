// Stand-in for LiveKit-prefixed WebRTC (livekit.org.webrtc, webrtc-sdk android-prefixed): a peer connection that keeps descriptions, candidates and senders in memory (no network).
package livekit.org.webrtc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PeerConnection {
    public enum SdpSemantics { PLAN_B, UNIFIED_PLAN }

    public enum ContinualGatheringPolicy { GATHER_ONCE, GATHER_CONTINUALLY }

    public enum PeerConnectionState { NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED }

    public static class IceServer {
        public final String uri;
        public final List<String> urls;
        public final String username;
        public final String password;

        public IceServer(String uri) { this(uri, "", ""); }

        public IceServer(String uri, String username, String password) {
            this.uri = uri;
            this.urls = Collections.singletonList(uri);
            this.username = username;
            this.password = password;
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public SdpSemantics sdpSemantics = SdpSemantics.UNIFIED_PLAN;
        public ContinualGatheringPolicy continualGatheringPolicy = ContinualGatheringPolicy.GATHER_ONCE;
        public int audioJitterBufferMaxPackets = 200;

        public RTCConfiguration(List<IceServer> iceServers) { this.iceServers = iceServers; }
    }

    private final RTCConfiguration configuration;
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private final List<RtpSender> senders = new ArrayList<>();
    private final List<RtpReceiver> receivers = new ArrayList<>();
    private PeerConnectionState state = PeerConnectionState.NEW;

    public PeerConnection(RTCConfiguration configuration) { this.configuration = configuration; }

    public RTCConfiguration getConfiguration() { return configuration; }

    public SessionDescription getLocalDescription() { return localDescription; }

    public SessionDescription getRemoteDescription() { return remoteDescription; }

    private String sdpFor(SessionDescription.Type type) {
        StringBuilder sdp = new StringBuilder("v=0\r\no=- 0 0 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        for (RtpSender sender : senders) {
            MediaStreamTrack track = sender.track();
            if (track != null) sdp.append("m=").append(track.kind()).append(" 9 UDP/TLS/RTP/SAVPF 111\r\na=msid:- ").append(track.id()).append("\r\n");
        }
        return sdp.toString();
    }

    public void createOffer(SdpObserver observer, MediaConstraints constraints) {
        // The observer runs synchronously on the caller's thread and constraints are ignored; the
        // SDP is a bare skeleton with one m-line per sender, the same for offers and answers,
        // unlike WebRTC's asynchronous, fully negotiated SDP.
        observer.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdpFor(SessionDescription.Type.OFFER)));
    }

    public void createAnswer(SdpObserver observer, MediaConstraints constraints) {
        if (remoteDescription == null) {
            observer.onCreateFailure("no remote description");
            return;
        }
        observer.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdpFor(SessionDescription.Type.ANSWER)));
    }

    public void setLocalDescription(SdpObserver observer, SessionDescription sdp) {
        if (state == PeerConnectionState.CLOSED) {
            observer.onSetFailure("closed");
            return;
        }
        localDescription = sdp;
        // Having both descriptions marks the connection CONNECTED at once, with no ICE or DTLS and
        // no state-change callback.
        if (remoteDescription != null) state = PeerConnectionState.CONNECTED;
        observer.onSetSuccess();
    }

    public void setRemoteDescription(SdpObserver observer, SessionDescription sdp) {
        if (state == PeerConnectionState.CLOSED) {
            observer.onSetFailure("closed");
            return;
        }
        remoteDescription = sdp;
        if (localDescription != null) state = PeerConnectionState.CONNECTED;
        observer.onSetSuccess();
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        if (remoteDescription == null || state == PeerConnectionState.CLOSED) return false;
        remoteCandidates.add(candidate);
        return true;
    }

    public RtpSender addTrack(MediaStreamTrack track) {
        RtpSender sender = new RtpSender("sender-" + senders.size(), track);
        senders.add(sender);
        return sender;
    }

    public boolean removeTrack(RtpSender sender) { return senders.remove(sender); }

    public List<RtpSender> getSenders() { return Collections.unmodifiableList(senders); }

    public List<RtpReceiver> getReceivers() { return Collections.unmodifiableList(receivers); }

    public PeerConnectionState connectionState() { return state; }

    /**
     * Stats are built in memory and delivered before getStats returns; the transport entry always
     * has id T01.
     */
    private RTCStatsReport report(String filterId) {
        long now = System.nanoTime() / 1000L;
        Map<String, RTCStats> stats = new HashMap<>();
        Map<String, Object> transport = new HashMap<>();
        transport.put("dtlsState", state == PeerConnectionState.CONNECTED ? "connected" : "new");
        transport.put("remoteCandidates", remoteCandidates.size());
        stats.put("T01", new RTCStats(now, "transport", "T01", transport));
        for (RtpSender sender : senders) {
            if (filterId != null && !filterId.equals(sender.id())) continue;
            Map<String, Object> members = new HashMap<>();
            MediaStreamTrack track = sender.track();
            members.put("trackIdentifier", track == null ? "" : track.id());
            members.put("kind", track == null ? "" : track.kind());
            stats.put("OT" + sender.id(), new RTCStats(now, "outbound-rtp", "OT" + sender.id(), members));
        }
        for (RtpReceiver receiver : receivers) {
            if (filterId != null && !filterId.equals(receiver.id())) continue;
            Map<String, Object> members = new HashMap<>();
            MediaStreamTrack track = receiver.track();
            members.put("trackIdentifier", track == null ? "" : track.id());
            stats.put("IT" + receiver.id(), new RTCStats(now, "inbound-rtp", "IT" + receiver.id(), members));
        }
        return new RTCStatsReport(now, stats);
    }

    public void getStats(RTCStatsCollectorCallback callback) { callback.onStatsDelivered(report(null)); }

    public void getStats(RtpSender sender, RTCStatsCollectorCallback callback) { callback.onStatsDelivered(report(sender.id())); }

    public void getStats(RtpReceiver receiver, RTCStatsCollectorCallback callback) { callback.onStatsDelivered(report(receiver.id())); }

    /**
     * Only the state changes; senders keep running and no observer hears of it.
     */
    public void close() { state = PeerConnectionState.CLOSED; }

    public void dispose() {
        close();
        for (RtpSender sender : senders) sender.dispose();
        senders.clear();
        receivers.clear();
    }
}
