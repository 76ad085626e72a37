/*
 * Gives each mute choice an option index through getOption: 0 lifts a mute and 1 to 5 run up to
 * FOREVER; for example, HOUR_24 carries 4, not a count of hours.
 */
package app.enums;

public enum MuteDuration {
    UN_MUTE(0),
    MINUTE_15(1),
    HOUR_1(2),
    HOUR_8(3),
    HOUR_24(4),
    FOREVER(5);

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final int option;
    MuteDuration(int option) {
        this.option = option;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int getOption() {
        return option;
    }
}
