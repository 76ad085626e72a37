/*
 * The two duet singer roles, each tied to the lowercase string used on the wire. fromWireValue
 * maps a string back to a role by scanning values(). It returns null for any string that matches
 * neither role, null included.
 */
package app.gartalin;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum Singer {
    SINGER_A("singer_a"),
    SINGER_B("singer_b");
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    private final String wireValue;

    Singer(String wireValue) {
        this.wireValue = wireValue;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getWireValue() {
        return this.wireValue;
    }

    /**
     * Only SINGER_A counts as the program publisher.
     */
    public final boolean isProgramPublisher() {
        return this == SINGER_A;
    }

    public static Singer fromWireValue(String wireValue) {
        return Companion.fromWireValue(wireValue);
    }

    public static final class Companion {
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public static Singer fromWireValue(String wireValue) {
            // values() returns a fresh copy of the array on each call, and with two roles the scan
            // ends after at most two comparisons.
            for (Singer singer : Singer.values()) {
                if (Intrinsics.areEqual(singer.getWireValue(), wireValue)) {
                    return singer;
                }
            }
            return null;
        }
    }
}
