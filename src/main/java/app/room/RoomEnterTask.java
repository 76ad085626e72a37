/*
 * A no-argument action that works on a room activity with one int value. Kind 0 seats the current
 * user at that value and refreshes the seats. Kind 1 sends a room update that sets the value as
 * the new mode, and hands the response to a RoomModeCallback of kind 1.
 */
package app.room;

import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class RoomEnterTask implements Function0 {

    // 0: take a seat, 1: switch the room mode
    public final int kind;

    public final RoomActivity activity;

    /**
     * A seat index for kind 0 and a mode number for kind 1.
     */
    public final int value;

    public RoomEnterTask(RoomActivity roomActivity, int i) {
        this.kind = 0;
        this.activity = roomActivity;
        this.value = i;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        int i2 = this.value;
        RoomActivity roomActivity = this.activity;
        switch (i) {
            case 0:
                RoomActivity.Companion companion = RoomActivity.Companion;
                roomActivity.seatCurrentUser(i2);
                // The seats are refreshed in the same call, right after seating.
                roomActivity.refreshSeats();
                return unit;
            default:
                RoomActivity.Companion companion2 = RoomActivity.Companion;
                // The update body has a single key; for example, a value of 2 sends {"mode": 2}.
                HashMap map = new HashMap();
                map.put("mode", Integer.valueOf(i2));
                roomActivity.getViewModel().updateRoom(roomActivity.roomId, map, new RoomModeCallback(i2, 1, roomActivity));
                return unit;
        }
    }

    /**
     * The kind is fixed by which constructor is used: (activity, int) gives 0 and (int, activity)
     * gives 1.
     */
    public RoomEnterTask(int i, RoomActivity roomActivity) {
        this.kind = 1;
        this.value = i;
        this.activity = roomActivity;
    }
}
