/*
 * Dismiss listener whose kind picks what gets cleared. Kinds 0 to 5 take an AlertDialog and null
 * out the matching static slot in DialogUtils: the loading slot for kind 0 and the current slot
 * for the others. Any other kind takes a RoomActivity and tears down its confirm-dialog state.
 */
package app.binding.view;

import android.content.DialogInterface;
import android.os.CountDownTimer;

import androidx.appcompat.app.AlertDialog;

import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DismissHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0 -> {
                // Identity check: if another dialog has already replaced this one in the slot, the
                // newer reference stays in place.
                if (DialogUtils.loadingDialog == ((AlertDialog) this.target)) {
                    DialogUtils.loadingDialog = null;
                }
            }
            case 1 -> {
                if (DialogUtils.currentDialog == ((AlertDialog) this.target)) {
                    DialogUtils.currentDialog = null;
                }
            }
            case 2 -> {
                if (DialogUtils.currentDialog == ((AlertDialog) this.target)) {
                    DialogUtils.currentDialog = null;
                }
            }
            case 3 -> {
                if (DialogUtils.currentDialog == ((AlertDialog) this.target)) {
                    DialogUtils.currentDialog = null;
                }
            }
            case 4 -> {
                if (DialogUtils.currentDialog == ((AlertDialog) this.target)) {
                    DialogUtils.currentDialog = null;
                }
            }
            case 5 -> {
                if (DialogUtils.currentDialog == ((AlertDialog) this.target)) {
                    DialogUtils.currentDialog = null;
                }
            }
            default -> {
                // Cancels the running countdown before dropping the reference, so its callbacks
                // stop once the confirm dialog closes.
                RoomActivity roomActivity = (RoomActivity) this.target;
                CountDownTimer countDownTimer = roomActivity.countDownTimer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                roomActivity.countDownTimer = null;
                roomActivity.confirmDialog = null;
            }
        }
    }
}
