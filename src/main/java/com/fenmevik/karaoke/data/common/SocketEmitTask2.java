/*
 * A Function1 that carries one socket emit or one database read, chosen by branch. Branch 0 leaves
 * the private comment channel named from id and clears the manager's and RoomConstants' record of
 * the subscribed channel. Branch 1 sends a prepared JSON object as a client room event on the room
 * channel for id. Branches 2 to 8 serialize a room model or map with Gson, wrap it with
 * AppUtils.putRoomEvent and emit it under a fixed event name. Any other branch looks up a
 * recording by recordingId on a SQLite connection and maps the first row to a RecordingEntity, or
 * returns null.
 */
package com.fenmevik.karaoke.data.common;

import kotlin.Unit;
import app.util2.AppUtils;
import com.google.gson.GsonBuilder;
import com.fenmevik.karaoke.data.model.Lixi;
import com.fenmevik.karaoke.data.model.RoomComment;
import com.fenmevik.karaoke.data.model.RoomGift;
import com.fenmevik.karaoke.data.model.RoomSeat;
import com.fenmevik.karaoke.data.model.RoomSong;
import com.fenmevik.karaoke.data.model.SoundItem;
import app.enums.RoomConstants;
import app.billing.RecordingDao;
import androidx.room.util.SQLiteStatementUtil;
import app.entity.MetaDraft;
import app.entity.RecordingEntity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * id feeds the channel name for branch 0, roomChannelName for branch 1, putRoomEvent for branches
 * 2 to 8 and the query's recordingId otherwise.
 */
public final class SocketEmitTask2 implements Function1 {
    public final int branch;
    public final int id;
    public final Object payload;

    /**
     * Always branch 1: payload is the event data, and id picks the room channel.
     */
    public SocketEmitTask2(RoomRealtimeManager roomRealtimeManager, int id, JSONObject payload) {
        this.branch = 1;
        this.id = id;
        this.payload = payload;
    }

    /**
     * The caller's branch must match the payload's type, because invoke casts it: 0
     * ChatSocketManager, 2 RoomComment, 3 RoomSeat, 4 RoomGift, 5 SoundItem, 6 RoomSong, 7 Lixi, 8
     * HashMap, anything else RecordingDao; a mismatch fails with ClassCastException inside invoke.
     */
    public SocketEmitTask2(Object payload, int id, int branch) {
        this.branch = branch;
        this.payload = payload;
        this.id = id;
    }

    /**
     * Same branch-to-payload mapping as the constructor above.
     */
    public SocketEmitTask2(Object payload, RoomRealtimeManager roomRealtimeManager, int id, int branch) {
        this.branch = branch;
        this.payload = payload;
        this.id = id;
    }

