package karaoke.room;

import ea.n_2;

public enum DeviceType {

    PHONE("phone"),
    PAD("pad");

    /**
     * Built once from values(); getEntries returns this same instance on every call.
     */
    private static final yu.a_2 $ENTRIES = n_2.k(values());
    /**
     * Lowercase string form of each constant, returned unchanged by getKey.
     */
    private final String key;

    DeviceType(String key) {
        this.key = key;
    }

    public static yu.a_2 getEntries() {
        return $ENTRIES;
    }

    public final String getKey() {
        return key;
    }
}
