/*
 * Manages playback for a container that hosts an SVGA view and an ExoPlayer stream. The
 * constructor registers a callback on the SVGA view and leaves animationLoader unbuilt until first
 * access. play swaps in a fresh player for each non-blank URL, releasing the old one first.
 * release clears the animating flag, runs the stored svgaTask once if the flag was set, drops the
 * task and frees the player.
 */
package app.dispatch7;

import android.content.Context;
import android.net.Uri;
import android.widget.FrameLayout;

import app.provider.ProviderSwitch;

import com.opensource.svgaplayer.SVGAImageView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;

import org.libpag.PAGView;

public final class AnimationPlayer {
    public PAGView pagView;
    public ExoPlayer exoPlayer;
    public boolean animating;
    public kotlin.jvm.functions.Function0 svgaTask;
    public final Context context;
    public final FrameLayout container;
    public final SVGAImageView svgaView;
    public final kotlin.Lazy animationLoader;

    public AnimationPlayer(Context context, FrameLayout container, SVGAImageView svgaView) {
        this.context = context;
        this.container = container;
        this.svgaView = svgaView;
        this.animationLoader = kotlin.LazyKt.lazy(new ProviderSwitch(this, 28));
        svgaView.setCallback(new ViolationDebounceEmitter(this, 0));
    }

    public final void release() {
        // animating is cleared before the task runs, so if the task calls release again it skips
        // the task instead of invoking it twice.
        if (this.animating) {
            this.animating = false;
            kotlin.jvm.functions.Function0 task = this.svgaTask;
            if (task != null) {
                task.invoke();
            }
        }
        // The task is dropped even when animating was false, so a task stored without the flag set
        // is discarded unrun.
        this.svgaTask = null;
        ExoPlayer player = this.exoPlayer;
        if (player != null) {
            player.release();
        }
        // Nulling the field makes a second release a no-op for the player.
        this.exoPlayer = null;
    }

    /**
     * A null or blank URL leaves the current player untouched.
     */
    public final void play(String url) {
        if (url != null && !kotlin.text.StringsKt.isBlank(url)) {
            // Release the current player before preparing the new source.
            ExoPlayer previous = this.exoPlayer;
            if (previous != null) {
                previous.release();
            }
            this.exoPlayer = null;
            try {
                Context applicationContext = context.getApplicationContext();
                ExoPlayer player = new ExoPlayer.Builder(applicationContext).build();
                MediaItem item = new MediaItem.Builder().setUri(Uri.parse(url)).build();
                // The single item is set as the playlist before prepare().
                player.setMediaItem(item);
                player.prepare();
                player.play();
                // Assigned only after play() returns, so if building or preparing throws,
                // exoPlayer stays null from the earlier reset.
                this.exoPlayer = player;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
