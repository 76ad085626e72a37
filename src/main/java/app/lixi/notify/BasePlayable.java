/*
 * Supplies do-nothing Playable defaults: a null key, no replacement, and a play that ignores its
 * argument.
 */
package app.lixi.notify;

public abstract class BasePlayable implements Playable {

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public boolean canReplace(LixiNotification other) {
        return false;
    }

    @Override
    public void play(LixiNotification other) {}
}
