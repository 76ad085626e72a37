/*
 * Fades a dialog's whole window by setting its alpha to 1 minus the animation's interpolated time,
 * so the view the animation is started on only drives the timing. Mode 0 casts the dialog to
 * DarkAlertDialog, and every other mode casts it to LightAlertDialog.
 */
package app.dialog;

import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.appcompat.app.AlertDialog;

import java.util.Objects;

public final class DialogFadeAnimation extends Animation {

    public final AlertDialog dialog;
    /**
     * 0 means DarkAlertDialog; any other value is treated as LightAlertDialog, so the dialog
     * passed in must be of that class.
     */
    public final int mode;

    public DialogFadeAnimation(AlertDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    // Fades the dialog window out as the animation progresses.
    @Override
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        switch (this.mode) {
            case 0: {
                DarkAlertDialog dialog = (DarkAlertDialog) this.dialog;
                Window window = dialog.getWindow();
                Objects.requireNonNull(window);
                WindowManager.LayoutParams attrs = window.getAttributes();
                // For example, at interpolatedTime 0.25 the alpha is 0.75, and it reaches 0 at the
                // end of the 120 ms the dialogs set.
                attrs.alpha = (float) 1 - interpolatedTime;
                // Writing the attributes back is what makes the window use the new alpha.
                dialog.getWindow().setAttributes(attrs);
                break;
            }
            default: {
                LightAlertDialog dialog = (LightAlertDialog) this.dialog;
                Window window = dialog.getWindow();
                Objects.requireNonNull(window);
                WindowManager.LayoutParams attrs = window.getAttributes();
                attrs.alpha = (float) 1 - interpolatedTime;
                dialog.getWindow().setAttributes(attrs);
                break;
            }
        }
    }
}
