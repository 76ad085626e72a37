/*
 * One-shot layout listener that acts after the next layout pass. It fades the first view in over
 * 180 ms with linear timing. It also parks the second view invisible, transparent and offset left
 * and down, then passes that second view to the fade's end action.
 */
package app.binding.view;

import android.view.View;
import android.view.animation.LinearInterpolator;

import app.anim.ViewEndAction;

public final class FadeInOnLayoutListener implements View.OnLayoutChangeListener {
    public final View fromView;
    public final View toView;

    public FadeInOnLayoutListener(View view, View view2) {
        this.fromView = view;
        this.toView = view2;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removed first so later layout passes do not restart the animation.
        v.removeOnLayoutChangeListener(this);
        View view = this.fromView;
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0.0f);
        View view2 = this.toView;
        view2.setVisibility(View.INVISIBLE);
        view2.setAlpha(0.0f);
        Integer height = view2.getHeight();
        if (height.intValue() <= 0) {
            height = null;
        }
        // Fall back to the other view's size while this one is not measured yet
        float offsetY = (height != null ? height.intValue() : view.getHeight()) * 0.4f;
        Integer width = view2.getWidth();
        if (width.intValue() <= 0) {
            width = null;
        }
        view2.setTranslationX((-(width != null ? width.intValue() : view.getWidth())) * 0.35f);
        view2.setTranslationY(offsetY);
        view.animate()
                .alpha(1.0f)
                .setDuration(180L)
                .setInterpolator(new LinearInterpolator())
                .withEndAction(new ViewEndAction(view2, 1))
                .start();
    }
}
