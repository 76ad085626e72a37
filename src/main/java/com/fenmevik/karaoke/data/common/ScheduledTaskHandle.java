package com.fenmevik.karaoke.data.common;

import java.util.concurrent.ScheduledFuture;

import tasks.TaskCanceller;
import tasks.TaskRequest;

public final class ScheduledTaskHandle implements RecordingMarker, TaskCanceller {
    public final ScheduledFuture future;

    public ScheduledTaskHandle(ScheduledFuture scheduledFuture) {
        this.future = scheduledFuture;
    }

    public void cancel() {
        // With false, a task already running finishes and only a pending run is prevented.
        this.future.cancel(false);
    }

    @Override // tasks.TaskCanceller
    public void onCancel(TaskRequest taskRequest) {
        // Cancels the same way as cancel().
        this.future.cancel(false);
    }
}
