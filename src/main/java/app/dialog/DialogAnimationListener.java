/*
 * Finishes an animated dialog close once the modal-out animation ends: it hides the dialog's
 * content view and posts a DelayedRunnable, tagged by dialog kind, onto that view. Mode 0 expects
 * a DarkAlertDialog target and mode 1 a LightAlertDialog; a mismatched target fails at the cast,
 * and any other mode does nothing.
 */
package app.dialog;

import android.view.View;
import android.view.animation.Animation;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.dispatch.DelayedRunnable;
import app.preview.HostFragment;

public final class DialogAnimationListener implements Animation.AnimationListener {

    /**
     * Chooses both the cast of target and the tag given to DelayedRunnable: mode 0 posts 3 and
     * mode 1 posts 4.
     */
    public final int mode;
    public final Object target;

    public DialogAnimationListener(Object target, int mode) {
        this.mode   = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (this.mode) {
            case 0: {
                DarkAlertDialog dialog = (DarkAlertDialog) this.target;
                // Hides the content at once; the next step is posted so it runs after this
                // animation callback has returned.
                dialog.rootView.setVisibility(View.GONE);
                dialog.rootView.post(new DelayedRunnable(this, 3));
                break;
            }
            case 1: {
                LightAlertDialog dialog = (LightAlertDialog) this.target;
                dialog.rootView.setVisibility(View.GONE);
                dialog.rootView.post(new DelayedRunnable(this, 4));
                break;
            }
        }
    }

    private void onDarkDialogStart(Animation animation) {
    }

    private void onLightDialogStart(Animation animation) {
    }

    private void onFragmentStart(Animation animation) {
    }

    private void onDarkDialogRepeat(Animation animation) {
    }

    private void onLightDialogRepeat(Animation animation) {
    }

    private void onFragmentRepeat(Animation animation) {
    }
}
