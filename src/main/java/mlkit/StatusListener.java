package mlkit;

/**
 * Holds the per-thread queue of the trampoline executor: TrampolineInitRunnable installs it on a
 * worker thread and TrampolineRunnable drains it there.
 */
public final class StatusListener {
    public static final ThreadLocal localQueue = new ThreadLocal();

    private StatusListener() {
    }
}
