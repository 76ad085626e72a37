/*
 * The part of ScheduledTaskHandle that serves a LIBRARY (Play services tasks: a completion
 * listener of a Task that cancels the scheduled timeout future), which R8 had merged into
 * ScheduledTaskHandle and that nothing in the app creates or registers, moved out verbatim with
 * the imports only it uses. Not built; see README.
 */
package com.fenmevik.karaoke.data.common;

import java.util.concurrent.ScheduledFuture;

import tasks.TaskCanceller;
import tasks.TaskRequest;

final class ScheduledTaskHandleLibrary implements TaskCanceller {
    public final ScheduledFuture future;

    ScheduledTaskHandleLibrary(ScheduledFuture scheduledFuture) {
        this.future = scheduledFuture;
    }

    @Override // tasks.TaskCanceller
    public void onCancel(TaskRequest taskRequest) {
        // Cancels the same way as cancel().
        this.future.cancel(false);
    }
}
