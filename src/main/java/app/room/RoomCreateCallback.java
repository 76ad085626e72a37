/*
 * Single-argument callback for RoomCreateActivity whose meaning depends on mode. Mode 0 shows a
 * RoomConfig's room-creation note as the subtitle, mode 1 finishes the activity, and any other
 * mode handles a newly created Room. The argument is cast to the type each mode expects, so a
 * wrong type throws ClassCastException.
 */
package app.room;

import app.binding.view.AppUtilsKt;
import app.binding.view.DialogUtils;
import app.chat.DispatchAction;
import app.databinding.BlurScreenBinding;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Room;
import com.fenmevik.karaoke.data.model.RoomConfig;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomCreateActivity;

public final class RoomCreateCallback implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final RoomCreateActivity activity;

    public RoomCreateCallback(RoomCreateActivity roomCreateActivity, int mode) {
        this.mode = mode;
        this.activity = roomCreateActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        RoomCreateActivity roomCreateActivity = this.activity;
        switch (this.mode) {
            case 0:
                RoomConfig roomConfig = (RoomConfig) obj;
                ((BlurScreenBinding) roomCreateActivity.getViewBinding()).subtitleText.setText(roomConfig.getNote_create_room());
                return unit;
            // The integer is only unboxed; its value does not affect the result.
            case 1:
                ((Integer) obj).intValue();
                roomCreateActivity.finish();
                return unit;
            default:
                Room room = (Room) obj;
                // A private room shows a success toast and is entered at once. Otherwise a dialog
                // offers to enter now, through DispatchAction with code 28, or to cancel, which
                // finishes the activity.
                if (roomCreateActivity.isPrivate) {
                    AppUtilsKt.showToastRes(roomCreateActivity, R.string.msg_create_success, 1);
                    roomCreateActivity.enterRoom(room);
                    return unit;
                }
                DialogUtils.showDialogWithViewCommon(roomCreateActivity, null, R.string.mgs_room_remove_song_queue_playing, R.string.btn_room_come_now, new DispatchAction(roomCreateActivity, 28, room), R.string.text_cancel, new RoomCreateActions(roomCreateActivity, 0), false, 448);
                return unit;
        }
    }
}
