// Stand-in for RootEncoder (pedroSG94, not served): plain RTMP client classes that keep the connection state and count what they are handed; no media server, no network.
package com.pedro.common.base;

import com.pedro.common.frame.RtmpPacket;

import java.util.concurrent.LinkedBlockingQueue;

/** The frames a sender holds until they are written; at most CAPACITY. */
public final class PacketBuffer {
    public static final int CAPACITY = 400;

    public final LinkedBlockingQueue<RtmpPacket> queue = new LinkedBlockingQueue<>(CAPACITY);

    public LinkedBlockingQueue<RtmpPacket> getPending() {
        return queue;
    }
}
