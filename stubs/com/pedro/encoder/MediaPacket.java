// Stand-in for RootEncoder (pedroSG94, not served): plain RTMP client classes that keep the connection state and count what they are handed; no media server, no network.
package com.pedro.encoder;

/** A raw frame from the microphone or an encoder: a slice of data stamped with a time. */
public class MediaPacket {
    public final byte[] data;
    public final int offset;
    public final int length;
    public final long timestamp;

    public MediaPacket(byte[] data, int offset, int length, long timestamp) {
        this.data = data;
        this.offset = offset;
        this.length = length;
        this.timestamp = timestamp;
    }
}
