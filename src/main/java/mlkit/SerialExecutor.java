/*
 * Runs submitted runnables one at a time in submission order, each on the Executor given with it.
 * execute starts a runnable at once when none is active and otherwise queues it. After each
 * runnable ends, SerialExecutorRunnable calls scheduleNext, which starts the next queued runnable
 * or clears running when the queue is empty.
 */
package mlkit;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicReference;

public class SerialExecutor {
    public boolean running;
    public final Object lock;
    public final ArrayDeque tasks;
    public final AtomicReference currentThread;

    public SerialExecutor() {
        Object value = new Object();
        this.lock = value;
        ArrayDeque value2 = new ArrayDeque();
        this.tasks = value2;
        AtomicReference value3 = new AtomicReference();
        this.currentThread = value3;
    }

    public final void execute(Runnable runnable, Executor executor) {
        // Example: A, submitted while idle, starts at once; B, submitted while A runs, is queued;
        // when A ends, scheduleNext sends B to its own executor.
        synchronized (this.lock) {
            if (this.running) {
                this.tasks.add(new SerialExecutorTask(runnable, executor));
                return;
            }
            this.running = true;
        }
        // Called outside the lock, so an executor that runs the task inline does not hold the lock
        // for the whole task.
        runTask(runnable, executor);
    }

    public final void scheduleNext() {
        SerialExecutorTask serialExecutorTask;
        synchronized (this.lock) {
            if (this.tasks.isEmpty()) {
                this.running = false;
                return;
            }
            serialExecutorTask = (SerialExecutorTask) this.tasks.remove();
        }
        Executor executor = serialExecutorTask.executor;
        runTask(serialExecutorTask.runnable, executor);
    }

    public final void runTask(Runnable runnable, Executor executor) {
        SerialExecutorRunnable serialExecutorRunnable = new SerialExecutorRunnable(this, runnable);
        try {
            executor.execute(serialExecutorRunnable);
        } catch (RejectedExecutionException unused) {
            // A rejected runnable is dropped and the queue moves on, so running never stays true
            // with nothing left to run.
            scheduleNext();
        }
    }
}
