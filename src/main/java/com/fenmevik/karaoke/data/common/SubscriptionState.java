package com.fenmevik.karaoke.data.common;

/**
 * Declaration order fixes ordinal() values and the order of getEntries(), so reordering constants
 * changes both.
 */
public enum SubscriptionState {
    IDLE,
    SUBSCRIBING,
    READY,
    STALE,
    RECOVERING,
    FAILED;

    /**
     * Built once from values() when the enum class loads.
     */
    private static final yu.a_2 $ENTRIES = ea.n_2.k(values());

    public static yu.a_2 getEntries() {
        return $ENTRIES;
    }
}
