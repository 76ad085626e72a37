/*
 * A no-argument callback with two behaviours, chosen by which constructor is used. For a
 * SingActivity it winds a failed finalize back to the idle state and shows a toast. For a
 * RoomActivity it either opens the dialog for the stored Lixi or updates another room's state.
 */
package app.sing;

import app.binding.view.AppUtilsKt;
import app.viewmodel.BaseActivity;
import com.fenmevik.karaoke.data.model.Lixi;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SingStateAction implements Function0 {
    public final int kind;
    public final BaseActivity activity;
    public final int index;
    public final Object data;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                SingActivity activity = (SingActivity) this.activity;
                activity.setFinalizeStarted(false);
                activity.setProcessingPrepared(false);
                activity.hideLoading();
                activity.setState(FlowState.IDLE);
                // The message string stored as data is handed to markFailed with the FINALIZE job
                // kind, after the flags and state have been reset.
                activity.taskManager.markFailed(JobKind.FINALIZE, (String) this.data);
                // In this branch index is the value handed to showToastRes.
                AppUtilsKt.showToastRes(activity, this.index, 5);
                return Unit.INSTANCE;
            default:
                RoomActivity activity2 = (RoomActivity) this.activity;
                Lixi lixi = (Lixi) this.data;
                int roomId = activity2.roomId;
                int index = this.index;
                // Example: with roomId 12, an index of 12 opens the dialog, 7 updates room 7's
                // state, and 0 or a negative index does nothing.
                if (index == roomId) {
                    activity2.showLixiOpenDialog(lixi);
                } else if (index > 0) {
                    RoomActivity.updateRoomState(index, activity2);
                }
                return Unit.INSTANCE;
        }
    }

    public SingStateAction(RoomActivity activity, int index, Lixi lixi) {
        this.kind = 1;
        this.activity = activity;
        this.index = index;
        this.data = lixi;
    }

    /**
     * The parameter order differs from the room constructor: the message comes before the index
     * here.
     */
    public SingStateAction(SingActivity activity, String message, int index) {
        this.kind = 0;
        this.activity = activity;
        this.data = message;
        this.index = index;
    }
}
