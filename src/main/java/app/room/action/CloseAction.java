package app.room.action;

import app.room.mini.MiniRoomBubble;
import app.room.mini.MiniSessionStore;
import app.room.mini.RoomMiniSessionState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The mini-room bubble's close button: asks the minimised room to close. MiniSessionStore ends the
 * session and emits CloseRoom only when the bubble's room is still the active one.
 */
public final class CloseAction implements Function0<Unit> {
    public final MiniRoomBubble bubble;

    public CloseAction(MiniRoomBubble bubble) {
        this.bubble = bubble;
    }

    @Override
    public final Unit invoke() {
        RoomMiniSessionState current = MiniSessionStore.stateFlow.getValue();
        MiniSessionStore.requestClose(current.roomId);
        return Unit.INSTANCE;
    }
}
