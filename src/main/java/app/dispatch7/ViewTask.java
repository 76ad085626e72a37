/*
 * Runs one of three view actions chosen by action: 0 eases the view's scale back to 1 over 70 ms,
 * 1 requests a new layout pass, and any other value asks the input method manager to show the soft
 * keyboard for the view.
 */
package app.dispatch7;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;

public final class ViewTask implements Runnable {
    public final int action;
    public final View target;

    public ViewTask(View target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = action;
        View view = target;
        switch (i) {
            case 0:
                view.animate().scaleX(1f).scaleY(1f).setDuration(70).setInterpolator(new DecelerateInterpolator()).start();
                return;

            case 1:
                view.requestLayout();
                return;
            default:
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                return;
        }
    }
}
