/*
 * Sends the room setting being edited in the seat mode fragment. Action 0 uses host.type to choose
 * between the on-seat mode and the auto-next-song flag. It passes that value to the view model's
 * sendRequest along with a RoomUpdateCallback that handles the reply. Any other action returns the
 * host's activity.
 */
package app.room.ui;

import com.fenmevik.karaoke.data.model.Room;

import app.enums.MessageChannelType;

import java.util.HashMap;

public final class RoomSettingToggle implements kotlin.jvm.functions.Function0 {
    public final int actionId;
    public final RoomSeatModeFragment host;

    public RoomSettingToggle(RoomSeatModeFragment host, int actionId) {
        this.actionId = actionId;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        int action = this.actionId;

        RoomSeatModeFragment host = this.host;

        switch (action) {
            case 0:
                RoomSeatModeFragment.Companion companion = RoomSeatModeFragment.Companion;

                Room room = host.createViewModel().currentRoom.getValue();
                // A missing current room, or a type that is neither ROOM_SEAT_MODE nor
                // ROOM_SONG_QUEUE_MODE, sends nothing and still returns kotlin.Unit.
                if (room != null) {
                    int i = host.type;
                    if (i == MessageChannelType.ROOM_SEAT_MODE.getType()) {
                        HashMap<String, Object> data = new HashMap<>();
                        data.put("on_seat_mode", host.seatMode);
                        // Callback action 0 stores the returned room, notifies the socket and
                        // dismisses the fragment.
                        host.createViewModel().sendRequest(
                            room.getId(),
                            data,
                            new RoomUpdateCallback(host, room, 0)
                        );
                    } else if (i == MessageChannelType.ROOM_SONG_QUEUE_MODE.getType()) {
                        HashMap<String, Object> data = new HashMap<>();
                        // The boolean is sent as an int: true gives auto_next_song 1, false gives
                        // 0. Callback action 1 also informs the host's listener.
                        if (host.autoNextSong) {
                            data.put("auto_next_song", 1);
                        } else {
                            data.put("auto_next_song", 0);
                        }
                        host.createViewModel().sendRequest(
                            room.getId(),
                            data,
                            new RoomUpdateCallback(host, room, 1)
                        );
                    }
                }
                return kotlin.Unit.INSTANCE;
            default:
                RoomSeatModeFragment.Companion companion2 = RoomSeatModeFragment.Companion;
                return host.requireActivity();
        }
    }
}
