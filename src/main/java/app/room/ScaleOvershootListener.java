/*
 * Runs the second stage of a seat image animation. When the animator it listens to ends, it scales
 * the image to scale over 450 ms with a mild overshoot. It then hands off to a SeatScaleAnimator
 * that scales the image to fadeScale while fading it out, passing along the container and the end
 * action.
 */
package app.room;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ScaleOvershootListener extends AnimatorListenerAdapter {

    public final ImageView imageView;

    public final float scale;

    public final float fadeScale;

    public final ViewGroup container;

    public final Function0 onEnd;

    public ScaleOvershootListener(ImageView imageView, float f, float f2, ViewGroup viewGroup, Function0 function0) {
        this.imageView = imageView;
        this.scale = f;
        this.fadeScale = f2;
        this.container = viewGroup;
        this.onEnd = function0;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        ImageView imageView = this.imageView;
        // A tension of 0.9 is below OvershootInterpolator's default of 2.0, so the image passes
        // its target size only slightly.
        imageView.animate().scaleX(this.scale).scaleY(this.scale).setDuration(450L).setInterpolator(new OvershootInterpolator(0.9f)).withEndAction(new SeatScaleAnimator(imageView, this.fadeScale, this.container, this.onEnd)).start();
    }
}
