package com.fenmevik.karaoke.data.common;

/**
 * The realtime status of one room as RoomRealtimeManager reports it to the room screen: its
 * subscription and session, the last transport event, the manual retry state, and what the screen
 * may show (enter the room, keep the loading cover, hold back the reconnect prompt).
 */
public final class SessionState {
    public final int roomId;
    public final boolean subscribed;
    public final RoomSessionSnapshot session;
    public final RoomTransportSnapshot transport;
    public final RoomManualRetrySnapshot manualRetry;
    /** The subscription rejection that blocks the room, or null. */
    public final String terminalFailureReason;
    public final boolean canEnterRoom;
    /** True while the room is rejected or subscribed but not READY yet. */
    public final boolean shouldKeepLoadingVisible;
    public final boolean ready;
    /** True while a rejection or a (re)subscription is in progress. */
    public final boolean shouldSuppressReconnectPrompt;

    public SessionState(int roomId, boolean subscribed, RoomSessionSnapshot session, RoomTransportSnapshot transport,
            RoomManualRetrySnapshot manualRetry, String terminalFailureReason, boolean canEnterRoom,
            boolean shouldKeepLoadingVisible, boolean ready, boolean shouldSuppressReconnectPrompt) {
        this.roomId = roomId;
        this.subscribed = subscribed;
        this.session = session;
        this.transport = transport;
        this.manualRetry = manualRetry;
        this.terminalFailureReason = terminalFailureReason;
        this.canEnterRoom = canEnterRoom;
        this.shouldKeepLoadingVisible = shouldKeepLoadingVisible;
        this.ready = ready;
        this.shouldSuppressReconnectPrompt = shouldSuppressReconnectPrompt;
    }
}
