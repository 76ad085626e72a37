/*
 * Numbers each feed source from 1 to 6 in declaration order, so a code is the ordinal plus one;
 * for example, NEARBY has ordinal 1 and code 2.
 */
package app.enums;

public enum FeedSource {
    FOLLOWING(1),
    NEARBY(2),
    MOMENT(3),
    EXPLORE(4),
    DUET_DONE(5),
    DUET_INVITE(6);

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final int type;
    FeedSource(int type) {
        this.type = type;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int getType() {
        return type;
    }
}
