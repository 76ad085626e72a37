package app.message;

import app.room.RoomConnectionUiState;
import com.fenmevik.karaoke.data.common.SessionState;

/** Turns the room session status the realtime client publishes into what the room screen does next. */
public final class MessageBodyFormatter {

    private MessageBodyFormatter() {
    }

    /**
     * For one status of the room and whether its first bootstrap already ran: the loading stays
     * while the room is not ready and not rejected; a rejection is a terminal failure; the first
     * bootstrap completes once the room can be entered; live transport waits until the room is ready.
     */
    public static RoomConnectionUiState resolveUiState(SessionState state, boolean bootstrapped) {
        boolean failed = state.terminalFailureReason != null;
        boolean keepLoading = !failed && state.shouldKeepLoadingVisible;
        boolean completeBootstrap = !failed && !bootstrapped && state.canEnterRoom;
        boolean deferTransport = !state.ready;
        return new RoomConnectionUiState(keepLoading, failed, completeBootstrap, deferTransport);
    }
}
