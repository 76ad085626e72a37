/*
 * Relays PAGView animation events to an AnimationPlayer so its ExoPlayer follows the animation.
 * Cancel and end both hide the player's PAG view and then release the player. Each repeat rewinds
 * the current media item to position zero and resumes playback. Start and update events are
 * ignored.
 */
package app.dispatch7;

import com.google.android.exoplayer2.ExoPlayer;

import org.libpag.PAGView;

public final class PagAnimationListener implements PAGView.PAGViewListener {
    public final AnimationPlayer owner;

    public PagAnimationListener(AnimationPlayer animationPlayer) {
        this.owner = animationPlayer;
    }

    @Override
    public final void onAnimationCancel(PAGView pagView) {
        AnimationPlayer animationPlayer = this.owner;
        PAGView animationView = animationPlayer.pagView;
        if (animationView != null) {
            // 8 is View.GONE, so the view stops taking layout space; the null check skips hiding
            // when the player has no PAG view, but release still runs.
            animationView.setVisibility(8);
        }
        animationPlayer.release();
    }

    @Override
    public final void onAnimationEnd(PAGView pagView) {
        AnimationPlayer animationPlayer = this.owner;
        PAGView animationView = animationPlayer.pagView;
        if (animationView != null) {
            animationView.setVisibility(8);
        }
        animationPlayer.release();
    }

    @Override
    public final void onAnimationRepeat(PAGView pagView) {
        ExoPlayer player = this.owner.exoPlayer;
        if (player != null) {
            player.seekTo(player.getCurrentMediaItemIndex(), 0L);
        }
        // The field is read again instead of reusing player, so the resume step is guarded by its
        // own null check on the current reference.
        ExoPlayer playerAfterSeek = this.owner.exoPlayer;
        if (playerAfterSeek != null) {
            playerAfterSeek.setPlayWhenReady(true);
        }
    }

    @Override
    public final void onAnimationStart(PAGView pagView) {
    }

    @Override
    public final void onAnimationUpdate(PAGView pagView) {
    }
}
