// Stand-in for RootEncoder (pedroSG94, not served), under the name the app imports it by: the task that hands an OpenGlView the encoder's input surface.
package app.gl;

import android.view.Surface;

import com.pedro.library.view.OpenGlView;

public final class SurfaceAttachTask implements Runnable {
    public final OpenGlView view;
    public final int kind;
    public final Surface surface;

    public SurfaceAttachTask(OpenGlView view, int kind, Surface surface) {
        this.view = view;
        this.kind = kind;
        this.surface = surface;
    }

    @Override
    public void run() {
        view.addMediaCodecSurface(surface);
    }
}
