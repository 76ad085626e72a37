package viewanim;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Moves a view along with a float animator: each frame's value becomes the view's x (kind 2, the
 * scrolling lixi banner).
 */
public final class ViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;
    public final int kind;

    public ViewUpdateListener(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        this.view.setX((Float) animation.getAnimatedValue());
    }
}
