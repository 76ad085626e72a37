/*
 * Enumerates the thirteen duet commands, from session creation through partner choice and playback
 * control to participant unavailability, each bound to a fixed lowercase underscore string
 * returned by getWireValue.
 */
package app.gartalin;

public enum CommandType {
    CREATE_SESSION("create_session"),
    JOIN_REQUEST("join_request"),
    WITHDRAW_REQUEST("withdraw_request"),
    SELECT_PARTNER("select_partner"),
    CHOOSE_SOLO("choose_solo"),
    BEGIN_MATCHING("begin_matching"),
    ACTIVATE_QUEUE_SONG("activate_queue_song"),
    PREPARE_PLAYBACK("prepare_playback"),
    REPORT_MEDIA_READY("report_media_ready"),
    REPORT_TRANSPORT_READY("report_transport_ready"),
    START_PLAYBACK("start_playback"),
    STOP_PLAYBACK("stop_playback"),
    PARTICIPANT_UNAVAILABLE("participant_unavailable");

    public static final Companion Companion = new Companion(null);

    /**
     * Built once from values(), so getEntries returns the same list in declaration order on every
     * call.
     */
    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }

    /**
     * In every constant this string is the name in lowercase, e.g. BEGIN_MATCHING carries
     * begin_matching.
     */
    private final String wireValue;

    private CommandType(String wireValue) {
        this.wireValue = wireValue;
    }

    public final String getWireValue() {
        return this.wireValue;
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
