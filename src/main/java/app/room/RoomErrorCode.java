/*
 * Lists the refusal reasons the room screen tells apart, with a companion that turns an event name
 * and a server reason string into one of them, or null.
 */
package app.room;

import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;

public enum RoomErrorCode {
    MANAGER_REQUIRED,
    MC_MODE_MANAGER_REQUIRED,
    OWN_SONG_OR_MANAGER_REQUIRED,
    SONG_NOT_FOUND,
    SONG_PLAYING,
    SONG_ALREADY_QUEUED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);

    /**
     * Returns the entries list built once from values(), so repeated calls share one list.
     */
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        // Sing control events carry no error code; any other event maps its reason to a code.
        public static RoomErrorCode fromError(String event, String reason) {
            // The event is checked before the reason, so ("stop-sing", "song_playing") gives null,
            // while any other event with "song_playing" gives SONG_PLAYING. A null event or reason
            // throws NullPointerException, because Java's switch on strings calls hashCode.
            switch (event) {
                case "start-sing":
                case "pre-start-sing":
                case "stop-sing":
                    return null;
                default:
                    break;
            }
            // Reasons are matched exactly and with case, and "actor_unknown" is folded into
            // MANAGER_REQUIRED. An unknown reason returns null, so callers must handle a null
            // result.
            switch (reason) {
                case "mc_mode_manager_required":
                    return RoomErrorCode.MC_MODE_MANAGER_REQUIRED;
                case "song_already_queued":
                    return RoomErrorCode.SONG_ALREADY_QUEUED;
                case "own_song_or_manager_required":
                    return RoomErrorCode.OWN_SONG_OR_MANAGER_REQUIRED;
                case "manager_required":
                case "actor_unknown":
                    return RoomErrorCode.MANAGER_REQUIRED;
                case "song_playing":
                    return RoomErrorCode.SONG_PLAYING;
                case "song_not_found":
                    return RoomErrorCode.SONG_NOT_FOUND;
                default:
                    return null;
            }
        }
    }
}
