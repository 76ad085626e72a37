/*
 * Holds a render pipeline's frame queues, state objects and a frame-ready flag, implementing
 * FilterRenderer and SurfaceTexture's frame callback. The constructor builds the output, filter,
 * preview and record FrameQueues (the input queue is built with its field), a concurrent surface
 * map, a MatrixHelper and a CaptureState. It also creates an OrientationTracker whose listener is
 * given this renderer. onFrameAvailable only raises an AtomicBoolean, so the callback thread does
 * no rendering and another thread can read the flag without a lock.
 */
package app.render;

import android.content.Context;
import android.graphics.SurfaceTexture;

import app.display.Orientation;
import app.render.egl.FrameQueue;
import app.render.filter.GlFilter;
import app.render.matrix.MatrixHelper;
import app.render.mode.RotationMode;
import app.render.state.RenderState;
import app.ui.InsetsListener;

import camera.filter.OrientationTracker;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public final class GlRenderer implements SurfaceTexture.OnFrameAvailableListener, FilterRenderer {

    /**
     * Concurrent map, so surfaces can be added or looked up from different threads without outside
     * locking.
     */
    public final ConcurrentHashMap surfaces;

    public final FrameQueue inputQueue = new FrameQueue();

    public final FrameQueue outputQueue;

    /**
     * Set to true on each frame callback; nothing shown here resets it.
     */
    public final AtomicBoolean frameAvailable = new AtomicBoolean(false);

    public final RenderState renderState = new RenderState();

    public final Orientation orientation = Orientation.NONE;

    public final LinkedBlockingQueue pendingFrames = new LinkedBlockingQueue();

    public final RotationMode rotationMode = RotationMode.Adjust;

    public final MatrixHelper matrixHelper;

    public final CaptureState captureState;

    public final FrameQueue filterQueue;

    public final FrameQueue previewQueue;

    public final FrameQueue recordQueue;

    public GlRenderer(Context context) {
        Intrinsics.g(context, "context");
        this.outputQueue = new FrameQueue();
        this.filterQueue = new FrameQueue();
        this.previewQueue = new FrameQueue();
        this.recordQueue = new FrameQueue();
        this.surfaces = new ConcurrentHashMap();
        new LinkedBlockingQueue();
        this.matrixHelper = new MatrixHelper();
        this.captureState = new CaptureState();
        // The tracker is not stored in a field; only the InsetsListener, built with this renderer
        // and the code 24, links it back here.
        new OrientationTracker(context, true, true, new InsetsListener(this, 24));
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Only flips the flag, so the callback stays cheap whatever thread delivers it.
        this.frameAvailable.set(true);
    }

    @Override
    public final SurfaceTexture getSurfaceTexture() {
        throw null;
    }

    @Override
    public final void setFilter(GlFilter glFilter) {
        throw null;
    }

    @Override
    public final void setRotation(int i) {
        throw null;
    }
}
