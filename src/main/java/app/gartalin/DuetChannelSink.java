package app.gartalin;

import org.json.JSONObject;

/**
 * What a room's duet channel (PresenceRoom) hands its transport, by kind: 0 (snapshotSink) a
 * snapshot packet, read into a RoomSnapshot, and 1 (commandResultSink) a command result, both
 * handed to the GartaLinTransport (target); 2 (the channel's ready callback; target is the
 * PresenceRoom) asks the room for its snapshot once the channel is ready; 3 (timeSyncSink; target
 * is the GartaLinV2Controller) a time-sync result, read into a CommandAck for the controller's
 * clock (PingResultHandler). Packets that do not read are logged and dropped.
 */
public final class DuetChannelSink implements SeatRequestCommand, kotlin.jvm.functions.Function0 {
    public final Object target;
    public final kotlin.jvm.functions.Function1 logger;
    public final int kind;

    public DuetChannelSink(Object target, kotlin.jvm.functions.Function1 logger, int kind) {
        this.target = target;
        this.logger = logger;
        this.kind = kind;
    }

    @Override
    public final void onPayload(int roomId, Object payload) {
        JSONObject json = payload instanceof JSONObject ? (JSONObject) payload : null;
        if (this.kind == 0) {
            RoomSnapshot snapshot = json == null ? null : RoomSnapshotParser.snapshot(json);
            if (snapshot == null) {
                this.logger.invoke("snapshot_dropped room=" + roomId + " reason=unreadable");
                return;
            }
            ((GartaLinTransport) this.target).deliver(new ServerEvent.ReceivedSnapshot(snapshot));
        } else if (this.kind == 3) {
            CommandAck ack = json == null ? null : RoomSnapshotParser.timeSyncAck(json);
            if (ack == null) {
                this.logger.invoke("time_sync_dropped room=" + roomId + " reason=unreadable");
                return;
            }
            new PingResultHandler((GartaLinV2Controller) this.target, 2).invoke(ack);
        } else {
            CommandResult2 result = json == null ? null : RoomSnapshotParser.commandResult(json);
            if (result == null) {
                this.logger.invoke("command_result_dropped room=" + roomId + " reason=unreadable");
                return;
            }
            ((GartaLinTransport) this.target).deliver(new ServerEvent.ReceivedCommandResult(result));
        }
    }

    /** Kind 2: the channel is ready; asks for the room's snapshot. */
    @Override
    public final Object invoke() {
        PresenceRoom room = (PresenceRoom) this.target;
        Integer roomId;
        synchronized (room.lock) {
            roomId = room.roomId;
        }
        if (roomId != null) {
            try {
                JSONObject request = new JSONObject();
                request.put("room_id", roomId.intValue());
                room.emitToRoom("duet-live-v2-snapshot-request", roomId, request);
            } catch (org.json.JSONException e) {
                this.logger.invoke("snapshot_request_failed room=" + roomId + " " + e.getMessage());
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
