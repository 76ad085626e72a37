/*
 * Defines effects a room can produce as RoomEffect subtypes, two of which carry a TurnEndReason
 * for why a turn ended. ReleaseOwnTurn and TellManager behave as value types: each compares,
 * hashes and prints by its single reason field.
 */
package com.fenmevik.karaoke.ui.screen.room.activity;

import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.enums.EnumEntries;

public abstract class RoomEffect {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    /**
     * Declaration order sets the ordinals NO_ANSWER=0 through SINGER_LEFT=3. RoomEnumSwitchMaps
     * indexes its TurnEndReason table by these ordinals.
     */
    public enum TurnEndReason {
        NO_ANSWER,
        NO_START,
        DUET_ENDED,
        SINGER_LEFT;

        /**
         * Built once from values() when the enum initialises, and returned unchanged by
         * getEntries.
         */
        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries getEntries() {
            return $ENTRIES;
        }
    }

    public static final class ReleaseOwnTurn extends RoomEffect {
        public final TurnEndReason reason;

        public ReleaseOwnTurn(TurnEndReason turnEndReason) {
            super(null);
            Intrinsics.checkNotNullParameter(turnEndReason, "reason");
            this.reason = turnEndReason;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // The instanceof test on this final class means a TellManager with the same reason is
            // never equal, even though both hash to reason.hashCode().
            return (obj instanceof ReleaseOwnTurn) && this.reason == ((ReleaseOwnTurn) obj).reason;
        }

        @Override
        public final int hashCode() {
            return this.reason.hashCode();
        }

        @Override
        public final String toString() {
            return "ReleaseOwnTurn(reason=" + this.reason + ")";
        }
    }

    public static final class TellManager extends RoomEffect {
        public final TurnEndReason reason;

        public TellManager(TurnEndReason turnEndReason) {
            super(null);
            Intrinsics.checkNotNullParameter(turnEndReason, "reason");
            this.reason = turnEndReason;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Same rule as ReleaseOwnTurn: both the exact subclass and the reason must match.
            return (obj instanceof TellManager) && this.reason == ((TellManager) obj).reason;
        }

        @Override
        public final int hashCode() {
            return this.reason.hashCode();
        }

        @Override
        public final String toString() {
            return "TellManager(reason=" + this.reason + ")";
        }
    }

    /**
     * The marker is ignored; every subclass passes null.
     */
    public RoomEffect(DefaultConstructorMarker marker) {
    }
}
