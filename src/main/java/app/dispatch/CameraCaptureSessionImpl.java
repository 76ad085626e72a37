/*
 * Adapts a wrapped CameraCaptureSession to the executor-based capture calls of CameraManagerBase.
 * Each override casts the stored wrapped object back to a session and forwards its arguments
 * unchanged, so capture callbacks arrive on the caller's executor rather than on a handler.
 */
package app.dispatch;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

import java.util.ArrayList;

import k0.CameraCallbackExecutor;
import y9.CameraManagerBase;

public final class CameraCaptureSessionImpl extends CameraManagerBase {

    public CameraCaptureSessionImpl(CameraCaptureSession captureSession, CommandType commandType) {
        super(captureSession, commandType);
    }

    @Override
    public final int captureBurst(ArrayList captureRequests, CameraCallbackExecutor executor, CameraCaptureSession.CaptureCallback listener)
            throws CameraAccessException {
        // The cast succeeds only while wrapped holds a CameraCaptureSession; any other object
        // fails here with ClassCastException.
        CameraCaptureSession session = (CameraCaptureSession) this.wrapped;
        // Returns the framework's sequence id for the burst, which the later capture callbacks
        // report.
        return session.captureBurstRequests(captureRequests, executor, listener);
    }

    @Override
    public final int setSingleRepeatingRequest2(CaptureRequest request, CameraCallbackExecutor executor, CameraCaptureSession.CaptureCallback listener)
            throws CameraAccessException {
        CameraCaptureSession session = (CameraCaptureSession) this.wrapped;
        return session.setSingleRepeatingRequest(request, executor, listener);
    }
}
