/*
 * Five constants naming join failure cases, with GENERIC last. getEntries exposes them as an
 * EnumEntries list that is built once from values() and keeps declaration order.
 */
package app.room;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum JoinFailure {
    SINGER_OFFLINE,
    ALREADY_PLAYING,
    SONG_NOT_FOUND,
    DUET_NOT_READY,
    GENERIC;

    public static final Companion Companion = new Companion(null);
    private static final EnumEntries<JoinFailure> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    public static EnumEntries<JoinFailure> getEntries() {
        return $ENTRIES;
    }
}
