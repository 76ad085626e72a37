/*
 * Runs a DownloadTask callback on an executor thread, choosing by kind between finishing the task
 * and notifying its reader of the start.
 */
package download;

import java.util.concurrent.ConcurrentHashMap;

import model.AudioCallback;
import model.StreamReader;

import core.CameraManagerBase;

public final class TaskRunner implements Runnable {
    public final int kind;
    public final DownloadTask task;

    public TaskRunner(DownloadTask downloadTask, int i) {
        this.kind = i;
        this.task = downloadTask;
    }

    // kind 0 completes and releases the task, kind 1 notifies its reader; other kinds do nothing.
    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                StreamReader streamReader = this.task.reader;
                // A missing reader turns the start notice into a no-op.
                if (streamReader != null) {
                    streamReader.onStart();
                    return;
                }
                return;
            }
            return;
        }
        DownloadTask downloadTask = this.task;
        AudioCallback audioCallback = downloadTask.sink;
        if (audioCallback != null) {
            audioCallback.onComplete();
        }
        // Drops all three callbacks before removing the task, so a finished task holds no listener
        // references; removal uses the boxed taskId, which matches the key put by enqueue.
        downloadTask.resultCallback = null;
        downloadTask.sink = null;
        downloadTask.reader = null;
        ((ConcurrentHashMap) CameraManagerBase.getInstance().tasks).remove(Integer.valueOf(downloadTask.taskId));
    }
}
