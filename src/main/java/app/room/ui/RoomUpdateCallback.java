/*
 * Handles the reply to a room setting request from RoomSeatModeFragment. A non-null Room result
 * replaces the view model's current room, and a socket notification is sent for the room captured
 * when the request was made. The fragment is then dismissed. Action 1 also has the listening
 * RoomActivity announce the setting change and queue a RoomTaskFunction for its queue fragment. A
 * null result does nothing and leaves the fragment open.
 */
package app.room.ui;

import com.fenmevik.karaoke.data.common.AccountFilterLambda;
import com.fenmevik.karaoke.data.common.RoomRealtimeManager;
import com.fenmevik.karaoke.data.model.Room;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

import app.enums.MessageChannelType;
import app.room.RoomTaskFunction;

public final class RoomUpdateCallback implements kotlin.jvm.functions.Function1 {
    public final int actionId;
    public final RoomSeatModeFragment host;
    public final Room room;

    public RoomUpdateCallback(RoomSeatModeFragment host, Room room, int actionId) {
        this.actionId = actionId;
        this.host = host;
        this.room = room;
    }

    @Override
    public final Object invoke(Object result) {
        int action = this.actionId;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        RoomSeatModeFragment host = this.host;
        Room room = this.room;
        // The result is cast without a type check, so the request must deliver a Room or null.
        Room updatedRoom = (Room) result;

        switch (action) {
            case 0:
                RoomSeatModeFragment.Companion companion = RoomSeatModeFragment.Companion;

                if (updatedRoom != null) {
                    host.createViewModel().currentRoom.setValue(updatedRoom);

                    RoomRealtimeManager manager = RoomRealtimeManager.Companion.getInstance();
                    // The id comes from the room captured at request time, not from updatedRoom.
                    int roomId = room.getId();
                    manager.runOnSocket(
                        new AccountFilterLambda(manager, roomId, 3)
                    );

                    host.dismiss();
                }
                return unit;
            default:
                RoomSeatModeFragment.Companion companion2 = RoomSeatModeFragment.Companion;

                if (updatedRoom != null) {
                    host.createViewModel().currentRoom.setValue(updatedRoom);

                    RoomRealtimeManager manager2 = RoomRealtimeManager.Companion.getInstance();
                    int roomId2 = room.getId();
                    manager2.runOnSocket(new AccountFilterLambda(manager2, roomId2, 3));

                    // The listener is cast to RoomActivity, so any listener set on the host must
                    // be that activity.
                    OnSettingModeListener listener = host.listener;
                    if (listener != null) {
                        MessageChannelType mode = MessageChannelType.ROOM_SONG_QUEUE_MODE;
                        int type = mode.getType();
                        RoomActivity roomActivity = (RoomActivity) listener;
                        if (type == mode.getType()) {
                            roomActivity.announceSingMode("setting_changed");
                            roomActivity.whenQueueFragmentReady(
                                new RoomTaskFunction(2)
                            );
                        }
                    }

                    // dismiss comes last, so the room and the listener are updated before the
                    // fragment closes.
                    host.dismiss();
                }
                return unit;
        }
    }
}
