/*
 * Callback that copies a Room and its config into the RoomActivity view model. Both mode branches
 * do the same work, so mode has no effect on the result.
 */
package app.room;

import com.fenmevik.karaoke.data.model.Room;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

public final class RoomDataCallback implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final RoomActivity activity;

    public RoomDataCallback(RoomActivity roomActivity, int mode) {
        this.mode = mode;
        this.activity = roomActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                Room room = (Room) obj;
                // The config is stored before the room itself, in the same order in both branches;
                // a null argument throws on getConfig.
                this.activity.getViewModel().roomConfigData.setValue(room.getConfig());
                this.activity.getViewModel().roomData.setValue(room);
                break;
            default:
                Room room2 = (Room) obj;
                this.activity.getViewModel().roomConfigData.setValue(room2.getConfig());
                this.activity.getViewModel().roomData.setValue(room2);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
