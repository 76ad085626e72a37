package app.room.ui;

import yu.EnumEntries;

public enum PlayMode {
    SEQUENTIAL,
    SHUFFLE,
    REPEAT_ONE;

    /**
     * Built once from `values()`, so entries follow declaration order.
     */
    private static final EnumEntries $ENTRIES = ea.n_2.k(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
