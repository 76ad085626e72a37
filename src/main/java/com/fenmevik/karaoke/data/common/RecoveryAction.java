package com.fenmevik.karaoke.data.common;

/**
 * The recovery step RoomRealtimeManager takes for a room that went quiet: ping it, subscribe it
 * again, or reconnect the socket.
 */
public abstract class RecoveryAction {
    private RecoveryAction() {
    }

    public static final class Ping extends RecoveryAction {
        public final int roomId;

        public Ping(int roomId) {
            this.roomId = roomId;
        }
    }

    public static final class Resubscribe extends RecoveryAction {
        public final int roomId;
        public final String reason;

        public Resubscribe(int roomId, String reason) {
            this.roomId = roomId;
            this.reason = reason;
        }
    }

    public static final class Reconnect extends RecoveryAction {
        public final String reason;

        public Reconnect(String reason) {
            this.reason = reason;
        }
    }
}
