/*
 * Playback phases, each carrying a lowercase wire string that getWireValue returns unchanged; the
 * entry list is built once from values().
 */
package app.gartalin;

import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum PlaybackPhase {
    IDLE("idle"),
    PREPARING("preparing"),
    READY("ready"),
    SINGING("singing"),
    STOPPED("stopped");

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    /**
     * Set once in the constructor from the literal next to each constant, e.g. SINGING carries
     * "singing".
     */
    private final String wireValue;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    PlaybackPhase(String str) {
        this.wireValue = str;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getWireValue() {
        return this.wireValue;
    }
}
