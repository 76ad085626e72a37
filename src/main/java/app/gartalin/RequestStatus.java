/*
 * The lifecycle of a duet join request, with each constant paired with a lowercase wire string.
 * render and RequestListState.fromSongs treat only PENDING as an open request. render also counts
 * SELECTED as still awaiting approval.
 */
package app.gartalin;

public enum RequestStatus {
    PENDING("pending"),
    SELECTED("selected"),
    WITHDRAWN("withdrawn"),
    REJECTED("rejected");

    private final String wireValue;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);

    RequestStatus(String wireValue) {
        this.wireValue = wireValue;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getWireValue() {
        return this.wireValue;
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }
}
