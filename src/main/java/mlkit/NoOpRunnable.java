/*
 * Runnable whose run does nothing; TrackedReference takes one as its callback.
 */
package mlkit;

public final class NoOpRunnable implements Runnable {
    public NoOpRunnable() {
    }

    @Override
    public final void run() {
    }
}
