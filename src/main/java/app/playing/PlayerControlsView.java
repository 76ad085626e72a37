/*
 * Switches the player header between an idle look, where only the progress indicator shows, and a
 * controls look with share, more and back images. It also keeps the play icon, the Ken Burns
 * background and the Lottie animation in step with the play state. showControls reveals the images
 * and always finishes by calling updatePlayState. The public isSeeking, isPlaying and
 * resetDuration flags hold state that other classes read and write; for example, SeekBarListener
 * sets isSeeking during a drag.
 */
package app.playing;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.binding.view.AppUtilsKt;
import app.databinding.HomeBinding2;
import app.databinding.PlayerBinding3;

import com.airbnb.lottie.LottieAnimationView;
import com.flaviofaria.kenburnsview.KenBurnsView;
import com.fenmevik.karaoke.R;

import kotlin.jvm.internal.Intrinsics;

/** Holds the player's view binding and updates its header controls. */
public final class PlayerControlsView {

    public final Context context;
    public final HomeBinding2 binding;

    /**
     * Written from outside; SeekBarListener holds isSeeking true between touch start and release.
     */
    public boolean isSeeking;
    public boolean isPlaying;
    /** Set when a new item starts; the next progress with a known duration sizes the bars and clears it. */
    public boolean resetDuration;

    public PlayerControlsView(Context context, HomeBinding2 viewBinding) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
        this.context = context;
        this.binding = viewBinding;
    }

    public final void showIdle() {
        HomeBinding2 binding = this.binding;
        PlayerBinding3 header = binding.header;
        // INVISIBLE rather than GONE keeps the images' space, so the header layout does not shift
        // between idle and controls.
        header.shareImage.setVisibility(View.INVISIBLE);
        header.moreImage.setVisibility(View.INVISIBLE);
        header.backImage.setVisibility(View.INVISIBLE);
        header.leftProgress.setVisibility(View.VISIBLE);
    }

    public final void showControls(boolean isPlaying, boolean recordingThumb) {
        PlayerBinding3 header = this.binding.header;
        header.shareImage.setVisibility(View.VISIBLE);
        header.moreImage.setVisibility(View.VISIBLE);
        header.backImage.setVisibility(View.VISIBLE);
        header.leftProgress.setVisibility(View.INVISIBLE);
        updatePlayState(isPlaying, recordingThumb);
    }

    public final void updatePlayState(boolean isPlaying, boolean hasThumbnail) {
        HomeBinding2 binding = this.binding;
        LottieAnimationView animation = binding.animation;
        PlayerBinding3 header = binding.header;
        // A thumbnail hides closeImage and forces isPlaying to true, so the pause icon shows and
        // both animations run whatever the caller passed.
        if (hasThumbnail) {
            AppCompatImageView imageView = header.closeImage;
            Intrinsics.checkNotNullExpressionValue(imageView, "recordingThumbnail");
            AppUtilsKt.makeGone(imageView);
            isPlaying = true;
        }
        // shareImage carries the play state: the pause icon while playing, the playing-music icon
        // otherwise.
        int icon = isPlaying ? R.drawable.ic_pause_music : R.drawable.ic_playing_music;
        header.shareImage.setImageResource(icon);
        if (isPlaying) {
            KenBurnsView burnsView = header.burnsView;
            // resume() also restarts the frame clock from now.
            burnsView.resume();
            // Requests a redraw of the resumed background.
            burnsView.invalidate();
            animation.playAnimation();
        } else {
            header.burnsView.pause();
            animation.pauseAnimation();
        }
    }
}
