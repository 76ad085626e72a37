/*
 * Sends duet commands and time-sync pings to a room over a GartaLinTransport, and only while the
 * sending flag is set. sendCommand builds a RoomCommand with a fresh UUID and the local user id.
 * Its expected state version comes from its argument or from the snapshot that pendingTracker
 * holds for the song. It emits the command only when the transport's room id matches the
 * command's. sendTimeSync records each ping's request id and send time in pendingSends, which
 * PingResultHandler later drains to feed the clock. Both methods hold the transport's lock while
 * reading its roomId and emitting.
 */
package app.gartalin;

import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import common.TimeSupplier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import room.DeliverFunction;
import app.gartalin.CheckContinuation;

import org.json.JSONObject;

public final class GartaLinV2Controller implements Observer {
    public static final int DEFAULT_VALUE;
    public final int localUserId;
    public final DuetTransport transport;
    public final ClockSynchronizer clock;
    public final Function0 monotonicNow;
    public final Function1 deliverOn;
    public reporting.ErrorReporter errorReporter;
    /**
     * sendCommand looks snapshots up here by queue song id when no explicit state version is
     * given.
     */
    public final SongQueue pendingTracker;
    /**
     * Gate for every outbound message: while it is false, sendCommand and sendTimeSync return
     * false without emitting anything.
     */
    public final AtomicBoolean sending;

    /**
     * Maps a ping's request id to its monotonic send time. sendTimeSync writes entries and
     * PingResultHandler removes them when the matching ack arrives. Every access synchronizes on
     * the map itself.
     */
    public final HashMap pendingSends;
    /**
     * Not read or written by any code shown here.
     */
    public CheckContinuation launchJob;
    /** Told of each command the server rejects; null until the stage presenter attaches one. */
    public EngineCallback engineCallback;

    static {
        DEFAULT_VALUE = 0;
        new Companion(null);
    }

    public GartaLinV2Controller(int localUserId, DuetTransport transport, ClockSynchronizer clock, Function0 monotonicNow,
                                Function1 deliverOn) {
        this.localUserId = localUserId;
        this.transport = transport;
        this.clock = clock;
        this.monotonicNow = monotonicNow;
        this.deliverOn = deliverOn;
        // The tracker is created for this controller's local user id.
        this.pendingTracker = new SongQueue(localUserId);
        this.sending = new AtomicBoolean(false);
        this.pendingSends = new HashMap();
    }

    /** Bits of {@code mask} mark arguments left at their defaults. */
    public /* synthetic */ GartaLinV2Controller(int localUserId, DuetTransport duetTransport, ClockSynchronizer clockSynchronizer, Function0 monotonicNow, Function1 deliverOn, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Defaults by mask are: bit 4 builds a new ClockSynchronizer, bit 8 a TimeSupplier for
        // monotonicNow and bit 16 a DeliverFunction for deliverOn. localUserId and transport are
        // always taken as given.
        this(localUserId, duetTransport, (mask & 4) != 0 ? new ClockSynchronizer(null, 1, null) : clockSynchronizer, (mask & 8) != 0 ? new TimeSupplier(29) : monotonicNow, (mask & 16) != 0 ? new DeliverFunction(14) : deliverOn);
    }

    /**
     * Emits one wire command while {@code sending} is set. Without an explicit state version the
     * version of the tracked snapshot for the song is used; without either nothing is sent.
     * Bits of {@code mask} mark arguments left at their defaults.
     */
    public static boolean sendCommand(GartaLinV2Controller controller, CommandType type, String queueSongId, String requestId, String assetHash, Integer participantUserId, Integer stateVersion, int mask) {
        try {
            Integer num2 = null;
            // Mask bits 4, 8 and 0x10 replace requestId, assetHash and participantUserId with
            // null.
            String str4 = (mask & 4) != 0 ? null : requestId;
            String str5 = (mask & 8) != 0 ? null : assetHash;
            Integer num4 = (mask & 0x10) != 0 ? null : participantUserId;
            Integer expectedVersion;
            // Bit 0x40 drops any explicit state version, which forces the snapshot lookup below.
            if ((mask & 0x40) != 0) {
                expectedVersion = null;
            } else {
                expectedVersion = stateVersion;
            }
            if (controller.sending.get()) {
                int intValue;
                if (expectedVersion != null) {
                    intValue = expectedVersion;
                } else {
                    // Reads the version from the snapshot's session. When no snapshot is tracked
                    // for the song, the method returns false before any UUID or command is
                    // created.
                    RoomSnapshot snapshot = controller.pendingTracker.findBySongId(queueSongId);
                    if (snapshot != null) {
                        num2 = snapshot.session.stateVersion;
                    }
                    if (num2 == null) {
                        return false;
                    }
                    intValue = num2;
                }
                DuetTransport duetTransport = controller.transport;
                String uuid = UUID.randomUUID().toString();
                int userId = controller.localUserId;
                // A fresh random UUID names each command, so no two sends share an id.
                RoomCommand command = new RoomCommand(type, uuid, userId, queueSongId, intValue, null, str4, str5, num4);
                GartaLinTransport roomTransport = (GartaLinTransport) duetTransport;
                // Under the transport lock, the command is emitted only if the transport's current
                // roomId is non-null and equals command.roomId. The method returns true either way
                // once the command is built, so true does not confirm that anything was emitted.
                synchronized (roomTransport.lock) {
                    Integer num5 = roomTransport.roomId;
                    int roomId = command.roomId;
                    if (num5 != null && num5.intValue() == roomId) {
                        SeatCommand room = roomTransport.room;
                        int commandRoomId = command.roomId;
                        JSONObject mainParams = new JSONObject();
                        // The payload is {"command": <command JSON>} on the duet-live-v2-command
                        // event.
                        mainParams.put("command", command.toJson());
                        ((PresenceRoom) room).emitToRoom("duet-live-v2-command", commandRoomId, mainParams);
                    }
                }
                return true;
            }
            return false;
        } catch (Throwable undeclared$) {
            // Rethrows any throwable unchanged, checked ones included, without wrapping it.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Pings the room's duet channel for its clock while {@code sending} is set: the ping's request
     * id waits in pendingSends with its send time (monotonicNow) until the answer, read into a
     * CommandAck, reaches PingResultHandler. Emitted only while the transport is bound to a room.
     */
    public final boolean sendTimeSync() {
        try {
            if (!this.sending.get()) {
                return false;
            }
            String requestId = UUID.randomUUID().toString();
            // The send time is taken from monotonicNow, which PingResultHandler also reads on
            // receipt, so the round trip is measured on one clock.
            long sentAt = ((Number) this.monotonicNow.invoke()).longValue();
            GartaLinTransport roomTransport = (GartaLinTransport) this.transport;
            synchronized (roomTransport.lock) {
                Integer roomId = roomTransport.roomId;
                // An unbound transport sends nothing and leaves pendingSends untouched.
                if (roomId == null) {
                    return false;
                }
                // The entry is put before the emit, so an ack handled right after the emit can
                // already find it.
                synchronized (this.pendingSends) {
                    this.pendingSends.put(requestId, Long.valueOf(sentAt));
                }
                JSONObject params = new JSONObject();
                // The payload carries request_id and client_time_ms, which is the same monotonic
                // send time stored in pendingSends.
                params.put("request_id", requestId);
                params.put("client_time_ms", sentAt);
                roomTransport.room.emitToRoom("duet-live-v2-time-sync", roomId.intValue(), params);
            }
            return true;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The unchecked generic cast lets a checked throwable be thrown from a method that declares
     * none. The RuntimeException return type only exists so callers can write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
