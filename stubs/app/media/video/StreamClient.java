// Stand-in for RootEncoder (pedroSG94, not served), under the name the app imports it by: its video encoder (VideoEncoder). It encodes nothing: it keeps the stream size, rate and rotation and hands
// every packet it is given to its listener's output, stamped relative to its start time.
package app.media.video;

import android.media.MediaCodec;
import android.view.Surface;

import app.media.codec.CodecOutputListener;

import com.pedro.encoder.MediaPacket;

import java.nio.ByteBuffer;

public final class StreamClient {
    public final CodecOutputListener listener;
    public int width = 640;
    public int height = 480;
    public int fps = 30;
    public int rotation;
    public int bitRate = 1200 * 1024;
    /** The encoder's input surface (none in the stand-in). */
    public Surface surface;
    public volatile boolean connected;
    public long startTimestamp;
    public long packetsHandled;

    public StreamClient(CodecOutputListener listener) {
        this.listener = listener;
    }

    public void startAt(long startTimestamp) {
        this.startTimestamp = startTimestamp;
        this.connected = true;
    }

    /** Asks for a key frame; the stand-in only counts from here again. */
    public void flush() {
        this.packetsHandled = 0;
    }

    public void stop(boolean reset) {
        this.connected = false;
        if (reset) {
            this.packetsHandled = 0;
            this.startTimestamp = 0;
        }
    }

    public void deliverPacket(MediaPacket packet) {
        if (!connected) {
            return;
        }
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        info.set(0, packet.length, Math.max(0L, packet.timestamp - startTimestamp), 0);
        packetsHandled++;
        listener.onOutputBuffer(ByteBuffer.wrap(packet.data, packet.offset, packet.length).slice(), info);
    }
}
