package app.camerarender;

import android.media.ImageReader;
import android.opengl.EGLContext;
import android.util.Log;

import egl.EglCore;
import egl.EglSurface;
import filter.GlFilter;
import app.selfie.GlBuffers;
import app.selfie.GlCoords;

public class ImageRenderer  {

    public ImageReader imageReader;
    public EglSurface eglSurface;  // made current before GL cleanup
    public EglCore eglCore;

    public GlFilter filter;

    public ImageRenderer(
            final EGLContext parentEglContext,
            final RendererOptions settings
    ) {

        // Creates the EGL context from parentEglContext.
        eglCore = new EglCore(parentEglContext, 1);

        GlBuffers.createFloatBuffer(GlCoords.vertexCoords);
        GlBuffers.createFloatBuffer(GlCoords.textureCoords);
    }

    /**
     * Fields are nulled as they are released, so calling this again is a no-op.
     */
    public final void release() {
        boolean glResourceReleased = false;
        try {
            if (eglSurface != null) {
                eglSurface.makeCurrent();
            }
            // Also set when there is no surface, so the filter is still destroyed in that case.
            glResourceReleased = true;
        } catch (final RuntimeException e) {
            Log.w("GLImageReader", "release: makeCurrent failed during teardown", e);
            // GL objects aren't safe to delete without a current context; skip GL cleanup.
        }

        // Closed regardless of whether makeCurrent succeeded, because the reader is not a GL
        // object.
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }

        // The filter is destroyed only when makeCurrent succeeded or no surface existed.
        if (glResourceReleased) {
            if (filter != null) {
                filter.destroy();
                filter = null;
            }
        }
        // Release the surface and context only after GL cleanup.
        if (eglSurface != null) {
            eglSurface.release();
            eglSurface = null;
        }
        if (eglCore != null) {
            eglCore.release();
            eglCore = null;
        }
    }


    /**
     * Inner (non-static) class, so each listener keeps a reference to its ImageRenderer.
     */
    public class FrameListener implements ImageReader.OnImageAvailableListener {

        @Override
        public final void onImageAvailable(ImageReader reader) {
            // Frames are not consumed here.
        }
    }
}
