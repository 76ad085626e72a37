package app.gartalin;

/**
 * Each status carries a lowercase wire string. render treats PENDING and SELECTED as awaiting
 * approval, and WITHDRAWN and REJECTED as free to join.
 */
public enum RequestStatus {
    PENDING("pending"),
    SELECTED("selected"),
    WITHDRAWN("withdrawn"),
    REJECTED("rejected");

    private final String wireValue;

    private static final yu.a_2 $ENTRIES = ea.n_2.k(values());
    public static final Companion Companion = new Companion(null);

    RequestStatus(String wireValue) {
        this.wireValue = wireValue;
    }

    public static yu.a_2 getEntries() {
        return $ENTRIES;
    }

    public final String getWireValue() {
        return this.wireValue;
    }

    public static final class Companion {
        public Companion(hv.f_2 marker) {
        }
    }
}
