// Stand-in for RootEncoder (pedroSG94, not served): plain RTMP client classes that keep the connection state and count what they are handed; no media server, no network.
package com.pedro.rtmp.rtmp;

import com.pedro.common.frame.RtmpPacket;

/**
 * Writes frames to a connection as FLV tags. Each tag counts its payload plus the 11-byte tag
 * header and the 4-byte previous-tag size; flush moves the pending count to the flushed one.
 */
public final class RtmpWriter {
    public static final int TAG_OVERHEAD = 15;

    public long writeVideo(RtmpPacket packet, RtmpConnection connection) {
        return write(packet, connection);
    }

    public long writeAudio(RtmpPacket packet, RtmpConnection connection) {
        return write(packet, connection);
    }

    public void flush(RtmpConnection connection) {
        connection.flushedBytes.addAndGet(connection.pendingBytes.getAndSet(0L));
    }

    private long write(RtmpPacket packet, RtmpConnection connection) {
        if (!connection.connected) {
            return 0L;
        }
        long size = packet.info.size + TAG_OVERHEAD;
        connection.pendingBytes.addAndGet(size);
        return size;
    }
}
