package app.dispatch7;

import mc.v1_2;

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
        v1_2 player = this.owner.exoPlayer;
        if (player != null) {
            player.e(player.m(), 0L);
        }
        v1_2 playerAfterSeek = this.owner.exoPlayer;
        if (playerAfterSeek != null) {
            playerAfterSeek.o(true);
        }
    }

    @Override
    public final void onAnimationStart(PAGView pagView) {
    }

    @Override
    public final void onAnimationUpdate(PAGView pagView) {
    }
}
