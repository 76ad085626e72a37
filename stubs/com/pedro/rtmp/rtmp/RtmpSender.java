// Stand-in for RootEncoder (pedroSG94, not served): plain RTMP client classes that keep the connection state and count what they are handed; no media server, no network.
package com.pedro.rtmp.rtmp;

import com.pedro.common.CodecType;
import com.pedro.common.StreamOptions;
import com.pedro.common.base.PacketSink;
import com.pedro.rtmp.flv.video.config.CodecConfig;

import java.util.concurrent.atomic.AtomicLong;

/** The sender of one RTMP client: its connection, writer, codec setup and frame counters. */
public final class RtmpSender extends PacketSink {
    public static final class StreamInfo {
        public CodecType videoCodec = CodecType.H264;
    }

    public final String tag = "RtmpSender";
    public boolean verboseLogging;
    public volatile RtmpConnection connection;
    public final RtmpWriter writer = new RtmpWriter();
    public final StreamInfo streamInfo = new StreamInfo();
    public volatile CodecConfig codecConfig;
    public final AtomicLong videoPacketCount = new AtomicLong();
    public final AtomicLong audioPacketCount = new AtomicLong();
    public final AtomicLong totalBytes = new AtomicLong();
    public final AtomicLong intervalBytes = new AtomicLong();

    public RtmpSender(StreamOptions listener) {
        super(listener);
    }
}
