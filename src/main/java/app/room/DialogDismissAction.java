/*
 * A no-argument callback that closes the AlertDialog it was built with. Every branch, kinds 0 to 3
 * and the default for any other value, ends the same way: the dialog is dismissed if it is not
 * null, and Unit is returned. The kind does not change the outcome.
 */
package app.room;

import com.fenmevik.karaoke.ui.screen.profile.ProfileFragment;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomCreateActivity;

import app.room.ui.RoomDetailFragment;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class DialogDismissAction implements Function0 {

    /**
     * Selects a branch of the switch. Values 0 to 3 have their own cases and anything else falls
     * to default, yet all of them dismiss alike.
     */
    public final int kind;

    public final androidx.appcompat.app.AlertDialog dialog;

    /**
     * Note the argument order: the dialog comes first and then the kind. The dialog may be null.
     */
    public DialogDismissAction(androidx.appcompat.app.AlertDialog e_2Var, int i) {
        this.kind = i;
        this.dialog = e_2Var;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        androidx.appcompat.app.AlertDialog e_2Var = this.dialog;
        switch (i) {
            case 0:
                RoomActivity.Companion companion = RoomActivity.Companion;
                // The null check lets callers pass no dialog; invoke then just returns Unit.
                if (e_2Var != null) {
                    e_2Var.dismiss();
                }
                return unit;
            case 1:
                RoomActivity.Companion companion2 = RoomActivity.Companion;
                if (e_2Var != null) {
                    e_2Var.dismiss();
                }
                return unit;
            case 2:
                RoomCreateActivity.Companion companion3 = RoomCreateActivity.Companion;
                if (e_2Var != null) {
                    e_2Var.dismiss();
                }
                return unit;
            case 3:
                RoomDetailFragment.Companion companion4 = RoomDetailFragment.Companion;
                if (e_2Var != null) {
                    e_2Var.dismiss();
                }
                return unit;
            default:
                ProfileFragment.Companion companion5 = ProfileFragment.Companion;
                if (e_2Var != null) {
                    e_2Var.dismiss();
                }
                return unit;
        }
    }
}
