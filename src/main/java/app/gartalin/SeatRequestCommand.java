package app.gartalin;

/**
 * Receives one inbound duet packet (snapshot, command result or time-sync result) of the room it
 * was registered for; PayloadForwarder calls it only while that room is still joined.
 */
public interface SeatRequestCommand {
    void onPayload(int roomId, Object payload);
}
