package app.gartalin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Send side of a room's duet channel (PresenceRoom): join a room, leave it, and emit one outbound
 * event with its payload to the joined room.
 */
public interface SeatCommand {
    void emitToRoom(String event, int roomId, JSONObject payload) throws JSONException;

    void joinRoom(int roomId);

    void leaveRoom();
}
