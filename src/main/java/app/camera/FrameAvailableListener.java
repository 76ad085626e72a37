/*
 * Reacts to new SurfaceTexture frames in one of two ways chosen by kind. For kind 0 it asks the
 * owning controller's frameCallback handler to process message 4. For any other kind it sets the
 * owner FrameFlag's frameAvailable flag.
 */
package app.camera;

import android.graphics.SurfaceTexture;
import android.os.Handler;

import presenter.CameraPreviewPresenter;

import textures.FrameFlag;

public final class FrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {
    // 0: owner is a CameraXController; otherwise owner is a FrameFlag.
    public final int kind;
    public final Object owner;

    public FrameAvailableListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.graphics.SurfaceTexture.OnFrameAvailableListener
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        switch (this.kind) {
            case 0:
                // A null frameCallback drops the notification without effect.
                PaymentFragment paymentFragment = ((CameraXController) this.owner).frameCallback;
                if (paymentFragment != null) {
                    Handler handler = ((CameraPreviewPresenter) paymentFragment).handlerHelper.getHandler();
                    // If an earlier message 4 is still queued, no second one is added, so a burst
                    // of frames results in a single pending message.
                    if (!handler.hasMessages(4)) {
                        handler.sendEmptyMessage(4);
                        return;
                    }
                    return;
                }
                return;
            default:
                ((FrameFlag) this.owner).frameAvailable.set(true);
                return;
        }
    }
}
