package job;

import com.downloader.Priority;

/**
 * Work for the download pool (TaskExecutors' PriorityThreadPool), which wraps each one in a PriorityFutureTask: a
 * higher priority starts first, and tasks of equal priority start in the order of their sequence number.
 */
public abstract class PrioritizedTask implements Runnable {
    public Priority priority;
    public int sequence;
}
