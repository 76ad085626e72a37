/*
 * Tracks one download from enqueueing to completion or failure, with public fields that the
 * builder, the worker and the callback runners read and write. enqueue derives a task id from the
 * target path, registers the task in the shared CameraManagerBase map, marks it QUEUED, stamps a
 * sequence number and submits a DownloadWorker to the download executor. notifyStart and fail post
 * callbacks to the callback executor, and both skip a task that is already CANCELLED.
 */
package download;

import app.chat.Helpers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import tasks.FailureRunnable;

import model.AudioCallback;
import model.AudioError;
import model.DownloadState;
import model.Priority;
import model.ProgressListener;
import model.StreamReader;

import app.concurrent.PriorityFutureTask;
import app.concurrent.ProtoWriterHolder;
import app.concurrent.TaskExecutors;

import core.CameraManagerBase;
import core.DownloadWorker;

public final class DownloadTask {
    public String cacheRoot;
    public long downloadedBytes;
    public PriorityFutureTask future;
    public String namespace;
    public Priority priority;
    public int readTimeoutMs;
    public StreamReader reader;
    public String userAgent;
    public int connectTimeoutMs;
    public String fileName;
    public ProgressListener resultCallback;
    public int sequence;
    public AudioCallback sink;
    public int taskId;
    public long totalBytes;
    public DownloadState state;

    public final void fail(AudioError audioError) {
        DownloadState downloadState = this.state;
        // A cancelled task stays CANCELLED and gets no failure callback; any other state becomes
        // FAILED before the callback is posted.
        DownloadState cancelled = DownloadState.CANCELLED;
        if (downloadState != cancelled) {
            this.state = DownloadState.FAILED;
            ((TaskExecutors) ProtoWriterHolder.getInstance().executors).callbackExecutor.execute(new FailureRunnable(1, this, audioError, false));
        }
    }

    public final void notifyStart() {
        // Posts a TaskRunner of kind 1, which calls the reader's onStart on the callback executor
        // if a reader is set.
        if (this.state != DownloadState.CANCELLED) {
            ((TaskExecutors) ProtoWriterHolder.getInstance().executors).callbackExecutor.execute(new TaskRunner(this, 1));
        }
    }

    // The task id is the hash code of the hex MD5 of the full target path.
    public final int enqueue(AudioCallback audioCallback) {
        this.sink = audioCallback;
        String root = this.cacheRoot;
        String space = this.namespace;
        String name = this.fileName;
        StringBuilder builder = Helpers.newBuilderWith(root);
        String separator = File.separator;
        // With separator '/', namespace n and file name f, the builder from newBuilderWith(root)
        // gets '/n/f' appended.
        StringBuilder pathBuilder = builder.append(separator).append(space).append(separator).append(name);
        String path = pathBuilder.toString();
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            byte[] bytes = path.getBytes("UTF-8");
            byte[] digest = instance.digest(bytes);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masks the signed byte to 0..255 and pads values below 16, so byte -1 gives 'ff'
                // and byte 10 gives '0a', keeping the hex string at two characters per byte.
                int i = b & 255;
                if (i < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(i));
            }
            String hex = sb.toString();
            // The same path always yields the same id, so enqueueing it again replaces the earlier
            // entry in the tasks map; distinct paths whose hex strings share a hashCode also share
            // an id.
            this.taskId = hex.hashCode();
            CameraManagerBase queue = CameraManagerBase.getInstance();
            ((ConcurrentHashMap) queue.tasks).put(this.taskId, this);
            this.state = DownloadState.QUEUED;
            // Sequence numbers come from a shared counter and increase by one per enqueue across
            // all tasks.
            this.sequence = ((AtomicInteger) queue.sequenceCounter).incrementAndGet();
            this.future = (PriorityFutureTask) ((TaskExecutors) ProtoWriterHolder.getInstance().executors).downloadExecutor.submit(new DownloadWorker(this));
            return this.taskId;
        } catch (NoSuchAlgorithmException e) {
            // Both checked exceptions are rethrown unchecked, so callers of enqueue see only a
            // RuntimeException; every Java platform is required to provide MD5 and UTF-8.
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }
    }
}
