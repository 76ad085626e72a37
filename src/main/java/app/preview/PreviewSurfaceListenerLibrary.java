/*
 * Forwards a camera preview's three surface texture callbacks to the target's camera thread as
 * handler messages. When the texture becomes available, it sends what 1 carrying the texture, then
 * what 2 carrying width and height. A size change sends what 2 again, and destruction sends what
 * 3. The creator in the package sets the kind and target fields directly, and only kind 0 is
 * handled.
 */
package app.preview;

// Case 0 of PreviewSurfaceListener (the surface events of a CameraPreviewFragment camera thread; that fragment exists
// nowhere in the app, and nothing in the app creates kind 0), moved out verbatim. Not built: see README.
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.util.Log;

final class PreviewSurfaceListenerLibrary {
    int kind;
    Object target;

    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i2) {
        switch (this.kind) {
            case 0:
                CameraPreviewFragment cameraPreviewFragment = (CameraPreviewFragment) this.target;
                Handler handler = cameraPreviewFragment.previewController.cameraThread.getHandler();
                // The texture is sent before the size, so it arrives first: one handler delivers
                // the messages it gets in the order they were sent.
                handler.sendMessage(handler.obtainMessage(1, surfaceTexture));
                Handler handler2 = cameraPreviewFragment.previewController.cameraThread.getHandler();
                handler2.sendMessage(handler2.obtainMessage(2, i, i2));
                Log.d("CameraPreviewFragment", "onSurfaceTextureAvailable: ");
                return;
        }
    }

    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        switch (this.kind) {
            case 0:
                CameraPreviewFragment cameraPreviewFragment = (CameraPreviewFragment) this.target;
                Handler handler = cameraPreviewFragment.previewController.cameraThread.getHandler();
                handler.sendMessage(handler.obtainMessage(3));
                Log.d("CameraPreviewFragment", "onSurfaceTextureDestroyed: ");
                return true;
            // Any kind but 0 throws here, whereas the other two callbacks fall through their
            // switch and do nothing.
            default: throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }

    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i2) {
        switch (this.kind) {
            case 0:
                CameraPreviewFragment cameraPreviewFragment = (CameraPreviewFragment) this.target;
                Handler handler = cameraPreviewFragment.previewController.cameraThread.getHandler();
                handler.sendMessage(handler.obtainMessage(2, i, i2));
                Log.d("CameraPreviewFragment", "onSurfaceTextureSizeChanged: ");
                return;
        }
    }
}
