/*
 * The owner's target must be a LifecycleFragment, or run throws ClassCastException before it
 * changes anything. The stored failure is reset before message 3 goes to the manager's handler, so
 * that message is handled after the reset. dismiss is called only while the dialog is still
 * showing.
 */
package api.signin.internal;

import android.app.AlertDialog;
import android.os.Handler;

import app.dispatch8.TaskDispatcher;

/**
 * Clears the stored failure, notifies the manager's handler and dismisses the dialog.
 */
public final class DialogDismissTask extends DialogCallback {
    public final TaskDispatcher owner;
    public final AlertDialog dialog;

    public DialogDismissTask(TaskDispatcher dispatcher, AlertDialog dialog) {
        super();
        this.owner = dispatcher;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        LifecycleFragment lifecycleFragment = (LifecycleFragment) this.owner.target;
        lifecycleFragment.failureState.set(null);
        Handler handler = lifecycleFragment.manager.handler;
        handler.sendMessage(handler.obtainMessage(3));
        AlertDialog alertDialog = this.dialog;
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }
}
