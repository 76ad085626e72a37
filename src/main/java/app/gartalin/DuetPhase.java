package app.gartalin;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Pairing state of a live duet queue song, as the server sends it in duet_live_v2_pairing_state:
 * solo, collecting requests, matching, paired, singing solo, singing as a duet, ended.
 */
public enum DuetPhase {
    SOLO("solo"),
    COLLECTING("collecting"),
    MATCHING("matching"),
    PAIRED("paired"),
    SINGING_SOLO("singing_solo"),
    SINGING_DUET("singing_duet"),
    ENDED("ended");

    public static final Companion Companion = new Companion(null);
    private static final EnumEntries<DuetPhase> $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String wireValue;

    DuetPhase(String wireValue) {
        this.wireValue = wireValue;
    }

    public final String getWireValue() {
        return this.wireValue;
    }

    public static EnumEntries<DuetPhase> getEntries() {
        return $ENTRIES;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /** The phase for a wire value (case-insensitive); null for a missing or unknown value. */
        public final DuetPhase fromWireValue(String value) {
            if (value == null) {
                return null;
            }
            for (DuetPhase phase : values()) {
                if (phase.wireValue.equalsIgnoreCase(value.trim())) {
                    return phase;
                }
            }
            return null;
        }

        /** A song's pairing state; a song without one is treated as solo. */
        public final DuetPhase fromPairingState(String value) {
            DuetPhase phase = fromWireValue(value);
            return phase != null ? phase : SOLO;
        }
    }
}
