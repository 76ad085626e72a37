package app.timer;

import app.binding.view.TickScheduler;

/**
 * Posted on the main handler with the seconds left; passes them to the scheduler's tick callback unless
 * the scheduler has moved to a newer generation since the post.
 */
public final class TickUpdateTask implements Runnable {
    public final TickScheduler owner;
    public final int generation;
    public final int kind;
    public final long remainingSeconds;

    public TickUpdateTask(TickScheduler owner, int generation, int kind, long remainingSeconds) {
        this.owner = owner;
        this.generation = generation;
        this.kind = kind;
        this.remainingSeconds = remainingSeconds;
    }

    @Override
    public final void run() {
        if (this.generation == this.owner.generation) {
            this.owner.tickCallback.invoke(Long.valueOf(this.remainingSeconds));
        }
    }
}
