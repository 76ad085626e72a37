/*
 * Abstract base for camera capture that encodes through a StreamClient and an optional
 * software-mode secondary Streamer. Rendering goes either through an OpenGlView or through a
 * SurfaceView/TextureView owned by CameraManager. startStream sizes the encoder and GL view,
 * rebuilds the GL render thread and surface, starts the camera preview, and launches the pipeline
 * start coroutine. stopPreview clears isStreaming and stops the pipeline and encoders; after that,
 * stopStream releases the view and camera. Encoded buffers reach the subclass hook onVideoFrame
 * only while isStreaming. Both startStream and stopPreview cast this to SurfaceStreamer.
 */
package app.recording.capture;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.HandlerThread;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;

import com.pedro.encoder.MediaPacket;

import app.media.codec.CodecOutputListener;
import com.pedro.encoder.audio.Streamer;

import kotlinx.coroutines.Dispatchers;

import com.pedro.rtmp.rtmp.StatsSnapshot;
import app.melvitia.StreamStartCoroutine;
import app.melvitia.StreamStopCoroutine;

import app.stream.SurfaceStreamer;

import camera.filter.SharpenFilter;
import camera.filter.TimestampHolder;

import com.fenmevik.karaoke.data.common.TaskRunner;
import com.pedro.library.view.OpenGlView;

import app.di.CoroutineLauncher;

import com.pedro.encoder.input.video.CameraCallback;
import app.camera.CameraException;
import app.camera.CameraLens;
import app.camera.CameraManager;

import com.pedro.encoder.utils.Codec;

import kotlinx.coroutines.CoroutineScopeKt;

import java.nio.ByteBuffer;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import com.pedro.encoder.input.audio.PacketListener;
import app.media.video.StreamClient;

import com.pedro.library.base.recording.RecordPhase;
import com.pedro.library.base.recording.RecordingStatus;
import app.media.record.TrackKind;

import app.gl.GlViewInit;
import app.render.GlViewTask;
import app.gl.SurfaceAttachTask;

import com.pedro.encoder.utils.TimeSource;

import com.pedro.common.frame.RtmpPacket;

public abstract class OpenGlRecorder implements CodecOutputListener, CameraCallback, PacketListener {
    /**
     * The main encoder. Its width, height, fps, rotation and surface drive the GL view, camera and
     * pipeline setup in startStream.
     */
    public StreamClient streamClient;
    public Streamer secondaryStreamer;
    /**
     * Its RecordPhase state and isReady() decide which steps startStream, stopPreview and
     * stopStream take.
     */
    public SharpenFilter audioController;
    public final CameraManager cameraManager;
    public boolean isStreaming = false;
    /**
     * When true, secondaryStreamer is started in startStream and stopped in stopPreview together
     * with streamClient.
     */
    public boolean useSecondary = false;
    /**
     * Set by startStream and cleared only by stopStream, which releases the camera only while this
     * is set.
     */
    public boolean isPreviewing = false;
    /**
     * Stays null for the SurfaceView and TextureView constructors; every GL step checks it before
     * use.
     */
    public OpenGlView glView;
    public final TimestampHolder frameBuffer = new TimestampHolder();

    public OpenGlRecorder(SurfaceView view) {
        view.getContext();
        this.cameraManager = new CameraManager(view, this);
        this.initStreamers();
    }

    public OpenGlRecorder(TextureView view) {
        view.getContext();
        this.cameraManager = new CameraManager(view, this);
        this.initStreamers();
    }

    /**
     * In this constructor CameraManager gets no view, only the context; the preview is later given
     * the GL view's surface texture in startStream.
     */
    public OpenGlRecorder(OpenGlView view) {
        Context ctx = view.getContext();
        this.glView = view;
        this.cameraManager = new CameraManager(null, ctx);
        this.initStreamers();
    }

    @Override
    public final void onPacket(MediaPacket packet) {
        // Every packet goes to streamClient, with no check of isStreaming.
        this.streamClient.deliverPacket(packet);
    }

    @Override
    public final void onFormatChanged(MediaFormat format) {
        RecordingStatus filter = this.audioController;
        // Only an AUDIO track in the STARTED phase moves to RECORDING; any other kind or phase is
        // left unchanged.
        if (filter.kind == TrackKind.AUDIO && filter.state == RecordPhase.STARTED) {
            filter.state = RecordPhase.RECORDING;
        }
    }

