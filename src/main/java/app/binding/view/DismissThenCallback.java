/*
 * A no-argument function that dismisses the dialog DialogUtils currently holds and then runs an
 * optional follow-up. Every kind does the same and returns Unit.
 */
package app.binding.view;

import androidx.appcompat.app.AlertDialog;

public final class DismissThenCallback implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function0 next;

    public DismissThenCallback(kotlin.jvm.functions.Function0 function0, int i) {
        this.kind = i;
        this.next = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The dismiss runs before the follow-up. Each step is skipped when its reference
                // is null: with no dialog showing only the follow-up runs, and with no follow-up
                // only the dismiss runs.
                AlertDialog dialog = DialogUtils.currentDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                kotlin.jvm.functions.Function0 callback = this.next;
                if (callback != null) {
                    callback.invoke();
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                AlertDialog dialog2 = DialogUtils.currentDialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
                kotlin.jvm.functions.Function0 callback2 = this.next;
                if (callback2 != null) {
                    callback2.invoke();
                }
                return kotlin.Unit.INSTANCE;
            default:
                AlertDialog dialog3 = DialogUtils.currentDialog;
                if (dialog3 != null) {
                    dialog3.dismiss();
                }
                kotlin.jvm.functions.Function0 callback3 = this.next;
                if (callback3 != null) {
                    callback3.invoke();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
