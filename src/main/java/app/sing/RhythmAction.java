/*
 * Lists four rhythm telemetry actions, each paired with a lowercase snake_case string returned by
 * getRawValue. getEntries returns the entry list built once from values() when the class loads.
 */
package app.sing;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum RhythmAction {
    MEASURED("measured"),
    SEED_APPLIED("seed_applied"),
    USER_ADJUSTED("user_adjusted"),
    CORRECTION_LEARNED("correction_learned");
    private static final EnumEntries ENTRIES;

    static {
        RhythmAction[] values = values();
        ENTRIES = EnumEntriesKt.enumEntries(values);
    }

    private final String rawValue;

    RhythmAction(String rawValue) {
        this.rawValue = rawValue;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public final String getRawValue() {
        return rawValue;
    }
}
