/*
 * Dialog button action for the room screen, chosen by kind. Kind 0 leaves the room and then
 * dismisses the dialog. Any kind other than 0 or 1 dismisses first and then leaves. Kind 1
 * dismisses the dialog and, if the room is still live, minimizes the session in MiniSessionStore
 * and brings up MainActivity with a fade.
 */
package app.room;

import android.content.Intent;

import com.fenmevik.karaoke.MainActivity;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

import app.room.mini.MiniSessionStore;
import app.room.mini.RoomMiniSessionState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class RoomDialogDismissAction implements Function0 {

    public final int kind;

    public final androidx.appcompat.app.AlertDialog dialog;

    public final RoomActivity activity;

    /**
     * This two-argument constructor always sets kind 0. The three-argument constructor at the end
     * takes the kind explicitly.
     */
    public RoomDialogDismissAction(RoomActivity roomActivity, androidx.appcompat.app.AlertDialog e_2Var) {
        this.kind = 0;
        this.activity = roomActivity;
        this.dialog = e_2Var;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        RoomActivity roomActivity = this.activity;
        androidx.appcompat.app.AlertDialog e_2Var = this.dialog;
        switch (i) {
            case 0:
                RoomActivity.Companion companion = RoomActivity.Companion;
                roomActivity.exitRoom();
                if (e_2Var != null) {
                    e_2Var.dismiss();
                }
                return unit;
            case 1:
                if (e_2Var != null) {
                    RoomActivity.Companion companion2 = RoomActivity.Companion;
                    e_2Var.dismiss();
                }
                // Minimize the room and bring the main screen to the front
                if (roomActivity.roomId > 0 && !roomActivity.exiting && !roomActivity.isFinishing() && !roomActivity.isDestroyed()) {
                    // Reached only when roomId is positive, no exit is in progress and the
                    // activity is neither finishing nor destroyed; otherwise kind 1 only dismisses
                    // the dialog.
                    RoomMiniSessionState roomMiniSessionState = (RoomMiniSessionState) MiniSessionStore.mutableState.getValue();
                    // The session is minimized under the current roomId before MainActivity is
                    // started.
                    MiniSessionStore.minimizeSession(roomActivity.roomId);
                    Intent intent = MainActivity.Companion.newIntent(MainActivity.Companion, roomActivity);
                    intent.addFlags(131072);
                    roomActivity.startActivity(intent);
                    // Replaces the default transition with the app's fade-in and fade-out
                    // animations.
                    roomActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
                return unit;
            default:
                RoomActivity.Companion companion3 = RoomActivity.Companion;
                if (e_2Var != null) {
                    e_2Var.dismiss();
                }
                roomActivity.exitRoom();
                return unit;
        }
    }

    /**
     * Argument order is dialog, activity, kind. Every branch tolerates a null dialog.
     */
    public RoomDialogDismissAction(androidx.appcompat.app.AlertDialog e_2Var, RoomActivity roomActivity, int i) {
        this.kind = i;
        this.dialog = e_2Var;
        this.activity = roomActivity;
    }
}
