/*
 * Forwards TextureView surface lifecycle events to a RoomActivity. When a texture becomes
 * available, it is stored and video set-up and layout are run. When it is destroyed, the
 * activity's Surface is released, but only if it is still the current texture. A size change
 * recomputes the video transform. On a frame update, every kind except 0 can hide the overlay and
 * make the texture view opaque.
 */
package app.preview;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import java.util.Objects;

import app.databinding.LiveRoomLayoutBinding;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

public final class PreviewSurfaceListener implements TextureView.SurfaceTextureListener {
    public final int kind;
    public final Object target;

    public PreviewSurfaceListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    private final void releaseTexture(SurfaceTexture surfaceTexture) {
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i2) {
        switch (this.kind) {
            default:
                RoomActivity roomActivity = (RoomActivity) this.target;
                // The texture is stored on the activity before the two calls that follow.
                roomActivity.surfaceTexture = surfaceTexture;
                roomActivity.prepareSongVideo();
                roomActivity.refreshVideoLayout();
                return;
        }
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        switch (this.kind) {
            default:
                RoomActivity roomActivity = (RoomActivity) this.target;
                // A destroy callback for a texture that has already been replaced leaves the
                // activity's newer texture and surface untouched.
                if (Objects.equals(roomActivity.surfaceTexture, surfaceTexture)) {
                    Surface surface = roomActivity.surface;
                    if (surface != null) {
                        surface.release();
                    }
                    roomActivity.surface = null;
                    roomActivity.surfaceTexture = null;
                }
                // Returning true lets TextureView release the SurfaceTexture itself after this
                // callback.
                return true;
        }
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i2) {
        switch (this.kind) {
            default:
                RoomActivity roomActivity = (RoomActivity) this.target;
                RoomActivity.Companion companion = RoomActivity.Companion;
                roomActivity.updateVideoTransform();
                return;
        }
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        switch (this.kind) {
            // Kind 0 ignores frame updates.
            case 0:
                break;
            default:
                RoomActivity roomActivity = (RoomActivity) this.target;
                // All three flags must be set; if any is false, the frame update changes nothing.
                if (!roomActivity.isOverlayVisible || !roomActivity.isSinging || !roomActivity.isStopping) {
                    return;
                }
                // Clearing the flag means later frames skip this step until `isOverlayVisible` is
                // set again.
                roomActivity.isOverlayVisible = false;
                ((LiveRoomLayoutBinding) roomActivity.getViewBinding()).textureView.setAlpha(1.0f);
                return;
        }
    }
}
