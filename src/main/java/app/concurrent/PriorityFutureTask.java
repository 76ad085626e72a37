/*
 * Wraps a prioritized task in a result-less future so that a priority queue can order pending work
 * by the task's priority, then by its sequence number.
 */
package app.concurrent;

import job.PrioritizedTask;

import java.util.concurrent.FutureTask;

public final class PriorityFutureTask extends FutureTask implements Comparable {
  public final PrioritizedTask task;

  public PriorityFutureTask(PrioritizedTask runnable) {
    super(runnable, null);
    this.task = runnable;
  }

  // Higher priority ordinal runs first; equal priorities run in sequence order.
  @Override
  public final int compareTo(Object o) {
    var o1 = (PriorityFutureTask) o;

    var priorityDifference = o1.task.priority.ordinal()
        - task.priority.ordinal();
    // For example, ordinals 2 (this task) and 0 give 0 - 2 = -2, so this task sorts first; a tie
    // falls back to ascending sequence numbers.
    return priorityDifference == 0
        ? task.sequence - o1.task.sequence
        : priorityDifference;
  }
}
