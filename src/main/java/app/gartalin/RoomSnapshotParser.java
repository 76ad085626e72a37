/*
 * A snapshot reads its session, and the session in turn reads its song and playback objects.
 * Command results and time-sync answers are read on their own. Each reader gathers every required
 * value first and gives null if any is missing, so a single unreadable nested object voids the
 * whole packet. Optional values are read only once the required ones have passed.
 */
package app.gartalin;

import app.di.JsonUtils;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the room socket's duet packets into the app's objects, in the wire names of the app's own
 * readers (GartaLinUser.fromJson, RequestParser; times in *_ms):
 * snapshot {schema_version, server_time_ms, capabilities {requester_can_withdraw}, session, requests [request]},
 * session {schema_version, session_id, room_id, queue_song_id, owner user, song {song_id, title, artist, media_id,
 * media_hash}, pairing_state, selected_request_id, selected_partner user, matching_deadline_ms, playback {phase,
 * asset_hash, starts_at_ms, singer_a_ready, singer_b_ready, transport_ready, media_readiness_deadline_ms},
 * state_version, created_at_ms, updated_at_ms}, and a command result {command_id, accepted, code, state_version,
 * processed_at_ms}. A packet that lacks a required value gives null; a request that does not parse is left out.
 */
public final class RoomSnapshotParser {
    private RoomSnapshotParser() {
    }

