// Stand-in for RootEncoder (pedroSG94, not served): plain RTMP client classes that keep the connection state and count what they are handed; no media server, no network.
package com.pedro.rtmp.flv.video.config;

import java.nio.ByteBuffer;
import java.util.List;

/** H264 parameter sets, each without its Annex-B start code. */
public final class AvcConfig extends CodecConfig {
    public List<ByteBuffer> data;

    /** The buffer without a leading 00 00 01 or 00 00 00 01 start code. */
    public static ByteBuffer prepareBuffer(AvcConfig config, ByteBuffer buffer) {
        ByteBuffer copy = buffer.duplicate();
        int start = copy.position();
        int skip = 0;
        if (copy.remaining() >= 4 && copy.get(start) == 0 && copy.get(start + 1) == 0 && copy.get(start + 2) == 0 && copy.get(start + 3) == 1) {
            skip = 4;
        } else if (copy.remaining() >= 3 && copy.get(start) == 0 && copy.get(start + 1) == 0 && copy.get(start + 2) == 1) {
            skip = 3;
        }
        copy.position(start + skip);
        return copy.slice();
    }
}
