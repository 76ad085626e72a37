/*
 * Overrides the SDK 28 wrapper's characteristics lookup and camera opening to call CameraManager
 * directly, wrapping only CameraAccessException, so the _enableShutterSound translation never
 * applies from this level up.
 */
package app.dispatch;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;

import java.util.concurrent.Executor;

public class CameraManagerApi29 extends CameraManagerApi28 {

    public CameraManagerApi29(Context context, HandlerExecutor executor) {
        super(context, executor);
    }

    @Override
    public final CameraCharacteristics getCameraCharacteristics2(String cameraId) throws CameraException {
        try {
            CameraManager manager = (CameraManager) this.wrapped;
            // Bypasses both the base implementation and the parent's runtime-exception filter, so
            // runtime failures propagate unchanged.
            return manager.getCameraCharacteristics(cameraId);
        } catch (CameraAccessException exception) {
            throw new CameraException(exception);
        }
    }

    @Override
    public final void openCamera2(String cameraId, Executor executor, CameraDevice.StateCallback callback) throws CameraException {
        try {
            CameraManager manager = (CameraManager) this.wrapped;
            // Runtime exceptions, including IllegalArgumentException and SecurityException,
            // propagate exactly as thrown.
            manager.openCamera(cameraId, executor, callback);
        } catch (CameraAccessException exception) {
            throw new CameraException(exception);
        }
    }
}
