/*
 * Six named subscription states; getEntries exposes them as a cached EnumEntries list in
 * declaration order.
 */
package com.fenmevik.karaoke.data.common;

public enum SubscriptionState {
    IDLE,
    SUBSCRIBING,
    READY,
    STALE,
    RECOVERING,
    FAILED;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
