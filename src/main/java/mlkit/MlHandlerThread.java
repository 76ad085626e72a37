/*
 * Lazily starts one background HandlerThread named MLHandler and wraps its looper in a
 * MainThreadHandler that getInstance hands to every caller. runAsync wraps a Callable in a
 * CallableTask, sends it to that handler through MainThreadExecutor, and returns the Task that the
 * CallableTask completes.
 */
package mlkit;

import android.os.HandlerThread;
import android.os.Looper;

import app.firebase.ml.MainThreadHandler;

import java.util.concurrent.Callable;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Task;

public final class MlHandlerThread {
    public static MlHandlerThread instance;
    public static final Object lock = new Object();
    public final MainThreadHandler handler;

    public MlHandlerThread(Looper looper) {
        this.handler = new MainThreadHandler(looper);
    }

    public static MlHandlerThread getInstance() {
        MlHandlerThread mlHandlerThread;
        synchronized (lock) {
            if (instance == null) {
                HandlerThread handlerThread = new HandlerThread("MLHandler", 9);
                handlerThread.start();
                // getLooper blocks until the newly started thread has prepared its looper, so the
                // handler is never built on a null looper.
                instance = new MlHandlerThread(handlerThread.getLooper());
            }
            mlHandlerThread = instance;
        }
        return mlHandlerThread;
    }

    public static Task runAsync(Callable callable) {
        TaskCompletionSource notificationResult = new TaskCompletionSource();
        MainThreadExecutor.INSTANCE.execute(new CallableTask(callable, notificationResult));
        return notificationResult.getTask();
    }
}