    /**
     * Requires schema_version, server_time_ms and a session that reads. The session is parsed
     * before the check, so a session that does not read voids the whole snapshot.
     */
    public static RoomSnapshot snapshot(JSONObject json) {
        Integer schemaVersion = JsonUtils.intOrNull("schema_version", json);
        Long serverTime = JsonUtils.longOrNull("server_time_ms", json);
        JSONObject sessionJson = JsonUtils.objectOrNull("session", json);
        GartaLinV2Session session = sessionJson == null ? null : session(sessionJson);
        if (schemaVersion == null || serverTime == null || session == null) {
            return null;
        }
        JSONObject caps = JsonUtils.objectOrNull("capabilities", json);
        // Capabilities are optional and stay null when absent. optBoolean reads a missing
        // requester_can_withdraw as false.
        RoomGartaLinV2Capabilities capabilities = caps == null ? null : new RoomGartaLinV2Capabilities(caps.optBoolean("requester_can_withdraw"));
        // Wraps GartaLinRequest.Companion.fromJson. A null from invoke leaves that request out
        // instead of voiding the snapshot.
        RequestParser parser = new RequestParser(1, GartaLinRequest.Companion, GartaLinRequest.Companion.class, "fromJson",
                "fromJson(Lorg/json/JSONObject;)Lapp/gartalin/GartaLinRequest;", 0);
        List<GartaLinRequest> requests = new ArrayList<>();
        JSONArray array = json.optJSONArray("requests");
        // A missing requests array gives an empty list, and an element that is not an object is
        // skipped.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            GartaLinRequest request = item == null ? null : parser.invoke(item);
            if (request != null) {
                requests.add(request);
            }
        }
        return new RoomSnapshot(schemaVersion, serverTime, capabilities, session, requests);
    }

    /**
     * Requires eleven values: every one checked below except selected_request_id, selected_partner
     * and matching_deadline_ms, which may be null.
     */
    public static GartaLinV2Session session(JSONObject json) {
        Integer schemaVersion = JsonUtils.intOrNull("schema_version", json);
        String sessionId = JsonUtils.stringOrNull("session_id", json);
        Integer roomId = JsonUtils.intOrNull("room_id", json);
        String queueSongId = JsonUtils.stringOrNull("queue_song_id", json);
        JSONObject ownerJson = JsonUtils.objectOrNull("owner", json);
        GartaLinUser owner = ownerJson == null ? null : GartaLinUser.Companion.fromJson(ownerJson);
        JSONObject songJson = JsonUtils.objectOrNull("song", json);
        SongRef song = songJson == null ? null : song(songJson);
        // fromWireValue trims and ignores case, but an unknown or missing pairing_state gives null
        // here and so voids the session; it does not fall back to SOLO the way fromPairingState
        // does.
        DuetPhase pairingState = DuetPhase.Companion.fromWireValue(JsonUtils.stringOrNull("pairing_state", json));
        JSONObject playbackJson = JsonUtils.objectOrNull("playback", json);
        PlaybackStatusHolder playback = playbackJson == null ? null : playback(playbackJson);
        Integer stateVersion = JsonUtils.intOrNull("state_version", json);
        Long createdAt = JsonUtils.longOrNull("created_at_ms", json);
        Long updatedAt = JsonUtils.longOrNull("updated_at_ms", json);
        if (schemaVersion == null || sessionId == null || roomId == null || queueSongId == null || owner == null || song == null
                || pairingState == null || playback == null || stateVersion == null || createdAt == null || updatedAt == null) {
            return null;
        }
        // The partner is read only after the required values pass, and its absence is allowed.
        JSONObject partnerJson = JsonUtils.objectOrNull("selected_partner", json);
        GartaLinUser partner = partnerJson == null ? null : GartaLinUser.Companion.fromJson(partnerJson);
        return new GartaLinV2Session(schemaVersion, sessionId, roomId, queueSongId, owner, song, pairingState,
                JsonUtils.stringOrNull("selected_request_id", json), partner, JsonUtils.longOrNull("matching_deadline_ms", json),
                playback, stateVersion, createdAt, updatedAt);
    }

    /**
     * Needs song_id and title; artist, media_id and media_hash may be null.
     */
    public static SongRef song(JSONObject json) {
        Integer songId = JsonUtils.intOrNull("song_id", json);
        String title = JsonUtils.stringOrNull("title", json);
        if (songId == null || title == null) {
            return null;
        }
        return new SongRef(songId, title, JsonUtils.stringOrNull("artist", json), JsonUtils.stringOrNull("media_id", json),
                JsonUtils.stringOrNull("media_hash", json));
    }

    public static PlaybackStatusHolder playback(JSONObject json) {
        String wire = JsonUtils.stringOrNull("phase", json);
        PlaybackPhase phase = null;
        // Matches exactly and with case, unlike DuetPhase. A missing phase leaves wire null, which
        // equals no value, so the method returns null.
        for (PlaybackPhase value : PlaybackPhase.values()) {
            if (value.getWireValue().equals(wire)) {
                phase = value;
            }
        }
        if (phase == null) {
            return null;
        }
        // A missing readiness flag reads as false.
        return new PlaybackStatusHolder(phase, JsonUtils.stringOrNull("asset_hash", json), JsonUtils.longOrNull("starts_at_ms", json),
                json.optBoolean("singer_a_ready"), json.optBoolean("singer_b_ready"), json.optBoolean("transport_ready"),
                JsonUtils.longOrNull("media_readiness_deadline_ms", json));
    }

    public static CommandResult2 commandResult(JSONObject json) {
        String commandId = JsonUtils.stringOrNull("command_id", json);
        String code = JsonUtils.stringOrNull("code", json);
        Integer stateVersion = JsonUtils.intOrNull("state_version", json);
        // accepted is checked with has because optBoolean would read a missing key as false and
        // make it look like a rejection.
        if (commandId == null || code == null || stateVersion == null || !json.has("accepted")) {
            return null;
        }
        Long processedAt = JsonUtils.longOrNull("processed_at_ms", json);
        // A missing processed_at_ms becomes 0.
        return new CommandResult2(commandId, json.optBoolean("accepted"), code, stateVersion, processedAt != null ? processedAt : 0L);
    }

    /** A time-sync result {request_id, client_time_ms, server_time_ms}: the ping it answers and the server's clock, or null. */
    public static CommandAck timeSyncAck(JSONObject json) {
        // Of the three fields, only request_id and server_time_ms are read; for example
        // {request_id "r1", server_time_ms 1000} gives CommandAck("r1", 1000).
        String requestId = JsonUtils.stringOrNull("request_id", json);
        Long serverTime = JsonUtils.longOrNull("server_time_ms", json);
        if (requestId == null || serverTime == null) {
            return null;
        }
        return new CommandAck(requestId, serverTime);
    }
}
