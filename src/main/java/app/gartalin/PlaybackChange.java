package app.gartalin;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handed to a duet song's media when its start is asked for: the media's own stop (its room
 * dropped while running) resets the controller, but only while the controller still holds the
 * same start (generation) and context.
 */
public final class PlaybackChange implements BillingSource {
    public final DuetController controller;
    public final MediaSessionContext context;
    public final long generation;

    public PlaybackChange(DuetController controller, MediaSessionContext context, long generation) {
        this.controller = controller;
        this.context = context;
        this.generation = generation;
    }

    @Override
    public final Unit invoke(StopReason reason) {
        DuetController c = this.controller;
        if (c.generation == this.generation && Intrinsics.areEqual(c.pendingRequest, this.context)) {
            c.stats.mediaEndedUnexpectedly += 1L;
            c.resetSession(reason, StopRequested.StopRequested);
        }
        return Unit.INSTANCE;
    }
}
