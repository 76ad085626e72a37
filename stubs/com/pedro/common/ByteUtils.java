// Stand-in for RootEncoder (pedroSG94, not served): plain RTMP client classes that keep the connection state and count what they are handed; no media server, no network.
package com.pedro.common;

import android.media.MediaCodec;

import com.pedro.common.frame.RtmpPacket;

import java.nio.ByteBuffer;

public final class ByteUtils {
    private ByteUtils() {
    }

    /** The remaining bytes of the buffer; its position is left as it was. */
    public static byte[] toByteArray(ByteBuffer buffer) {
        ByteBuffer copy = buffer.duplicate();
        byte[] bytes = new byte[copy.remaining()];
        copy.get(bytes);
        return bytes;
    }

    public static RtmpPacket.Info toPacketInfo(MediaCodec.BufferInfo info) {
        boolean keyFrame = (info.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0;
        return new RtmpPacket.Info(info.offset, info.size, info.presentationTimeUs, keyFrame);
    }

    /** The throwable's message, or its class name when it has none. */
    public static String messageOf(Throwable throwable) {
        String message = throwable.getMessage();
        return message != null ? message : throwable.getClass().getSimpleName();
    }
}
