// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer): an ImageView that steps an animation's frames on a ValueAnimator (no vector drawing).
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    public enum FillMode { Backward, Forward, Clear }

    private SVGACallback callback;
    private SVGAVideoEntity videoItem;
    private ValueAnimator animator;
    private int loops;
    private int currentFrame;
    private FillMode fillMode = FillMode.Forward;
    private boolean animating;

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(SVGACallback callback) { this.callback = callback; }

    public void setLoops(int loops) { this.loops = loops; }

    public int getLoops() { return loops; }

    public void setFillMode(FillMode fillMode) { this.fillMode = fillMode; }

    public FillMode getFillMode() { return fillMode; }

    public boolean isAnimating() { return animating; }

    public int getCurrentFrame() { return currentFrame; }

    public void setVideoItem(SVGAVideoEntity item) {
        stopAnimation(true);
        this.videoItem = item;
    }

    public SVGAVideoEntity getVideoItem() { return videoItem; }

    /** Plays the item's frames once per loop (0 = forever), reporting steps, repeats and the end. */
    public void startAnimation() {
        final SVGAVideoEntity item = videoItem;
        if (item == null || item.frames <= 0) return;
        stopAnimation(false);
        final ValueAnimator frameAnimator = ValueAnimator.ofInt(0, item.frames - 1);
        frameAnimator.setInterpolator(new LinearInterpolator());
        frameAnimator.setDuration(item.durationMillis());
        frameAnimator.setRepeatCount(loops <= 0 ? ValueAnimator.INFINITE : loops - 1);
        frameAnimator.addUpdateListener(animation -> {
            currentFrame = (Integer) animation.getAnimatedValue();
            if (callback != null) callback.onStep(currentFrame, (currentFrame + 1) / (double) item.frames);
        });
        frameAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                if (callback != null) callback.onRepeat();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                // Backward and Clear only reset the frame index or drop the item here, since
                // nothing is drawn; in SVGAPlayer, Backward shows the first frame again.
                if (fillMode == FillMode.Backward) currentFrame = 0;
                if (fillMode == FillMode.Clear) clear();
                if (callback != null) callback.onFinished();
            }
        });
        animator = frameAnimator;
        animating = true;
        frameAnimator.start();
    }

    public void pauseAnimation() {
        if (animator != null && animating) {
            animator.pause();
            animating = false;
            if (callback != null) callback.onPause();
        }
    }

    public void stopAnimation() { stopAnimation(fillMode == FillMode.Clear); }

    public void stopAnimation(boolean clear) {
        ValueAnimator previous = animator;
        animator = null;
        animating = false;
        if (previous != null) {
            previous.removeAllListeners();
            previous.removeAllUpdateListeners();
            previous.cancel();
        }
        if (clear) clear();
    }

    /** Drops the shown frame and the item. */
    public void clear() {
        currentFrame = 0;
        videoItem = null;
        setImageDrawable(null);
    }
}
