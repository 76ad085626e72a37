// Stand-in for RootEncoder (pedroSG94, not served): plain RTMP client classes that keep the connection state and count what they are handed; no media server, no network.
package com.pedro.common.base;

import com.pedro.common.BitrateListener;
import com.pedro.common.StreamOptions;
import com.pedro.common.frame.RtmpPacket;

import java.util.concurrent.atomic.AtomicLong;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Queues the frames it is handed while running and counts them: bytes handed, frames queued and
 * frames dropped because the sender was stopped or its buffer full.
 */
public abstract class PacketSink {
    public final StreamOptions listener;
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
    public volatile boolean running;
    public volatile long lastBitrate;
    public BitrateListener bitrateListener = bitrate -> this.lastBitrate = bitrate;
    public final AtomicLong byteCount = new AtomicLong();
    public final AtomicLong sentCount = new AtomicLong();
    public final AtomicLong droppedCount = new AtomicLong();
    public final PacketBuffer buffer = new PacketBuffer();

    protected PacketSink(StreamOptions listener) {
        this.listener = listener;
    }

    public void sendPacket(RtmpPacket packet) {
        if (running && buffer.queue.offer(packet)) {
            byteCount.addAndGet(packet.info.size);
            sentCount.incrementAndGet();
        } else {
            droppedCount.incrementAndGet();
        }
    }
}
