/*
 * Streams frames captured from an OpenGL-backed view over RTMP, using a StatsSnapshot built from
 * the stream options as the sending pipeline. Encoded video frames are copied into RtmpPacket
 * objects and queued on the pipeline's sender, unless the pipeline's config marks video as handled
 * elsewhere. Audio frames go straight to the pipeline's handleFrame. sendSpsPps turns the
 * encoder's parameter sets into a codec configuration for the sender. It reads the codec from the
 * sender's stream info, which must be set before it is called.
 */
package app.stream;

import android.media.MediaCodec;
import android.util.Log;
import android.view.SurfaceView;
import android.view.TextureView;

import app.recording.capture.OpenGlRecorder;
import com.pedro.rtmp.rtmp.RtmpSender;
import com.pedro.rtmp.rtmp.StatsSnapshot;

import com.pedro.rtmp.flv.video.config.CodecConfig;

import com.pedro.library.view.OpenGlView;

import java.nio.ByteBuffer;

import com.pedro.common.frame.RtmpPacket;

import com.pedro.common.ByteUtils;
import com.pedro.common.CodecType;
import com.pedro.common.StreamOptions;

import com.pedro.common.base.PacketSink;

import com.pedro.rtmp.flv.video.config.Av1Config;
import com.pedro.rtmp.flv.video.config.AvcConfig;
import com.pedro.rtmp.flv.video.config.HevcConfig;

public class SurfaceStreamer extends OpenGlRecorder {

    /**
     * Created the same way by all three constructors. Its sender receives both the video packets
     * and the codec configuration.
     */
    public final StatsSnapshot pipeline;


    public SurfaceStreamer(SurfaceView surfaceView, StreamOptions options) {
        super(surfaceView);
        this.pipeline = new StatsSnapshot(options);
    }

    public SurfaceStreamer(TextureView textureView, StreamOptions options) {
        super(textureView);
        this.pipeline = new StatsSnapshot(options);
    }

    public SurfaceStreamer(OpenGlView openGlView, StreamOptions options) {
        super(openGlView);
        this.pipeline = new StatsSnapshot(options);
    }

    /** True while a stream started by startStream runs. */
    public final boolean getPublishing() {
        return isStreaming;
    }

    @Override
    public final void onVideoFrame(ByteBuffer videoBuffer, MediaCodec.BufferInfo info) {
        StatsSnapshot pipeline = this.pipeline;
        // Video packets are only queued here while the pipeline does not handle them itself
        if (!pipeline.config.handledExternally) {
            PacketSink sink = pipeline.sender;
            // The packet wraps a byte array taken from the encoder's buffer, not the buffer
            // itself.
            ByteBuffer frame = ByteBuffer.wrap(ByteUtils.toByteArray(videoBuffer));
            // Timing and flags are converted from MediaCodec's BufferInfo into the packet's own
            // info type.
            RtmpPacket.Info packetInfo = ByteUtils.toPacketInfo(info);
            RtmpPacket.Type type = RtmpPacket.Type.VIDEO;
            sink.sendPacket(new RtmpPacket(frame, packetInfo, type));
        }
    }

    @Override
    public final void onAudioFrame(ByteBuffer audioBuffer, MediaCodec.BufferInfo info) {
        // Audio is never filtered here, because handledExternally only decides the video path.
        pipeline.handleFrame(audioBuffer, info);
    }

    public final void sendSpsPps(ByteBuffer sps, ByteBuffer pps, ByteBuffer vps) {
        StatsSnapshot pipeline = this.pipeline;
        Log.i("RtmpClient", "send sps and pps");
        RtmpSender sender = pipeline.sender;
        CodecType videoCodec = sender.streamInfo.videoCodec;
        CodecConfig codecConfig;
        switch (videoCodec) {
            // H.265 needs all three parameter sets. Each set is prepared on its own and stored in
            // the order SPS, PPS, VPS.
            case H265:
                {
                    if (vps == null || pps == null) {
                        throw new IllegalArgumentException("pps or vps can't be null with h265");
                    }
                    ByteBuffer[] buffers = new ByteBuffer[3];
                    HevcConfig hevcConfig = new HevcConfig();
                    buffers[0] = HevcConfig.prepareBuffer(hevcConfig, sps);
                    buffers[1] = HevcConfig.prepareBuffer(hevcConfig, pps);
                    buffers[2] = HevcConfig.prepareBuffer(hevcConfig, vps);
                    hevcConfig.data = kotlin.collections.CollectionsKt.listOf(buffers);
                    codecConfig = hevcConfig;
                    break;
                }
            case AV1:
                {
                    // AV1 keeps only the bytes of the first buffer, so pps and vps are ignored and
                    // may be null.
                    Av1Config av1Config = new Av1Config();
                    codecConfig = av1Config;
                    av1Config.data = ByteUtils.toByteArray(sps);
                    break;
                }
            // Any codec other than H.265 and AV1 is treated as H.264, which needs SPS and PPS; vps
            // is ignored.
            default:
                {
                    if (pps == null) {
                        throw new IllegalArgumentException("pps can't be null with h264");
                    }
                    ByteBuffer[] buffers = new ByteBuffer[2];
                    AvcConfig avcConfig = new AvcConfig();
                    codecConfig = avcConfig;
                    buffers[0] = AvcConfig.prepareBuffer(avcConfig, sps);
                    buffers[1] = AvcConfig.prepareBuffer(avcConfig, pps);
                    avcConfig.data = kotlin.collections.CollectionsKt.listOf(buffers);
                    break;
                }
        }
        // This replaces any earlier configuration, so the sender uses the parameter sets from the
        // latest call.
        sender.codecConfig = codecConfig;
    }
}
