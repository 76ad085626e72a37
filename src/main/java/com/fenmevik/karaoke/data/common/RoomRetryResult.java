package com.fenmevik.karaoke.data.common;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Outcome of a manual room retry (RoomActionRunner): started ({@link StartedState#INSTANCE}), still
 * in its cooldown ({@link Cooldown}, with the milliseconds left) or ignored ({@link Ignored}, with
 * the reason, for example "room_mismatch").
 */
public abstract class RoomRetryResult {
    public RoomRetryResult(DefaultConstructorMarker marker) {
    }

    /** The cooldown since the last started retry has not elapsed; remainingMs is what is left. */
    public static final class Cooldown extends RoomRetryResult {
        public final long remainingMs;

        public Cooldown(long remainingMs) {
            super(null);
            this.remainingMs = remainingMs;
        }

        @Override
        public boolean equals(Object obj) {
            return this == obj || (obj instanceof Cooldown && ((Cooldown) obj).remainingMs == remainingMs);
        }

        @Override
        public int hashCode() {
            return Long.hashCode(remainingMs);
        }

        @Override
        public String toString() {
            return "Cooldown(remainingMs=" + remainingMs + ")";
        }
    }

    /** The retry was not attempted; reason says why. */
    public static final class Ignored extends RoomRetryResult {
        public final String reason;

        public Ignored(String reason) {
            super(null);
            Intrinsics.checkNotNullParameter(reason, "reason");
            this.reason = reason;
        }

        @Override
        public boolean equals(Object obj) {
            return this == obj || (obj instanceof Ignored && reason.equals(((Ignored) obj).reason));
        }

        @Override
        public int hashCode() {
            return reason.hashCode();
        }

        @Override
        public String toString() {
            return "Ignored(reason=" + reason + ")";
        }
    }
}
