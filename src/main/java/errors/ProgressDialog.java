package errors;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.dispatch3.ClickRouter;

/**
 * A cancelable progress dialog: a spinner over a cancel button. The button routes through
 * ClickRouter kind 13, which cancels the dialog, so the dialog's cancel listener hears it.
 */
public final class ProgressDialog extends Dialog {
    public static final ProgressDialogCompanion companion = new ProgressDialogCompanion();

    public final ProgressBar progressBar;
    public final Button cancelButton;

    public ProgressDialog(Context context) {
        super(context);
        setCancelable(true);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        this.progressBar = new ProgressBar(context);
        this.progressBar.setIndeterminate(true);
        layout.addView(this.progressBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.cancelButton = new Button(context);
        this.cancelButton.setText(android.R.string.cancel);
        this.cancelButton.setOnClickListener(new ClickRouter(this, 13));
        layout.addView(this.cancelButton, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }

    /** Holder of the static side, as ClickRouter reads it. */
    public static final class ProgressDialogCompanion {
        ProgressDialogCompanion() {
        }
    }
}
