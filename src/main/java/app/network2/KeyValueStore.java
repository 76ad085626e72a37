package app.network2;

/** Key-value storage behind the routing preferences. */
public interface KeyValueStore {
    /** Deletes the value stored under key, if any. */
    void remove(String key);
}
