// Stand-in for RootEncoder (pedroSG94, not served): plain RTMP client classes that keep the connection state and count what they are handed; no media server, no network.
package com.pedro.rtmp.rtmp;

import android.media.MediaCodec;

import com.pedro.common.ByteUtils;
import com.pedro.common.StreamOptions;
import com.pedro.common.frame.RtmpPacket;
import com.pedro.common.base.PacketBuffer;

import java.nio.ByteBuffer;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

/** An RTMP client: its stream settings and its sender, whose counters it reports. */
public final class StatsSnapshot {
    public static final class Config {
        /** Set when every encoded frame reaches handleFrame (an audio-only client). */
        public boolean handledExternally;
        public int width;
        public int height;
        public int fps;
    }

    public final StreamOptions listener;
    public final Config config = new Config();
    public final RtmpSender sender;
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
    /** Set by the owner when a start is requested, so a second start is not launched. */
    public volatile boolean running;
    public volatile Job job;
    public int sampleRate;

    public StatsSnapshot(StreamOptions listener) {
        this.listener = listener;
        this.sender = new RtmpSender(listener);
    }

    /** Remembers the audio sample rate the stream is prepared for. */
    public void markFrame(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    /** Opens the connection state for url; the sender accepts frames from now on. */
    public void connect(String url) {
        sender.connection = new RtmpConnection(url);
        sender.running = true;
        running = true;
    }

    /** Closes the connection state and drops the frames still queued. */
    public void disconnect() {
        RtmpConnection connection = sender.connection;
        if (connection != null) {
            connection.connected = false;
        }
        sender.connection = null;
        sender.running = false;
        sender.buffer.queue.clear();
        running = false;
    }

    public RtmpConnection getConnection() {
        return sender.connection;
    }

    public RtmpWriter getWriter() {
        return sender.writer;
    }

    public RtmpSender getVideoQueue() {
        return sender;
    }

    /** True once the sender's buffer is at least a fifth full. */
    public boolean isCongested() {
        return sender.buffer.queue.size() >= PacketBuffer.CAPACITY / 5;
    }

    /** Hands an encoded audio frame to the sender. */
    public void handleFrame(ByteBuffer buffer, MediaCodec.BufferInfo info) {
        ByteBuffer frame = ByteBuffer.wrap(ByteUtils.toByteArray(buffer));
        sender.sendPacket(new RtmpPacket(frame, ByteUtils.toPacketInfo(info), RtmpPacket.Type.AUDIO));
    }

    /** Reports the bits written since the last report; reset starts the next interval at zero. */
    public static void sendStats(StatsSnapshot snapshot, boolean reset) {
        RtmpSender sender = snapshot.sender;
        long bytes = reset ? sender.intervalBytes.getAndSet(0L) : sender.intervalBytes.get();
        sender.bitrateListener.onBitrate(bytes * 8);
    }
}
