// Stand-in for LiveKit-prefixed WebRTC (livekit.org.webrtc, webrtc-sdk android-prefixed): a data channel that keeps what it sends.
package livekit.org.webrtc;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class DataChannel {
    public enum State { CONNECTING, OPEN, CLOSING, CLOSED }

    public static class Buffer {
        public final ByteBuffer data;
        public final boolean binary;

        public Buffer(ByteBuffer data, boolean binary) {
            this.data = data;
            this.binary = binary;
        }
    }

    public interface Observer {
        void onBufferedAmountChange(long previousAmount);

        void onStateChange();

        void onMessage(Buffer buffer);
    }

    private final String label;
    private final int id;
    /**
     * A channel starts OPEN here and send only appends to sent, with bufferedAmount fixed at 0; a
     * WebRTC channel starts CONNECTING and transmits.
     */
    private State state = State.OPEN;
    private Observer observer;
    public final List<Buffer> sent = new ArrayList<>();

    public DataChannel(String label, int id) {
        this.label = label;
        this.id = id;
    }

    public void registerObserver(Observer observer) { this.observer = observer; }

    public void unregisterObserver() { this.observer = null; }

    public String label() { return label; }

    public int id() { return id; }

    public State state() { return state; }

    public long bufferedAmount() { return 0L; }

    public boolean send(Buffer buffer) {
        if (state != State.OPEN) return false;
        sent.add(buffer);
        return true;
    }

    public void close() {
        state = State.CLOSED;
        if (observer != null) observer.onStateChange();
    }

    public void dispose() { close(); }
}
