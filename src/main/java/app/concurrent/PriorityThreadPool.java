/*
 * Runs prioritized tasks on a thread pool whose queue orders work through the comparable futures
 * created in submit. It also closes through try-with-resources by shutting down and waiting for
 * termination.
 */
package app.concurrent;

import job.PrioritizedTask;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class PriorityThreadPool extends ThreadPoolExecutor implements AutoCloseable {

  public PriorityThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime,
      TimeUnit unit, BlockingQueue workQueue, ThreadFactory threadFactory) {
    super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
  }

  /**
   * The argument must be a PrioritizedTask, because the cast throws for any other runnable;
   * wrapping it makes the queued entry comparable.
   */
  @Override
  public final Future submit(Runnable runnable) {
    final var task = new PriorityFutureTask((PrioritizedTask) runnable);
    execute(task);
    return task;
  }

  @Override
  public final void close() {
    if ((ExecutorService) this == ForkJoinPool.commonPool()) {
      return;
    }

    // An already terminated pool returns at once; otherwise new work is refused and the loop waits
    // in one-day slices until every running task ends.
    boolean terminated = isTerminated();
    if (!terminated) {
      shutdown();
      boolean interrupted = false;
      while (!terminated) {
        try {
          terminated = awaitTermination(1L, TimeUnit.DAYS);
        } catch (InterruptedException e) {
          // Only the first interrupt escalates to shutdownNow; later interrupts just keep the wait
          // going.
          if (!interrupted) {
            shutdownNow();
            interrupted = true;
          }
        }
      }

      if (interrupted) {
        // The swallowed interrupt is restored so that callers can still see it.
        Thread.currentThread().interrupt();
      }
    }
  }
}
