/*
 * Creates the three executors that work is handed to: a fixed-size priority pool, one background
 * thread for serial work, and a main-thread executor.
 */
package app.concurrent;

import app.dispatch6.WorkerThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class TaskExecutors {

  /**
   * Twice the processor count plus one; for example, 4 processors give 9 threads.
   */
  public static final int PRIORITY_POOL_SIZE = Runtime.getRuntime().availableProcessors() * 2 + 1;

  public final PriorityThreadPool priorityPool;
  public final ExecutorService singleThreadExecutor;
  public final MainThreadExecutor mainThreadExecutor;

  public TaskExecutors() {
    // Core and maximum sizes are equal and the queue is unbounded, so the pool stays fixed and the
    // zero keep-alive has no effect.
    priorityPool = new PriorityThreadPool(
        PRIORITY_POOL_SIZE,
        PRIORITY_POOL_SIZE,
        0L,
        TimeUnit.MILLISECONDS,
        new PriorityBlockingQueue<Runnable>(),
        new WorkerThreadFactory(4));
    singleThreadExecutor = Executors.newSingleThreadExecutor();
    mainThreadExecutor = new MainThreadExecutor();
  }
}
