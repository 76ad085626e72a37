/*
 * Wraps CameraManager for SDK 28 and up, delivering callbacks through an executor and converting
 * failures into CameraException. On SDK 28, a plain RuntimeException whose top stack frame is
 * _enableShutterSound becomes code 10001 in both openCamera2 and getCameraCharacteristics2, and
 * every other runtime failure is rethrown as is. The subclasses for later levels override those
 * two methods without this check.
 */
package app.dispatch;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import java.util.concurrent.Executor;

import k0.CameraCallbackExecutor;
import y9.CameraManagerBase;
import z.AvailabilityCallbackWrapper;

public class CameraManagerApi28 extends CameraManagerBase {
    public CameraManagerApi28(Context context, HandlerExecutor executor) {
        super(context, executor);
    }

    // Detects the plain RuntimeException thrown from _enableShutterSound on API 28.
    public static boolean isShutterSoundError(RuntimeException exception) {
        boolean hasShutterSoundError = false;
        if (Build.VERSION.SDK_INT == 28) {
            // getClass().equals is used rather than instanceof, so subclasses such as
            // IllegalStateException never match.
            boolean isPlainRuntimeException = exception.getClass().equals(RuntimeException.class);
            StackTraceElement[] stackTrace = exception.getStackTrace();
            if (isPlainRuntimeException && stackTrace != null && stackTrace.length >= 0) {
                hasShutterSoundError = "_enableShutterSound".equals(stackTrace[0].getMethodName());
            }
            if (hasShutterSoundError) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void openCamera2(String cameraId, Executor executor, CameraDevice.StateCallback callback) throws CameraException {
        try {
            CameraManager manager = (CameraManager) this.wrapped;
            manager.openCamera(cameraId, executor, callback);
        } catch (IllegalArgumentException | SecurityException exception) {
            throw exception;
        } catch (RuntimeException exception) {
            if (isShutterSoundError(exception)) {
                throw new CameraException(10001, exception);
            }

            throw exception;
        } catch (CameraAccessException exception) {
            throw new CameraException(exception);
        }
    }

    @Override
    public final void registerAvailabilityCallback2(CameraCallbackExecutor executor, AvailabilityCallbackWrapper availabilityCallbackWrapper) {
        CameraManager manager = (CameraManager) this.wrapped;
        manager.registerAvailabilityCallback(executor, availabilityCallbackWrapper);
    }

    @Override
    public final void unregisterAvailabilityCallback2(CameraManager.AvailabilityCallback availabilityCallback) {
        CameraManager manager = (CameraManager) this.wrapped;
        manager.unregisterAvailabilityCallback(availabilityCallback);
    }

    @Override
    public CameraCharacteristics getCameraCharacteristics2(String cameraId) throws CameraException {
        try {
            // The base lookup runs first, and only its runtime failures are inspected here.
            return super.getCameraCharacteristics2(cameraId);
        } catch (RuntimeException exception) {
            if (isShutterSoundError(exception)) {
                throw new CameraException(10001, exception);
            }

            throw exception;
        }
    }
}
