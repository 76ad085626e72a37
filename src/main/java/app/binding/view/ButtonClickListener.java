/*
 * Adapts a Kotlin no-argument function into a dialog button listener. A click runs the stored
 * callback if there is one, and the dialog and button index are ignored. DialogUtils builds it
 * with variant 0 for positive buttons, 1 for negative buttons and 2 for the positive button of the
 * view dialog.
 */
package app.binding.view;

import android.content.DialogInterface;

public final class ButtonClickListener implements DialogInterface.OnClickListener {

    public final kotlin.jvm.functions.Function0 callback;
    public final int variant;

    public ButtonClickListener(kotlin.jvm.functions.Function0 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        // Every variant takes the same step and invokes the callback only when it is non-null, so
        // a null callback leaves the click with no action of its own.
        switch (this.variant) {
            case 0:
                kotlin.jvm.functions.Function0 callback = this.callback;
                if (callback != null) {
                    callback.invoke();

                }

                break;
            case 1:
                callback = this.callback;
                if (callback != null) {
                    callback.invoke();
                }

                break;

            default:
                callback = this.callback;

                if (callback != null) {
                    callback.invoke();

                }
                break;
        }
    }
}