    /**
     * obj must be a SocketConnection for branches 0 to 8 and a SQLiteConnection otherwise; socket
     * branches return Unit, and the query returns a RecordingEntity or null.
     */
    @Override
    public final Object invoke(Object obj) {
        try {
            Unit unit = Unit.INSTANCE;
            int i = this.id;
            Object payload = this.payload;
            switch (this.branch) {
                case 0:
                    ChatSocketManager socketManager = (ChatSocketManager) payload;
                    SocketConnection socket = (SocketConnection) obj;
                    ChatSocketManager.Companion companion = ChatSocketManager.Companion;
                    Intrinsics.checkNotNullParameter(socket, "socket");
                    // For id 42 the channel is karaokevietnam-private-comment-42.
                    String str = "karaokevietnam-private-comment-" + i;
                    // getClass() on the manager only makes a null manager fail with
                    // NullPointerException before anything is emitted.
                    socketManager.getClass();
                    socket.socket.emit("unsubscribe", new Object[]{new JSONObject().put("channel", str)});
                    // Both records are set to null without checking that they named this channel.
                    socketManager.subscribedChannel = null;
                    ((LocalPreferenceStore) socketManager.channelStateStore).getClass();
                    RoomConstants.currentSubscribedChannel = null;
                    return unit;
                case 1:
                    JSONObject jsonObject = (JSONObject) payload;
                    SocketConnection socket2 = (SocketConnection) obj;
                    RoomRealtimeManager.Companion companion2 = RoomRealtimeManager.Companion;
                    Intrinsics.checkNotNullParameter(socket2, "socket");
                    // The event data goes in untouched; only the channel, from
                    // roomChannelName(id), and the fixed event name are added around it.
                    JSONObject roomEvent = new JSONObject()
                            .put("channel", RoomRealtimeManager.roomChannelName(i)).put("event", "karaokevietnam-client-room-event").put("data", jsonObject);
                    // The wrapped event is sent as the single element of the argument array under
                    // client event.
                    socket2.socket.emit("client event", new Object[]{roomEvent});
                    return unit;
                case 2:
                    RoomComment roomComment = (RoomComment) payload;
                    SocketConnection socket3 = (SocketConnection) obj;
                    RoomRealtimeManager.Companion companion3 = RoomRealtimeManager.Companion;
                    Intrinsics.checkNotNullParameter(socket3, "socket");
                    // Gson turns the model into a JSON string and JSONObject parses it back,
                    // giving an org.json tree that can be nested in the message. Gson's default
                    // leaves out null fields, and a new Gson instance is built on each call.
                    String json2 = new GsonBuilder().create().toJson(roomComment);
                    JSONObject jsonObject2 = new JSONObject(json2);
                    JSONObject message2 = new JSONObject();
                    // The object returned by AppUtils.putRoomEvent, given id and message2, becomes
                    // the data part: it receives the comment under message and is then attached to
                    // message2 under data.
                    JSONObject data2 = AppUtils.putRoomEvent(i, message2, "channel",
                            "event", "karaokevietnam-client-message-room");
                    data2.put("message", jsonObject2);
                    message2.put("data", data2);
                    // Comments, gifts, sound effects, Lixi and admin-change payloads all go out as
                    // client event; seats and songs use their own socket events.
                    socket3.socket.emit("client event", new Object[]{message2});
                    return unit;
                case 3:
                    RoomSeat roomSeat = (RoomSeat) payload;
                    SocketConnection socket4 = (SocketConnection) obj;
                    RoomRealtimeManager.Companion companion4 = RoomRealtimeManager.Companion;
                    Intrinsics.checkNotNullParameter(socket4, "socket");
                    // Seat, gift, sound, song, Lixi and map payloads follow the same serialize,
                    // reparse and wrap steps as the comment branch, differing only in key and
                    // event names.
                    String json3 = new GsonBuilder().create().toJson(roomSeat);
                    JSONObject jsonObject3 = new JSONObject(json3);
                    JSONObject message3 = new JSONObject();
                    JSONObject data3 = AppUtils.putRoomEvent(i, message3, "channel",
                            "event", "add-seat-queue");
                    // Unlike the client event branches, the seat is sent on seatEvent, with the
                    // event name add-seat-queue.
                    data3.put("seat", jsonObject3);
                    message3.put("data", data3);
                    socket4.socket.emit("seatEvent", new Object[]{message3});
                    return unit;
                case 4:
                    RoomGift roomGift = (RoomGift) payload;
                    SocketConnection socket5 = (SocketConnection) obj;
                    RoomRealtimeManager.Companion companion5 = RoomRealtimeManager.Companion;
                    Intrinsics.checkNotNullParameter(socket5, "socket");
                    String json4 = new GsonBuilder().create().toJson(roomGift);
                    // A null gift serializes to the text null, which the JSONObject constructor
                    // rejects with a JSONException.
                    JSONObject jsonObject4 = new JSONObject(json4);
                    JSONObject message4 = new JSONObject();
                    JSONObject data4 = AppUtils.putRoomEvent(i, message4, "channel",
                            "event", "karaokevietnam-client-gift-room");
                    data4.put("roomGift", jsonObject4);
                    message4.put("data", data4);
                    socket5.socket.emit("client event", new Object[]{message4});
                    return unit;
                case 5:
                    SoundItem soundItem = (SoundItem) payload;
                    SocketConnection socket6 = (SocketConnection) obj;
                    RoomRealtimeManager.Companion companion6 = RoomRealtimeManager.Companion;
                    Intrinsics.checkNotNullParameter(socket6, "socket");
                    String json5 = new GsonBuilder().create().toJson(soundItem);
                    JSONObject jsonObject5 = new JSONObject(json5);
                    JSONObject message5 = new JSONObject();
                    JSONObject data5 = AppUtils.putRoomEvent(i, message5, "channel",
                            "event", "karaokevietnam-client-sound-effect-event");
                    data5.put("soundEffect", jsonObject5);
                    message5.put("data", data5);
                    socket6.socket.emit("client event", new Object[]{message5});
                    return unit;
                case 6:
                    RoomSong roomSong = (RoomSong) payload;
                    SocketConnection socket7 = (SocketConnection) obj;
                    RoomRealtimeManager.Companion companion7 = RoomRealtimeManager.Companion;
                    Intrinsics.checkNotNullParameter(socket7, "socket");
                    String json6 = new GsonBuilder().create().toJson(roomSong);
                    JSONObject jsonObject6 = new JSONObject(json6);
                    JSONObject message6 = new JSONObject();
                    JSONObject data6 = AppUtils.putRoomEvent(i, message6, "channel",
                            "event", "song-add");
                    data6.put("song", jsonObject6);
                    message6.put("data", data6);
                    // Songs go out on songEvent rather than client event.
                    socket7.socket.emit("songEvent", new Object[]{message6});
                    return unit;
                case 7:
                    Lixi lixi = (Lixi) payload;
                    SocketConnection socket8 = (SocketConnection) obj;
                    RoomRealtimeManager.Companion companion8 = RoomRealtimeManager.Companion;
                    Intrinsics.checkNotNullParameter(socket8, "socket");
                    String json7 = new GsonBuilder().create().toJson(lixi);
                    JSONObject jsonObject7 = new JSONObject(json7);
                    JSONObject message7 = new JSONObject();
                    JSONObject data7 = AppUtils.putRoomEvent(i, message7, "channel",
                            "event", "karaokevietnam-client-new-lixi");
                    data7.put("lixi", jsonObject7);
                    message7.put("data", data7);
                    socket8.socket.emit("client event", new Object[]{message7});
                    return unit;
                case 8:
                    HashMap hashMap = (HashMap) payload;
                    SocketConnection socket9 = (SocketConnection) obj;
                    RoomRealtimeManager.Companion companion9 = RoomRealtimeManager.Companion;
                    Intrinsics.checkNotNullParameter(socket9, "socket");
                    // The map is serialized as a JSON object, so its keys become field names; an
                    // empty map gives {}.
                    String json8 = new GsonBuilder().create().toJson(hashMap);
                    JSONObject jsonObject8 = new JSONObject(json8);
                    JSONObject message8 = new JSONObject();
                    JSONObject data8 = AppUtils.putRoomEvent(i, message8, "channel",
                            "event", "client-change-admin");
                    // The map's content ends up nested as data inside data.
                    data8.put("data", jsonObject8);
                    message8.put("data", data8);
                    socket9.socket.emit("client event", new Object[]{message8});
                    return unit;
                default:
                    RecordingDao recordingDao = (RecordingDao) payload;
                    // The prepared statement belongs to this call and is closed in finally.
                    SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT * FROM recordings WHERE recordingId = ?");
                    try {
                        // Statement parameters are 1-based, so index 1 is the single placeholder.
                        statement.bindLong(1, i);
                        // Every column index is resolved by name up front, so a missing column
                        // throws before any row is read, and the reads below do not depend on the
                        // table's column order.
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                        int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
                        int userIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "userId");
                        int songIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "songId");
                        int eventIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "eventId");
                        int recordingIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "recordingId");
                        int duetIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "duetId");
                        int messageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "message");
                        int thumbnailIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "thumbnail");
                        int urlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url");
                        int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
                        int imageIdsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "imageIds");
                        int imagesIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "images");
                        int durationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "duration");
                        int effectIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "effect");
                        int toneIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tone");
                        int rhythmIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "rhythm");
                        int effectCustomIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "effectCustom");
                        int useHeadphoneIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "useHeadphone");
                        int deNoiseIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deNoise");
                        int deNoiseLevelIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deNoiseLevel");
                        int filenameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "filename");
                        int fileExtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "fileExt");
                        int voiceCodecIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "voiceCodec");
                        int voiceSampleRateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "voiceSampleRate");
                        int voiceChannelsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "voiceChannels");
                        int folderNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "folderName");
                        int segmentsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "segments");
                        int formatIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "format");
                        int privacyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "privacy");
                        int videoRatioIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "videoRatio");
                        int statusIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "status");
                        int createdAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "createdAt");
                        int updatedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updatedAt");
                        // deNoiseLong stays null unless the row has a deNoise value;
                        // recordingEntity stays null when no row matches.
                        Long deNoiseLong = null;
                        RecordingEntity recordingEntity = null;
                        // Only the first row is read; with no match invoke returns null, and
                        // further matching rows are ignored.
                        if (statement.step()) {
                            Long rowId = statement.isNull(idIndex) ? null : Long.valueOf(statement.getLong(idIndex));
                            String name = statement.isNull(nameIndex) ? null : statement.getText(nameIndex);
                            // Integer columns are narrowed to int by cast, so a stored value
                            // outside int range wraps; for example 4294967301 becomes 5.
                            int userId = (int) statement.getLong(userIdIndex);
                            int songId = (int) statement.getLong(songIdIndex);
                            int eventId = (int) statement.getLong(eventIdIndex);
                            int recordingId = (int) statement.getLong(recordingIdIndex);
                            int duetId = (int) statement.getLong(duetIdIndex);
                            String message = statement.isNull(messageIndex) ? null : statement.getText(messageIndex);
                            String thumbnail = statement.isNull(thumbnailIndex) ? null : statement.getText(thumbnailIndex);
                            String url = statement.isNull(urlIndex) ? null : statement.getText(urlIndex);
                            int type = (int) statement.getLong(typeIndex);
                            String imageIds = statement.isNull(imageIdsIndex) ? null : statement.getText(imageIdsIndex);
                            String images = statement.isNull(imagesIndex) ? null : statement.getText(imagesIndex);
                            // Nullable numeric columns check isNull first and give null instead of
                            // a number.
                            Integer duration = statement.isNull(durationIndex) ? null : Integer.valueOf((int) statement.getLong(durationIndex));
                            Integer effect = statement.isNull(effectIndex) ? null : Integer.valueOf((int) statement.getLong(effectIndex));
                            // tone and rhythm are read without a null check and come back as plain
                            // ints.
                            int tone = (int) statement.getLong(toneIndex);
                            int rhythm = (int) statement.getLong(rhythmIndex);
                            String effectCustomJson = statement.isNull(effectCustomIndex) ? null : statement.getText(effectCustomIndex);
                            // The effectCustom text, possibly null, is turned into a MetaDraft by
                            // the DAO's converters.
                            MetaDraft effectCustom = recordingDao.converters.toMetaDraft(effectCustomJson);
                            Integer useHeadphoneValue = statement.isNull(useHeadphoneIndex) ? null : Integer.valueOf((int) statement.getLong(useHeadphoneIndex));
                            // A stored flag of 0 gives false and any other value true, for example
                            // 2 gives true; NULL stays null.
                            Boolean useHeadphone = useHeadphoneValue == null ? null : Boolean.valueOf(useHeadphoneValue.intValue() != 0);
                            Integer deNoiseValue = statement.isNull(deNoiseIndex) ? null : Integer.valueOf((int) statement.getLong(deNoiseIndex));
                            // deNoise takes the same route through Long before the 0 or non-zero
                            // test in the constructor call.
                            if (deNoiseValue != null) {
                                deNoiseLong = Long.valueOf((long) deNoiseValue.intValue());
                            }
                            // The remaining columns are read inline while the entity is built;
                            // nullable ones repeat the isNull check, while deNoiseLevel, fileExt,
                            // format, privacy, videoRatio and status are read as plain ints.
                            RecordingEntity loadedEntity = new RecordingEntity(rowId, name, userId, songId, eventId, recordingId, duetId, message, thumbnail, url, type, imageIds, images, duration, effect, tone, rhythm, effectCustom, useHeadphone, deNoiseLong == null ? null : Boolean.valueOf(deNoiseLong.intValue() != 0), (int) statement.getLong(deNoiseLevelIndex), statement.isNull(filenameIndex) ? null : statement.getText(filenameIndex), (int) statement.getLong(fileExtIndex), statement.isNull(voiceCodecIndex) ? null : statement.getText(voiceCodecIndex), statement.isNull(voiceSampleRateIndex) ? null : Integer.valueOf((int) statement.getLong(voiceSampleRateIndex)), statement.isNull(voiceChannelsIndex) ? null : Integer.valueOf((int) statement.getLong(voiceChannelsIndex)), statement.isNull(folderNameIndex) ? null : statement.getText(folderNameIndex), statement.isNull(segmentsIndex) ? null : statement.getText(segmentsIndex), (int) statement.getLong(formatIndex), (int) statement.getLong(privacyIndex), (int) statement.getLong(videoRatioIndex), (int) statement.getLong(statusIndex), statement.isNull(createdAtIndex) ? null : statement.getText(createdAtIndex), statement.isNull(updatedAtIndex) ? null : statement.getText(updatedAtIndex));
                            recordingEntity = loadedEntity;
                        }
                        return recordingEntity;
                    } finally {
                        statement.close();
                    }
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as JSONException from put leave invoke unchanged through
            // sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
