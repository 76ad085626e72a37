/*
 * Contract for a queued entry: an optional key, merging another notification in, and a replacement
 * test.
 */
package app.lixi.notify;

public interface Playable {
    String getKey();

    void play(LixiNotification other);

    boolean canReplace(LixiNotification other);
}
