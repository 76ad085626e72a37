package app.binding.view;

import androidx.appcompat.app.y_2;

/**
 * Every kind does the same thing: it dismisses the current dialog, then runs next.
 */
public final class DismissThenCallback implements gv.a_2 {
    public final int kind;
    public final gv.a_2 next;

    public DismissThenCallback(gv.a_2 function0, int i) {
        this.kind = i;
        this.next = function0;
    }

    @Override
    public final Object e() {
        switch (this.kind) {
            case 0:
                y_2 dialog = DialogUtils.currentDialog;
                if (dialog != null) {
                    // Dismissing first means a dialog opened by the callback is not the one closed
                    // here.
                    dialog.dismiss();
                }
                // next may be null. Then only the dismissal happens.
                gv.a_2 callback = this.next;
                if (callback != null) {
                    callback.e();
                }
                return ru.q0_2.a;
            case 1:
                y_2 dialog2 = DialogUtils.currentDialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
                gv.a_2 callback2 = this.next;
                if (callback2 != null) {
                    callback2.e();
                }
                return ru.q0_2.a;
            default:
                y_2 dialog3 = DialogUtils.currentDialog;
                if (dialog3 != null) {
                    dialog3.dismiss();
                }
                gv.a_2 callback3 = this.next;
                if (callback3 != null) {
                    callback3.e();
                }
                return ru.q0_2.a;
        }
    }
}
