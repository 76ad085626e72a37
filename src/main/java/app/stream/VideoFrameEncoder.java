/*
 * Hands each encoded video frame straight to a StatsSnapshot pipeline built from the stream
 * options.
 */
package app.stream;

import android.media.MediaCodec;

import app.recording.capture.RecorderBase;
import com.pedro.rtmp.rtmp.StatsSnapshot;

import java.nio.ByteBuffer;

import com.pedro.common.StreamOptions;

public class VideoFrameEncoder extends RecorderBase {

    public final StatsSnapshot pipeline;

    public VideoFrameEncoder(StreamOptions options) {
        this.pipeline = new StatsSnapshot(options);
        // This is the flag SurfaceStreamer checks before queuing video packets itself. Here it is
        // set before any frame arrives.
        pipeline.config.handledExternally = true;
    }

    @Override
    public final void onEncodedFrame(ByteBuffer videoBuffer, MediaCodec.BufferInfo info) {
        pipeline.handleFrame(videoBuffer, info);
    }

}
