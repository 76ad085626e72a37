package app.dispatch;

import app.dialog.DarkAlertDialog;
import app.dialog.DialogAnimationListener;
import app.dialog.LightAlertDialog;
import app.preview.HostFragment;

/**
 * Work posted to a view or handler queue for later; kind picks the body and target is the object
 * that body casts. 3 and 4 finish closing an alert dialog once its out animation has ended (3 the
 * dark dialog, 4 the light one): the dialog is cancelled when the close came from cancel(), and
 * dismissed otherwise.
 */
public final class DelayedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3: {
                DarkAlertDialog dialog = (DarkAlertDialog) ((DialogAnimationListener) this.target).target;
                if (dialog.cancelled) {
                    DarkAlertDialog.cancelImmediately(dialog);
                } else {
                    DarkAlertDialog.dismissImmediately(dialog);
                }
                return;
            }
            case 4: {
                LightAlertDialog dialog = (LightAlertDialog) ((DialogAnimationListener) this.target).target;
                if (dialog.cancelled) {
                    LightAlertDialog.cancelImmediately(dialog);
                } else {
                    LightAlertDialog.dismissImmediately(dialog);
                }
                return;
            }
            case 17:
                // The camera host's follow-up after a failed processing command.
                ((HostFragment) this.target).onProcessFailed();
                return;
            default:
                throw new IllegalArgumentException("DelayedRunnable kind " + this.kind);
        }
    }
}
