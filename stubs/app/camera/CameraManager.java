// Stand-in for RootEncoder (pedroSG94, not served), under the name the app imports it by: its Camera1 manager (Camera1ApiManager). The camera is a device: the stand-in opens no hardware; it keeps the
// chosen camera id, facing and preview settings, and "opens" a camera only when the platform reports one with that id.
package app.camera;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.SurfaceView;
import android.view.TextureView;

import com.pedro.encoder.input.video.CameraCallback;

/** The preview camera of a stream: which camera, its preview size, rate and rotation, and whether it is open. */
public class CameraManager {
    /** The camera id that the next manager starts on (setCameraId). */
    public static volatile int defaultCameraId;

    public final SurfaceView surfaceView;
    public final TextureView textureView;
    public final Context context;
    public final CameraCallback callback;
    public SurfaceTexture surfaceTexture;
    public boolean isOpened;
    /** The open camera: its id while open, null when released. */
    public Integer activeCamera;
    public int cameraId = defaultCameraId;
    public CameraLens.Position facing = CameraLens.Position.BACK;
    public int previewWidth = 640;
    public int previewHeight = 480;
    public int previewFps = 30;
    public int previewRotation;

    public CameraManager(SurfaceView surfaceView, CameraCallback callback) {
        this.surfaceView = surfaceView;
        this.textureView = null;
        this.context = surfaceView.getContext();
        this.callback = callback;
    }

    public CameraManager(TextureView textureView, CameraCallback callback) {
        this.surfaceView = null;
        this.textureView = textureView;
        this.context = textureView.getContext();
        this.callback = callback;
    }

    public CameraManager(SurfaceView surfaceView, Context context) {
        this.surfaceView = surfaceView;
        this.textureView = null;
        this.context = context;
        this.callback = null;
    }

    public static void setCameraId(int cameraId) {
        defaultCameraId = cameraId;
    }

    /** True when the platform has a camera with the current id. */
    public boolean canOpen() {
        return cameraId >= 0 && cameraId < Camera.getNumberOfCameras();
    }

    /** Opens the current camera for preview; throws CameraException when there is none with that id. */
    public void startPreview() {
        if (!canOpen()) {
            throw new CameraException("There is no camera with id " + cameraId);
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        facing = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? CameraLens.Position.FRONT : CameraLens.Position.BACK;
        activeCamera = cameraId;
        isOpened = true;
    }

    public void release() {
        activeCamera = null;
        isOpened = false;
    }
}
