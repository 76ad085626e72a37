/*
 * Value type pairing a token with a scheduled task handle. Equality and hashing both use these two
 * fields.
 */
package com.fenmevik.karaoke.data.common;

import kotlin.jvm.internal.Intrinsics;

public final class ScheduledTimeout {
    public final RecordingMarker task;
    public final long token;

    public ScheduledTimeout(long token, RecordingMarker task) {
        Intrinsics.checkNotNullParameter(task, "task");
        this.token = token;
        this.task = task;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScheduledTimeout)) {
            return false;
        }
        ScheduledTimeout scheduledTimeout = (ScheduledTimeout) obj;
        // Equal only when the tokens match and the tasks are equal by the task's own equals.
        return this.token == scheduledTimeout.token && Intrinsics.areEqual(this.task, scheduledTimeout.task);
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields equals compares, so equal timeouts hash alike; token 1 gives
        // the task's hash plus 31.
        return this.task.hashCode() + (Long.hashCode(this.token) * 31);
    }

    @Override
    public final String toString() {
        return "ScheduledRoomTimeout(token=" + this.token + ", task=" + this.task + ")";
    }
}
