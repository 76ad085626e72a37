/*
 * Manages the two texture views of the process screen, one per instance: kind 0 drives the music
 * view and any other kind the video view. The first time a surface becomes available, the activity
 * keeps it and playback is prepared on it. Later, when the view is recreated, the kept texture is
 * set back on the view. The destroyed callback reports the texture as not releasable while the
 * activity holds it, so the texture and its playback survive the view going away.
 */
package app.audio3;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;

import com.fenmevik.karaoke.ui.screen.process.ProcessActivity;

import app.databinding.PlayerBinding;
import app.duet.CompletionListener;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class ProcessSurfaceListener implements TextureView.SurfaceTextureListener {
    /**
     * 0 binds to musicSurfaceTexture and videoView2; any other value binds to videoSurfaceTexture
     * and videoView.
     */
    public final int kind;
    public final ProcessActivity activity;

    public ProcessSurfaceListener(ProcessActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(surface, "surface");
                // Returning false tells TextureView not to release the texture, which happens
                // whenever the activity has stored one. Returning true lets the texture be
                // released.
                return this.activity.musicSurfaceTexture == null;
            default:
                Intrinsics.checkNotNullParameter(surface, "surface");
                return this.activity.videoSurfaceTexture == null;
        }
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Intrinsics.checkNotNullParameter(surface, "surface");
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
        Intrinsics.checkNotNullParameter(surface, "surface");
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(surface, "surface");
                ProcessActivity this_with = this.activity;
                // Only the first texture is stored and used to prepare the preview player.
                if (this_with.musicSurfaceTexture == null) {
                    this_with.musicSurfaceTexture = surface;
                    this_with.preparePreviewPlayer();
                } else {
                    // Reattach the retained texture after the view was recreated.
                    PlayerBinding binding = (PlayerBinding) this_with.getViewBinding();
                    SurfaceTexture field = this_with.musicSurfaceTexture;
                    Intrinsics.checkNotNull(field);
                    binding.videoView2.setSurfaceTexture(field);
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(surface, "surface");
                ProcessActivity this_with = this.activity;
                if (this_with.videoSurfaceTexture == null) {
                    this_with.videoSurfaceTexture = surface;
                    // Each videoPlayer step is skipped when the player is null. The prepared,
                    // completion and error listeners are set before prepareAsync, so none of those
                    // callbacks is missed.
                    MediaPlayer player = this_with.videoPlayer;
                    if (player != null) {
                        player.setOnPreparedListener(new ProcessPreparedListener(this_with, 0));
                    }
                    MediaPlayer player1 = this_with.videoPlayer;
                    if (player1 != null) {
                        player1.setOnCompletionListener(new CompletionListener(3));
                    }
                    MediaPlayer player2 = this_with.videoPlayer;
                    if (player2 != null) {
                        player2.setOnErrorListener(new ProcessErrorListener(this_with, 0));
                    }
                    try {
                        // Reset before the new source is loaded, so no earlier prepared state
                        // carries over.
                        this_with.isVideoPrepared = false;
                        MediaPlayer player3 = this_with.videoPlayer;
                        if (player3 != null) {
                            player3.setDataSource(this_with.fullVideoPath);
                        }
                        // The Surface that wraps the texture is created once and reused on later
                        // calls.
                        if (this_with.videoSurface == null) {
                            this_with.videoSurface = new Surface(this_with.videoSurfaceTexture);
                        }
                        MediaPlayer player4 = this_with.videoPlayer;
                        if (player4 != null) {
                            player4.setSurface(this_with.videoSurface);
                        }
                        MediaPlayer player5 = this_with.videoPlayer;
                        if (player5 != null) {
                            player5.prepareAsync();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // An IOException from setDataSource is routed through the same error
                        // listener used for player errors, with MEDIA_ERROR_UNKNOWN and the extra
                        // code MEDIA_ERROR_IO.
                        new ProcessErrorListener(this_with, 0).onError(this_with.videoPlayer,
                                MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
                    }
                } else {
                    // Reattach the retained texture after the view was recreated.
                    PlayerBinding binding = (PlayerBinding) this_with.getViewBinding();
                    SurfaceTexture field = this_with.videoSurfaceTexture;
                    Intrinsics.checkNotNull(field);
                    binding.videoView.setSurfaceTexture(field);
                }
                return;
            }
        }
    }
}
