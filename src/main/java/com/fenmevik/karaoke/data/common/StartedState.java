/*
 * Data-free RoomRetryResult case: every StartedState equals every other, the hash is a fixed
 * constant and toString gives Started.
 */
package com.fenmevik.karaoke.data.common;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StartedState extends RoomRetryResult {
    /**
     * Shared instance; the public constructor can make others, but equals treats them all as the
     * same.
     */
    public static final StartedState INSTANCE = new StartedState(null);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StartedState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1015899701;
    }

    @Override
    public final String toString() {
        return "Started";
    }

    public StartedState(DefaultConstructorMarker defaultConstructorMarker) {
        super(defaultConstructorMarker);
    }
}
