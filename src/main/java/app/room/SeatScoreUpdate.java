/*
 * Logs a seat score update for a receiver and then applies the given seat at the given index
 * through RoomActivity.updateSeat. Mode 0 labels the log line KTV, and every other mode labels it
 * CHAT. The seat update is the same in both branches.
 */
package app.room;

import app.binding.view.AppUtilsKt;
import com.fenmevik.karaoke.data.model.RoomSeat;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SeatScoreUpdate implements Function0 {
    public final int mode;
    public final int index;
    public final int receiverId;
    public final RoomActivity activity;
    public final RoomSeat seat;

    /**
     * The arguments are ordered index, receiverId, activity, seat, then mode. This differs from
     * the field order, so callers must follow the constructor.
     */
    public SeatScoreUpdate(int index, int receiverId, RoomActivity activity, RoomSeat seat, int mode) {
        super();
        this.mode = mode;
        this.index = index;
        this.receiverId = receiverId;
        this.activity = activity;
        this.seat = seat;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        RoomSeat roomseat = this.seat;
        RoomActivity roomactivity = this.activity;
        int receiverId = this.receiverId;
        int index = this.index;
        switch (mode) {
            case 0:
                RoomActivity.Companion companion = RoomActivity.Companion;
                AppUtilsKt.logMessage("updateScoreSeat KTV index=" + index + " receiverId=" + receiverId);
                // The log line is written before the update, so it appears even if updateSeat
                // fails.
                roomactivity.updateSeat(index, roomseat);
                break;
            default:
                RoomActivity.Companion companion2 = RoomActivity.Companion;
                AppUtilsKt.logMessage("updateScoreSeat CHAT index=" + index + " receiverId=" + receiverId);
                roomactivity.updateSeat(index, roomseat);
                break;
        }
        return unit;
    }
}
