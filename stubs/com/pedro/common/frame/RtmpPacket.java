// Stand-in for RootEncoder (pedroSG94, not served): plain RTMP client classes that keep the connection state and count what they are handed; no media server, no network.
package com.pedro.common.frame;

import java.nio.ByteBuffer;

/** One encoded audio or video frame handed to a sender. */
public class RtmpPacket {
    public enum Type {
        VIDEO,
        AUDIO
    }

    public static final class Info {
        public final int offset;
        public final int size;
        public final long timestamp;
        public final boolean isKeyFrame;

        public Info(int offset, int size, long timestamp, boolean isKeyFrame) {
            this.offset = offset;
            this.size = size;
            this.timestamp = timestamp;
            this.isKeyFrame = isKeyFrame;
        }
    }

    public final ByteBuffer data;
    public final Info info;
    public final Type type;

    public RtmpPacket(ByteBuffer data, Info info, Type type) {
        this.data = data;
        this.info = info;
        this.type = type;
    }

    public final Type getKind() {
        return type;
    }
}
