// Stand-in for RootEncoder (com.pedro.library.view.OpenGlView): a SurfaceView preview whose GL work runs on its own single-thread executor; no GL rendering.
package com.pedro.library.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class OpenGlView extends SurfaceView implements SurfaceHolder.Callback {
    public static int instances;

    public int previewWidth;
    public int previewHeight;
    public int encoderWidth;
    public int encoderHeight;
    public int streamRotation;
    public boolean running;
    public boolean forceRender;
    public Surface encoderSurface;
    public final LinkedBlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>();
    public ExecutorService executor;
    public HandlerThread handlerThread;
    /** The texture the camera preview is drawn into (no GL in the stand-in: a plain SurfaceTexture). */
    public SurfaceTexture surfaceTexture;

    public OpenGlView(Context context) {
        this(context, null);
    }

    public OpenGlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
        instances++;
    }

    /**
     * setEncoderSize, setStreamRotation and setForceRender only store their values here; nothing
     * reads them to size, rotate or redraw output as the library's view does.
     */
    public void setEncoderSize(int width, int height) {
        this.encoderWidth = width;
        this.encoderHeight = height;
    }

    public void setStreamRotation(int rotation) {
        this.streamRotation = rotation;
    }

    public void setForceRender(boolean enabled) {
        this.forceRender = enabled;
    }

    /** Starts the render thread and its task executor; a second start restarts them. */
    public void start() {
        stop();
        taskQueue.clear();
        executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, taskQueue);
        handlerThread = new HandlerThread("OpenGlViewHandler");
        handlerThread.start();
        running = true;
    }

    public void stop() {
        running = false;
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        if (handlerThread != null) {
            handlerThread.quitSafely();
            handlerThread = null;
        }
        encoderSurface = null;
    }

    public synchronized SurfaceTexture getSurfaceTexture() {
        if (surfaceTexture == null) {
            surfaceTexture = new SurfaceTexture(0);
        }
        return surfaceTexture;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Only keeps the surface: the library's view renders every preview frame into the encoder
     * surface, while here nothing is ever drawn into it.
     */
    public void addMediaCodecSurface(Surface surface) {
        this.encoderSurface = surface;
    }

    public void removeMediaCodecSurface() {
        this.encoderSurface = null;
    }

    /** Queues work on the render executor; false when the view is not running. */
    public boolean queueEvent(Runnable task) {
        ExecutorService current = executor;
        if (!running || current == null) return false;
        current.submit(task);
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        previewWidth = getWidth();
        previewHeight = getHeight();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stop();
    }
}
