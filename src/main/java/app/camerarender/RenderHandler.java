/*
 * Runs on the render thread's looper and turns each message code into a call on an
 * ActiveSessionController. Code 1 binds an output surface or builds the EGL context, code 2
 * records the output size, codes 3 and 4 trigger sizing and drawing, and codes 5 to 8 swap
 * filters, overlays, the surface source and the original-image toggle. Queued runnables are
 * drained before every message.
 */
package app.camerarender;

import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import app.egl.EglCore;
import app.egl.EglSurface;
import app.filter.Filter;
import app.overlay.Overlay;
import presenter.CameraPreviewPresenter;
import app.preview.PreviewPresenter;
import app.source.SurfaceSource;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class RenderHandler extends Handler {

    /**
     * Held weakly so a queued message does not keep the controller alive; once it is collected,
     * messages are dropped.
     */
    public final WeakReference<ActiveSessionController> rendererRef;

    public final ArrayList<Runnable> pendingTasks = new ArrayList<>();

    public RenderHandler(Looper looper, ActiveSessionController renderer) {
        super(looper);
        rendererRef = new WeakReference<>(renderer);
    }

    /**
     * Holds the handler's own lock while draining, so tasks appended under the same lock cannot
     * interleave with a drain. Tasks are taken from the front, in the order they were queued, and
     * null entries are skipped.
     */
    public final void runPendingTasks() {
        synchronized (this) {
            while (!pendingTasks.isEmpty()) {
                Runnable task = pendingTasks.remove(0);
                if (task != null) {
                    task.run();
                }
            }
        }
    }

    @Override
    public final void handleMessage(Message inputMessage) {
        if (rendererRef.get() == null) {
            return;
        }
        // Pending tasks run before the message itself, so any state they set is already in place
        // for the code that follows.
        runPendingTasks();
        int what = inputMessage.what;
        final ActiveSessionController renderer = rendererRef.get();
        switch (what) {
            case 1:
                // 렌더링 대상 설정
                Object msgObj = inputMessage.obj;
                // A SurfaceHolder or a Surface only changes where output goes. A SurfaceTexture
                // instead sets up EGL for the first time.
                if (msgObj instanceof SurfaceHolder) {
                    Surface surface = ((SurfaceHolder) msgObj).getSurface();
                    renderer.setOutputSurface(surface);
                } else if (msgObj instanceof Surface) {
                    renderer.setOutputSurface((Surface) msgObj);
                } else if (msgObj instanceof SurfaceTexture) {
                    SurfaceTexture texture = (SurfaceTexture) msgObj;
                    Log.d("CameraRenderer", "initRender: ");
                    EglCore eglCore = renderer.eglCore = new EglCore(null, 1);
                    (renderer.eglSurface = new EglSurface(eglCore, texture)).makeCurrent();
                    // The EGL surface was made current just above, and these GL calls need that
                    // current context.
                    GLES20.glDisable(GLES20.GL_DITHER);
                    GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
                    GLES20.glEnable(GLES20.GL_CULL_FACE);
                    GLES20.glEnable(GLES20.GL_DEPTH_TEST);
                    FrameRenderer frameRenderer = renderer.frameRenderer;
                    Reference<PreviewPresenter> presenterRef = renderer.presenterRef;
                    PreviewPresenter presenter = presenterRef.get();
                    // The presenter link is weak as well. If the presenter is gone, EGL is still
                    // set up, but no input texture or shared context is passed on.
                    if (presenter != null) {
                        frameRenderer.setInputTexture(((CameraPreviewPresenter) presenter).inputTexture);
                        EGLContext sharedContext = renderer.eglCore.eglContext;
                        ((CameraPreviewPresenter) presenter).renderSession.sharedContext = sharedContext;
                        Log.d("CameraPreviewPresenter", "onBindSharedContext: ");
                    }
                }
                break;
            case 2:
                // 출력 크기 변경: 입력 크기가 정해졌을 때만 다시 계산
                int width = inputMessage.arg1, height = inputMessage.arg2;
                renderer.frameRenderer.outputWidth = width;
                renderer.frameRenderer.outputHeight = height;
                // A zero input width or height means the input size is not known yet. The new
                // output size is stored, but the viewport and transform are not rebuilt. For
                // example, an output of 1080x1920 with input 0x0 only updates the two fields.
                if (renderer.frameRenderer.inputWidth != 0 && renderer.frameRenderer.inputHeight != 0) {
                    renderer.frameRenderer.updateViewport();
                    renderer.frameRenderer.updateTransform();
                }
                break;
            case 3:
                renderer.handleDrawSize();
                break;
            case 4:
                renderer.handleDrawFrame();
                break;
            case 5:
                Filter filter = (Filter) inputMessage.obj;
                // The EGL surface is made current under the controller's lock before the filter
                // changes, because the filter's GL work needs the current context on this thread.
                // Codes 7 and 8 follow the same pattern.
                synchronized (renderer.lock) {
                    renderer.eglSurface.makeCurrent();
                    renderer.frameRenderer.setFilter(filter);
                }
                break;
            case 6:
                Object overlayObj = inputMessage.obj;
                if (overlayObj == null) {
                    renderer.setOverlay((Overlay) null);
                } else {
                    renderer.setOverlay((Overlay) overlayObj);
                }
                break;
            case 7:
                Object filterObject = inputMessage.obj;
                // A null obj clears the surface source. A Filter is swapped in through
                // changeFilter, while a SurfaceSource replaces the source.
                if (filterObject == null) {
                    renderer.setSurfaceSource((SurfaceSource) null);
                } else if (filterObject instanceof Filter) {
                    Filter filterItem = (Filter) filterObject;
                    synchronized (renderer.lock) {
                        renderer.eglSurface.makeCurrent();
                        renderer.frameRenderer.changeFilter(filterItem);
                    }
                } else if (filterObject instanceof SurfaceSource) {
                    SurfaceSource overlayFilter = (SurfaceSource) filterObject;
                    renderer.setSurfaceSource(overlayFilter);
                }
                break;
            case 8:
                // The boxed Boolean in obj is unboxed here.
                boolean showOriginal = (boolean) inputMessage.obj;
                synchronized (renderer.lock) {
                    renderer.eglSurface.makeCurrent();
                    renderer.frameRenderer.setShowOriginal(showOriginal);
                }
                break;
            default:
                break;
        }
    }

}
