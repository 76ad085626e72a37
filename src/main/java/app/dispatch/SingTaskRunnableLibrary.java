// SingTaskRunnableLibrary: the case of SingTaskRunnable that drives LIBRARY internals (a camera2 capture callback of
// CameraX, forwarding onCaptureBufferLost), which R8 had merged into SingTaskRunnable and that nothing in the app
// creates (no caller of the camera constructor; the app creates types 1 to 4 in TaskWrapper), moved out verbatim.
// Not built, see README.
package app.dispatch;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

final class SingTaskRunnableLibrary {
    public final long requestId;
    public final Object inputArg;
    public final int type;
    public final Object ffmpegSession;
    public final Object callbackArg;
    public final Object owner;

    /**
     * Camera form: always type 0, with session, request, surface and frame number stored in the
     * shared fields.
     */
    public SingTaskRunnableLibrary(CaptureHolder owner, CameraCaptureSession session, CaptureRequest request, Surface surface, long frameNumber) {
        this.type = 0;
        this.owner = owner;
        this.ffmpegSession = session;
        this.inputArg = request;
        this.callbackArg = surface;
        this.requestId = frameNumber;
    }

    public final void run() {
        int type = this.type;
        Object callbackArg = this.callbackArg;
        Object inputArg = this.inputArg;
        Object session = this.ffmpegSession;
        long requestId = this.requestId;
        Object owner = this.owner;
        switch (type) {
            // Forwards a lost-buffer event, with requestId carrying the frame number.
            case 0: {
                CaptureHolder holder = (CaptureHolder) owner;
                CameraCaptureSession cameraSession = (CameraCaptureSession) session;
                CaptureRequest request = (CaptureRequest) inputArg;
                Surface surface = (Surface) callbackArg;
                ((CameraCaptureSession.CaptureCallback) holder.callback).onCaptureBufferLost(cameraSession, request, surface, requestId);
                break;
            }
        }
    }
}
