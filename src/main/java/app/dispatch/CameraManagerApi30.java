/*
 * Adds the concurrent-camera query on top of the SDK 29 wrapper and converts CameraAccessException
 * into CameraException.
 */
package app.dispatch;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

import java.util.Set;

public final class CameraManagerApi30 extends CameraManagerApi29 {

    public CameraManagerApi30(Context context, HandlerExecutor executor) {
        super(context, executor);
    }

    @Override
    public final Set getConcurrentCameraIds2() throws CameraException {
        try {
            CameraManager manager = (CameraManager) this.wrapped;
            // Returns the combinations of camera ids that the framework reports as able to stream
            // at the same time.
            return manager.getConcurrentCameraIds();
        } catch (CameraAccessException exception) {
            throw new CameraException(exception);
        }
    }
}
