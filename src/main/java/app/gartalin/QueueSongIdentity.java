/*
 * Identity of a queued song, in one of three forms. V2 carries a raw identity string, while the
 * singletons Unknown and V1 carry nothing. V2's equality and hashing use only that string.
 */
package app.gartalin;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class QueueSongIdentity {
    public static final Companion Companion = new Companion(null);

    public QueueSongIdentity(DefaultConstructorMarker defaultConstructorMarker) {
    }

    public static final class Companion {
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    public static final class V2 extends QueueSongIdentity {
        public final String identity;

        /**
         * Ignores the marker argument and stores only the string.
         */
        public V2(String identity, DefaultConstructorMarker defaultConstructorMarker) {
            super(null);
            this.identity = identity;
        }

        @Override
        public final String toString() {
            Marker marker = MarkerHolder.marker;
            // The raw value is wrapped twice, e.g.
            // V2(identity=RoomGartaLinV2QueueSongIdentity(rawValue=abc)).
            return "V2(identity=" + String.valueOf("RoomGartaLinV2QueueSongIdentity(rawValue=" + this.identity + ")") + ")";
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof V2)) {
                return false;
            }
            String identity = ((V2) other).identity;
            Marker marker = MarkerHolder.marker;
            // Compares the strings with null-tolerant Intrinsics.areEqual, but hashCode below
            // needs identity to be non-null.
            return Intrinsics.areEqual(this.identity, identity);
        }

        @Override
        public final int hashCode() {
            Marker marker = MarkerHolder.marker;
            return this.identity.hashCode();
        }

    }
}
