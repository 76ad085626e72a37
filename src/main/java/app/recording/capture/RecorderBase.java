/*
 * Abstract recorder base that sends raw byte packets through a software-mode Streamer and passes
 * encoded output to onEncodedFrame while isRecording is set. encodeVideo has to succeed first: it
 * prepares the streamer and sets isStarted, and startStream starts the streamer only when
 * isStarted is true. startStream and stopStream also launch start and stop coroutines on the
 * pipeline of VideoFrameEncoder, which this is cast to.
 */
package app.recording.capture;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.pedro.encoder.MediaPacket;

import app.media.codec.CodecOutputListener;
import com.pedro.encoder.audio.Streamer;

import kotlinx.coroutines.Dispatchers;

import com.pedro.rtmp.rtmp.StatsSnapshot;
import app.melvitia.StreamStartCoroutine;
import app.melvitia.StreamStopCoroutine;

import app.stream.VideoFrameEncoder;

import camera.filter.BeautyFilter;

import app.di.CoroutineLauncher;

import com.pedro.encoder.utils.Codec;

import kotlinx.coroutines.CoroutineScopeKt;

import java.nio.ByteBuffer;

import com.pedro.library.base.recording.RecordPhase;
import com.pedro.library.base.recording.RecordingStatus;

import com.pedro.encoder.utils.TimeSource;

import com.pedro.common.frame.RtmpPacket;

public abstract class RecorderBase implements CodecOutputListener {

    public final BeautyFilter audioController;
    public final Streamer streamer;
    /**
     * Set by startStream and cleared by stopStream; onOutputBuffer forwards frames only while it
     * is true.
     */
    public boolean isRecording = false;
    public boolean isStarted = false;
    public boolean isPaused = false;

    public RecorderBase() {
        this.streamer = new Streamer(this);
        this.streamer.codecMode = Codec.Mode.SOFTWARE;
        this.audioController = new BeautyFilter();
    }

    @Override
    public final void onFormatChanged(MediaFormat format) {
        RecordingStatus filter = this.audioController;
        format.getInteger("sample-rate");
        format.getInteger("channel-count");
        // Any STARTED phase moves to RECORDING here, whatever the track kind.
        if (filter.state == RecordPhase.STARTED) {
            filter.state = RecordPhase.RECORDING;
        }
    }

    @Override
    public final void onOutputBuffer(ByteBuffer buffer, MediaCodec.BufferInfo info) {
        RecordingStatus filter = this.audioController;
        RtmpPacket.Type type = RtmpPacket.Type.VIDEO;
        // Timing is updated for every buffer, but only a recorder started through startStream
        // passes frames on.
        filter.updateTime(info);
        if (this.isRecording) {
            this.onEncodedFrame(buffer, info);
        }
    }

    public abstract void onEncodedFrame(ByteBuffer buffer, MediaCodec.BufferInfo info);

    public final void startStream(String url) {
        this.isRecording = true;
        // The streamer starts only when encodeVideo has prepared it and audioController is not
        // ready. When paused, it starts at 0 rather than at the current time.
        if (!this.audioController.isReady() && this.isStarted) {
            if (this.isPaused) {
                this.streamer.startAt(0L);
            } else {
                long timestamp = TimeSource.now();
                this.streamer.startAt(timestamp);
            }
        }
        StatsSnapshot pipeline = ((VideoFrameEncoder) this).pipeline;
        // A repeated call still sets isRecording and may restart the streamer, but it never
        // launches a second start coroutine.
        if (pipeline.running) {
            return;
        }
        pipeline.running = true;
        pipeline.job = CoroutineLauncher.launch(pipeline.scope, null, null, new StreamStartCoroutine(url, pipeline, null), 3);
    }

    public final void stopStream() {
        this.isRecording = false;
        StatsSnapshot pipeline = ((VideoFrameEncoder) this).pipeline;
        // The stop coroutine runs on a new IO scope and is not awaited. The streamer is stopped
        // only when audioController is not in the RECORDING phase.
        CoroutineLauncher.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, null, new StreamStopCoroutine(pipeline, null, 0), 3);
        RecordingStatus recordingStatus = this.audioController;
        if (recordingStatus.state != RecordPhase.RECORDING) {
            this.streamer.stop(true);
        }
    }

    public final boolean encodeVideo(int frameRate) {
        ((VideoFrameEncoder)this).pipeline.markFrame(frameRate);
        boolean isPrepared = this.streamer.prepare(131072, frameRate, true);
        // isStarted mirrors the prepare result, so after a failed prepare startStream cannot start
        // the streamer.
        this.isStarted = isPrepared;
        return isPrepared;
    }

    public final void writePacket(byte[] data) {
        // Data is dropped silently while the streamer is not connected. Each packet wraps the
        // whole array and is stamped with the time of the call.
        if (this.streamer.connected) {
            long now = TimeSource.now();
            MediaPacket packet = new MediaPacket(data, 0, data.length, now);
            this.streamer.sendPacket(packet);
        }
    }
}