    @Override
    public final void onOutputBuffer(ByteBuffer buffer, MediaCodec.BufferInfo info) {
        RecordingStatus filter = this.audioController;
        RtmpPacket.Type type = RtmpPacket.Type.VIDEO;
        // Timing is updated for each buffer even when not streaming, while frames reach the
        // subclass only after startStream has set isStreaming.
        filter.updateTime(info);
        if (this.isStreaming) {
            this.onVideoFrame(buffer, info);
        }
    }

    public abstract void onAudioFrame(ByteBuffer buffer, MediaCodec.BufferInfo info);

    public abstract void onVideoFrame(ByteBuffer buffer, MediaCodec.BufferInfo info);

    /**
     * Each constructor calls this, so streamClient, secondaryStreamer and audioController are
     * non-null after construction.
     */
    public final void initStreamers() {
        this.streamClient = new StreamClient(this);
        this.secondaryStreamer = new Streamer(this);
        this.secondaryStreamer.codecMode = Codec.Mode.SOFTWARE;
        this.audioController = new SharpenFilter();
    }

    public final void startStream(String url) throws ExecutionException, TimeoutException {
        // isStreaming is set before any setup, so buffers that arrive during setup are already
        // forwarded to onVideoFrame.
        this.isStreaming = true;
        // Full setup runs only while audioController is not ready. Otherwise a connected stream
        // client is only flushed, and the method goes straight to starting the pipeline.
        if (!this.audioController.isReady()) {
            this.streamClient.startAt(TimeSource.now());
            if (this.useSecondary) {
                this.secondaryStreamer.startAt(TimeSource.now());
            }
            if (this.glView != null) {
                OpenGlView gl = this.glView;
                int rotation = this.streamClient.rotation;
                // Portrait rotations swap the encoder size. For example, width 1280 and height 720
                // at rotation 90 give encoderWidth 720 and encoderHeight 1280, while rotation 0 or
                // 180 keeps 1280×720.
                if (rotation != 90 && rotation != 270) {
                    int width = this.streamClient.width;
                    int height = this.streamClient.height;
                    gl.encoderWidth = width;
                    gl.encoderHeight = height;
                } else {
                    int height = this.streamClient.height;
                    int width = this.streamClient.width;
                    gl.encoderWidth = height;
                    gl.encoderHeight = width;
                }

                gl.setRotation(0);
                // Recreate the view's render executor and handler thread, then wait for its surface
                if (!this.cameraManager.isOpened && (this.streamClient.width != 0 || this.streamClient.height != 0)) {
                    // Queued GL tasks are dropped and the old executor is shut down. The
                    // replacement has one thread over the same queue, so GL work runs one task at
                    // a time in submission order.
                    gl.taskQueue.clear();
                    if (gl.executor != null) {
                        gl.executor.shutdownNow();
                    }
                    gl.executor = null;
                    gl.executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, gl.taskQueue);
                    HandlerThread handlerThread = gl.handlerThread;
                    if (handlerThread != null) {
                        handlerThread.quitSafely();
                    }

                    gl.handlerThread = new HandlerThread("OpenGlViewHandler");
                    gl.handlerThread.start();

                    ExecutorService executor = gl.executor;
                    if (executor != null) {
                        GlViewInit createSurface = new GlViewInit(gl, 0);

                        try {
                            if (!executor.isTerminated() && !executor.isShutdown()) {
                                // The surface creation task is awaited for up to 5000 ms. A
                                // timeout propagates as TimeoutException and a failure inside the
                                // task as ExecutionException, while an interrupt is swallowed and
                                // setup continues.
                                Future<?> future = executor.submit(new TaskRunner(createSurface, 4));
                                long timeout = 5000L;
                                TimeUnit unit = TimeUnit.MILLISECONDS;
                                future.get(timeout, unit);
                            }
                        } catch (InterruptedException ignored) {
                        }
                    }
                }

                // The encoder's input surface is attached on the single GL thread, so it is queued
                // after the surface creation task. This happens only when both the surface and the
                // executor exist.
                Surface surface = this.streamClient.surface;
                if (surface != null) {
                    ExecutorService surfaceExecutor = gl.executor;
                    if (surfaceExecutor != null) {
                        surfaceExecutor.submit(new SurfaceAttachTask(gl, 0, surface));
                    }
                }

                // The camera takes the GL view's surface texture, so the preview renders into the
                // view that feeds the encoder.
                this.cameraManager.surfaceTexture = gl.getSurfaceTexture();
            }

            CameraManager camera = this.cameraManager;
            int rotationID = this.streamClient.rotation;
            camera.previewRotation = rotationID;
            // Same condition as above: the preview starts only while the camera isn't open.
            if (!this.cameraManager.isOpened && (this.streamClient.width != 0 || this.streamClient.height != 0)) {
                int w = this.streamClient.width;
                int h = this.streamClient.height;
                int fps = this.streamClient.fps;
                int facing = this.cameraManager.cameraId;
                if (w < h) {
                    camera.previewWidth = h;
                    camera.previewHeight = w;
                } else {
                    camera.previewWidth = w;
                    camera.previewHeight = h;
                }
                camera.previewFps = fps;
                camera.cameraId = facing;
                CameraManager.setCameraId(facing);

                camera.startPreview();
            }

            // isPreviewing becomes true even when the preview was not started because the camera
            // was already open or the size was 0×0.
            this.isPreviewing = true;

        } else if (this.streamClient.connected) {
            this.streamClient.flush();
        }

