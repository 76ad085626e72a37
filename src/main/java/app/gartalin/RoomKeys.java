package app.gartalin;

public abstract class RoomKeys {
    /** Builds a room-scoped key of the form {@code room_<roomId>_<seat>}. */
    public static String roomKey(int roomId, int seat) {
        // Example: roomKey(42, 1) gives room_42_1. Neither number is validated.
        return "room_" + roomId + "_" + seat;
    }
}
