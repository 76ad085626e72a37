// Stand-in for LiveKit-prefixed WebRTC (livekit.org.webrtc, webrtc-sdk android-prefixed): an SDP offer or answer.
package livekit.org.webrtc;

import java.util.Locale;

public class SessionDescription {
    public enum Type {
        OFFER, PRANSWER, ANSWER, ROLLBACK;

        public String canonicalForm() { return name().toLowerCase(Locale.US); }

        public static Type fromCanonicalForm(String canonical) { return valueOf(canonical.toUpperCase(Locale.US)); }
    }

    public final Type type;
    public final String description;

    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }
}
