/*
 * Runnable that drives a TickScheduler's countdown and is tagged with the generation it was
 * created for. A poll reads the remaining seconds from the scheduler's clock source. At zero or
 * below, it posts a kind 2 run to the main handler. Otherwise it posts a tick update and schedules
 * the next poll for the same generation. Kind 2 runs the ready callback.
 */
package app.binding.view;

import app.firebase.ml.SharedUtilsKt;
import app.timer.TickUpdateTask;

public final class PollRunnable implements Runnable {
    public final int kind;
    public final TickScheduler owner;
    public final int generation;

    public PollRunnable(TickScheduler tickScheduler, int i, int i2) {
        this.kind = i2;
        this.owner = tickScheduler;
        this.generation = i;
    }

    @Override
    public final void run() {
        // Kinds 0 and 1 poll the remaining time; kind 2 fires the ready callback.
        // Each run is ignored once the scheduler has moved to a newer generation.
        switch (this.kind) {
            case 0 -> {
                int current = this.owner.generation;
                int gen = this.generation;
                if (gen == current) {
                    long remainingSeconds = SharedUtilsKt.getRemainingSeconds(this.owner.clockSource);
                    // Zero counts as finished, so an exact expiry fires the ready callback rather
                    // than a last tick.
                    if (remainingSeconds <= 0) {
                        this.owner.mainHandler.post(new PollRunnable(this.owner, gen, 2));
                    } else {
                        this.owner.mainHandler.post(new TickUpdateTask(this.owner, gen, 2, remainingSeconds));
                        this.owner.scheduleTick(gen);
                    }
                }
            }
            case 1 -> {
                int current = this.owner.generation;
                int gen = this.generation;
                if (gen == current) {
                    long remainingSeconds2 = SharedUtilsKt.getRemainingSeconds(this.owner.clockSource);
                    if (remainingSeconds2 <= 0) {
                        // Kind 1 also drops the scheduler's pending tick reference before handing
                        // off to kind 2.
                        this.owner.pendingTick = null;
                        this.owner.mainHandler.post(new PollRunnable(this.owner, gen, 2));
                    } else {
                        this.owner.mainHandler.post(new TickUpdateTask(this.owner, gen, 2, remainingSeconds2));
                        this.owner.scheduleTick(gen);
                    }
                }
            }
            default -> {
                // The generation is checked again on the main thread, so a generation change
                // between posting and running suppresses the callback.
                if (this.generation == this.owner.generation) {
                    this.owner.readyCallback.invoke();
                }
            }
        }
    }
}
