/*
 * Wraps a ScheduledFuture as a RecordingMarker so that a scheduled action can be cancelled later.
 */
package com.fenmevik.karaoke.data.common;

import java.util.concurrent.ScheduledFuture;


public final class ScheduledTaskHandle implements RecordingMarker {
    public final ScheduledFuture future;

    public ScheduledTaskHandle(ScheduledFuture scheduledFuture) {
        this.future = scheduledFuture;
    }

    public void cancel() {
        // Passing false lets a run already in progress finish; only a run that has not started is
        // prevented.
        this.future.cancel(false);
    }
}
