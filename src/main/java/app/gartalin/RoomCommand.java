/*
 * Represents one command sent for a room, with its type, ids, target queue song and expected state
 * version, plus optional song, request, asset and participant details. toJson builds the wire
 * object: it writes the five core fields every time and the optional ones only when they are
 * non-null. Otherwise the class is a plain value type whose equality and hash cover all nine
 * fields.
 */
package app.gartalin;

import app.util2.AppUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONException;
import org.json.JSONObject;

public final class RoomCommand {
    public final String assetHash;
    public final String commandId;
    public final int expectedStateVersion;
    /**
     * Nullable; left out of the JSON when null, otherwise written as a plain int.
     */
    public final Integer participantUserId;
    public final String queueSongId;
    public final String requestId;
    public final int roomId;
    /**
     * Nullable; when present it becomes a nested song object.
     */
    public final SongRef song;
    public final CommandType type;

    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // The type is sent by its wire value, not by its enum name.
        json.put("type", this.type.getWireValue());
        json.put("command_id", this.commandId);
        json.put("room_id", this.roomId);
        json.put("queue_song_id", this.queueSongId);
        json.put("expected_state_version", this.expectedStateVersion);
        SongRef songRef = this.song;
        // Inside the song object, song_id and title are always put, while artist, media_id and
        // media_hash are added only when non-null.
        if (songRef != null) {
            JSONObject json2 = new JSONObject();
            json2.put("song_id", songRef.songId);
            json2.put("title", songRef.songTitle);
            String str = songRef.artist;
            if (str != null) {
                json2.put("artist", str);
            }
            String str2 = songRef.mediaId;
            if (str2 != null) {
                json2.put("media_id", str2);
            }
            String str3 = songRef.mediaHash;
            if (str3 != null) {
                json2.put("media_hash", str3);
            }
            json.put("song", json2);
        }
        // Optional fields are left out entirely when null instead of being written as JSON null
        // values.
        String commandId2 = this.requestId;
        if (commandId2 != null) {
            json.put("request_id", commandId2);
        }
        String commandId3 = this.assetHash;
        if (commandId3 != null) {
            json.put("asset_hash", commandId3);
        }
        Integer commandId4 = this.participantUserId;
        if (commandId4 != null) {
            json.put("participant_user_id", commandId4.intValue());
        }
        return json;
    }

    /**
     * Compares all nine fields and returns false at the first mismatch; an optional field counts
     * as equal when both sides are null.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RoomCommand)) {
            return false;
        }
        RoomCommand roomGartaLinV2Command = (RoomCommand) obj;
        if (this.type != roomGartaLinV2Command.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.commandId, roomGartaLinV2Command.commandId)) {
            return false;
        }
        if (this.roomId != roomGartaLinV2Command.roomId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.queueSongId, roomGartaLinV2Command.queueSongId)) {
            return false;
        }
        if (this.expectedStateVersion != roomGartaLinV2Command.expectedStateVersion) {
            return false;
        }
        if (!Intrinsics.areEqual(this.song, roomGartaLinV2Command.song)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.requestId, roomGartaLinV2Command.requestId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.assetHash, roomGartaLinV2Command.assetHash)) {
            return false;
        }
        return Intrinsics.areEqual(this.participantUserId, roomGartaLinV2Command.participantUserId);
    }

    public final int hashCode() {
        // Fields are folded in the same order equals compares them, multiplying by 31 at each
        // step; song, requestId, assetHash and participantUserId each add 0 when null.
        int c = AppUtils.hashWithString(this.type.hashCode() * 31, 31, this.commandId);
        int c2 = AppUtils.hashWithString(AppUtils.hashWithInt(this.roomId, c, 31), 31, this.queueSongId);
        int b = AppUtils.hashWithInt(this.expectedStateVersion, c2, 31);
        SongRef songRef = this.song;
        int songHash = (b + (songRef == null ? 0 : songRef.hashCode())) * 31;
        String str = this.requestId;
        int requestHash = (songHash + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.assetHash;
        int assetHash = (requestHash + (str2 == null ? 0 : str2.hashCode())) * 31;
        Integer num = this.participantUserId;
        return assetHash + (num == null ? 0 : num.hashCode());
    }

    /**
     * Absent optional fields print as null in the log text.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("RoomGartaLinV2Command(type=");
        sb.append(this.type);
        sb.append(", commandId=");
        sb.append(this.commandId);
        sb.append(", roomId=");
        sb.append(this.roomId);
        sb.append(", queueSongId=");
        sb.append(this.queueSongId);
        sb.append(", expectedStateVersion=");
        sb.append(this.expectedStateVersion);
        sb.append(", song=");
        sb.append(this.song);
        sb.append(", requestId=");
        sb.append(this.requestId);
        sb.append(", assetHash=");
        sb.append(this.assetHash);
        sb.append(", participantUserId=");
        sb.append(this.participantUserId);
        sb.append(')');
        return sb.toString();
    }

    /**
     * type, commandId and queueSongId must be non-null; the other object arguments may be null.
     */
    public RoomCommand(CommandType duetCommand, String str, int i, String str2, int i2, SongRef songRef, String str3, String str4, Integer num) {
        Intrinsics.checkNotNullParameter(duetCommand, "type");
        Intrinsics.checkNotNullParameter(str, "commandId");
        Intrinsics.checkNotNullParameter(str2, "queueSongId");
        this.type = duetCommand;
        this.commandId = str;
        this.roomId = i;
        this.queueSongId = str2;
        this.expectedStateVersion = i2;
        this.song = songRef;
        this.requestId = str3;
        this.assetHash = str4;
        this.participantUserId = num;
    }

    // Bits in the mask mark optional arguments that fall back to null.
    public RoomCommand(CommandType duetCommand, String str, int i, String str2, int i2, SongRef songRef, String str3, String str4, Integer num, int i3, DefaultConstructorMarker object) {
        // Bits 32, 64, 128 and 256 belong to the sixth through ninth arguments: song, requestId,
        // assetHash and participantUserId. With a mask of 96 (32 + 64), song and requestId become
        // null whatever was passed, while assetHash and participantUserId pass through. The first
        // five arguments are always passed unchanged.
        this(duetCommand, str, i, str2, i2, (i3 & 32) != 0 ? null : songRef, (i3 & 64) != 0 ? null : str3, (i3 & 128) != 0 ? null : str4, (i3 & 256) != 0 ? null : num);
    }
}