        // Start pipeline stream
        SurfaceStreamer ref = (SurfaceStreamer)this;

        StatsSnapshot pipeline = ref.pipeline;
        StreamClient streamClient = ref.streamClient;

        // The pipeline gets the same rotation-dependent width and height swap as the GL encoder
        // size.
        int rotation = streamClient.rotation;
        if (rotation != 90 && rotation != 270) {
            pipeline.config.width = streamClient.width;
            pipeline.config.height = streamClient.height;
        } else {
            pipeline.config.width = streamClient.height;
            pipeline.config.height = streamClient.width;
        }
        pipeline.config.fps = streamClient.fps;
        // The start coroutine is launched only once. While running stays true, later calls only
        // update the pipeline's size and fps.
        if (!pipeline.running) {
            pipeline.running = true;
            pipeline.job = CoroutineLauncher.launch(pipeline.scope, null, null, new StreamStartCoroutine(url, pipeline, null), 3);
        }
        isPreviewing = true;
    }

    public final void stopStream() {
        // Teardown needs isStreaming cleared, which only stopPreview does here. stopPreview must
        // therefore run first; otherwise this call only logs.
        if (!this.isStreaming && !this.audioController.isReady() && this.isPreviewing) {
            if (this.glView != null) {
                this.glView.stop();
            }
            this.cameraManager.release();
            this.isPreviewing = false;
        } else {
            Log.e("FromVideoDataBase", "Streaming or preview stopped, ignored");
        }
    }

    /**
     * isStreaming is cleared and StreamStopCoroutine is launched on a fresh IO scope without
     * waiting. The GL task and the encoder stops are skipped while audioController is in the
     * RECORDING phase.
     */
    public final void stopPreview() {
        if (this.isStreaming) {
            this.isStreaming = false;
            SurfaceStreamer ref = (SurfaceStreamer)this;

            StatsSnapshot pipeline = ref.pipeline;
            CoroutineLauncher.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, null, new StreamStopCoroutine(pipeline, null, 0), 3);
        }

        if (this.audioController.state != RecordPhase.RECORDING) {
            if (this.glView != null) {
                ExecutorService executor = this.glView.executor;

                if (executor != null) {
                    // The task runs on the GL executor after any GL work already queued, such as
                    // the surface tasks from startStream.
                    executor.submit(new GlViewTask(this.glView, 0));
                }
            }

            this.streamClient.stop(true);
            if (this.useSecondary) {
                this.secondaryStreamer.stop(true);
            }
        }
    }

    /**
     * While streaming or previewing with an active camera, this picks the first camera id that
     * differs from the current one (0 → 1, 1 → 0, 2 → 0 with three cameras) and restarts the
     * preview on it. If that camera can't be opened, the old id is restored and CameraException is
     * thrown. When idle, only the facing flips, for the next start.
     */
    public final void switchCamera() {
        CameraManager camera = this.cameraManager;
        if (this.isStreaming || this.isPreviewing) {
            if (camera.activeCamera != null) {
                int currentId = camera.cameraId;
                int numberOfCameras = Camera.getNumberOfCameras();
                for (int i = 0; i < numberOfCameras; i++) {
                    if (camera.cameraId != i) {
                        camera.cameraId = i;
                        if (!camera.canOpen()) {
                            camera.cameraId = currentId;
                            throw new CameraException("This camera resolution cant be opened");
                        }
                        camera.release();
                        camera.startPreview();
                        return;
                    }
                }
            }
        } else {
            camera.facing = camera.facing == CameraLens.Position.FRONT ? CameraLens.Position.BACK : CameraLens.Position.FRONT;
        }
    }
}
