/*
 * Animates a copy of an icon from a source image to the centre of a target view inside a shared
 * container. On run it reads the screen locations of the container, source and target, converts
 * them to container coordinates and places flyingView at the source. It then drives an 800 ms
 * accelerate-decelerate animation along a curved path through a randomly offset control point.
 * ViewPathAnimator moves and scales the view on each frame, and ScaleOvershootListener receives
 * the overshoot and settle scales, the container and onEnd.
 */
package app.room;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

public final class FlyToTargetRunnable implements Runnable {

    public final ViewGroup container;

    public final ImageView source;

    public final View target;

    public final ImageView flyingView;

    public final int iconWidth;

    public final int iconHeight;

    public final kotlin.jvm.functions.Function0 onEnd;

    public FlyToTargetRunnable(ViewGroup viewGroup, ImageView imageView, View view, ImageView imageView2, int iconWidth, int iconHeight, kotlin.jvm.functions.Function0 onEnd) {
        this.container = viewGroup;
        this.source = imageView;
        this.target = view;
        this.flyingView = imageView2;
        this.iconWidth = iconWidth;
        this.iconHeight = iconHeight;
        this.onEnd = onEnd;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int[] containerLocation = new int[2];
        int[] sourceLocation = new int[2];
        int[] targetLocation = new int[2];
        ViewGroup viewGroup = this.container;
        viewGroup.getLocationOnScreen(containerLocation);
        ImageView imageView = this.source;
        imageView.getLocationOnScreen(sourceLocation);
        View view = this.target;
        view.getLocationOnScreen(targetLocation);
        // Positions are made relative to the container by subtracting its screen location from
        // each view's screen location.
        float startX = sourceLocation[0] - containerLocation[0];
        float startY = sourceLocation[1] - containerLocation[1];
        ImageView imageView2 = this.flyingView;
        imageView2.setX(startX);
        imageView2.setY(startY);
        float targetLeft = targetLocation[0] - containerLocation[0];
        float width = (view.getWidth() / 2.0f) + targetLeft;
        float targetTop = targetLocation[1] - containerLocation[1];
        float height = (view.getHeight() / 2.0f) + targetTop;
        // The scale fits the icon to the target's smaller side and is capped at 1, so the icon
        // never grows; a side below 1 is raised to 1 so the scale stays above zero. Example: a
        // 48x60 target with iconWidth 96 gives 48/96 = 0.5, an overshoot of 0.65 and a settle of
        // 0.25.
        int min = Math.min(view.getWidth(), view.getHeight());
        float targetSize = min < 1 ? 1.0f : min;
        float scale = targetSize / this.iconWidth;
        if (scale > 1.0f) {
            scale = 1.0f;
        }
        float overshootScale = scale * 1.3f;
        float settleScale = 0.5f * scale;
        // Subtracting half the icon size puts the icon's top-left corner where the icon's centre
        // lands on the target's centre.
        float endX = width - (this.iconWidth / 2.0f);
        float endY = height - (this.iconHeight / 2.0f);
        kotlin.random.Random.Default random = kotlin.random.Random.Default;
        float sideOffset = (float) random.nextDouble(0.05d, 0.12d);
        // Control point of the curved path, pushed sideways and above both ends
        float controlX = (((endX - startX) >= 0.0f ? 1 : -1) * (viewGroup.getWidth() * sideOffset)) + ((startX + endX) / 2.0f);
        float liftOffset = (float) random.nextDouble(0.15d, 0.25d);
        // Screen y grows downward, so the control point sits above the higher of the two ends by
        // 15 to 25 percent of the container height.
        float controlY = Math.min(startY, endY) - (viewGroup.getHeight() * liftOffset);
        imageView2.setScaleX(1.0f);
        imageView2.setScaleY(1.0f);
        imageView2.setVisibility(0);
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        ofFloat.setDuration(800L);
        ofFloat.setInterpolator(new AccelerateDecelerateInterpolator());
        ofFloat.addUpdateListener(new ViewPathAnimator(startX, controlX, endX, startY, controlY, endY, imageView2, scale));
        ofFloat.addListener(new ScaleOvershootListener(imageView2, overshootScale, settleScale, viewGroup, this.onEnd));
        ofFloat.start();
    }
}
