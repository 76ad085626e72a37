// Stand-in for RootEncoder (pedroSG94, not served): plain RTMP client classes that keep the connection state and count what they are handed; no media server, no network.
package com.pedro.rtmp.rtmp;

import java.util.concurrent.atomic.AtomicLong;

/** The state of one RTMP connection: the url it was opened for and the bytes written to it. */
public final class RtmpConnection {
    public final String url;
    public volatile boolean connected = true;
    public final AtomicLong pendingBytes = new AtomicLong();
    public final AtomicLong flushedBytes = new AtomicLong();

    public RtmpConnection(String url) {
        this.url = url;
    }
}
