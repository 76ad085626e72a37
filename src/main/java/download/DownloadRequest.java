/*
 * Holds the cache root, namespace and file name for a download and turns them into a configured
 * DownloadTask, filling in timeouts from the shared DownloadConfig.
 */
package download;

import model.Priority;

import core.DownloadConfig;

public class DownloadRequest {
    public final String cacheRoot;
    public final String namespace;
    /**
     * Every request carries MEDIUM priority, because no constructor sets another.
     */
    public final Priority priority = Priority.MEDIUM;
    public final String fileName;

    public DownloadRequest(String cacheRoot, String namespace, String fileName) {
        this.cacheRoot = cacheRoot;
        this.namespace = namespace;
        this.fileName = fileName;
    }

    public final DownloadTask build() {
        DownloadTask downloadTask = new DownloadTask();
        downloadTask.cacheRoot = this.cacheRoot;
        downloadTask.namespace = this.namespace;
        downloadTask.fileName = this.fileName;
        downloadTask.priority = this.priority;
        DownloadConfig config = DownloadConfig.INSTANCE;
        // A timeout of 0 counts as unset and is replaced with 20000 ms after a recheck inside the
        // lock on the DownloadConfig class; a non-zero value such as 5000 is kept and copied as
        // is.
        if (config.connectTimeoutMs == 0) {
            synchronized (DownloadConfig.class) {
                if (config.connectTimeoutMs == 0) {
                    config.connectTimeoutMs = 20000;
                }
            }
        }
        downloadTask.connectTimeoutMs = config.connectTimeoutMs;
        if (config.readTimeoutMs == 0) {
            synchronized (DownloadConfig.class) {
                if (config.readTimeoutMs == 0) {
                    config.readTimeoutMs = 20000;
                }
            }
        }
        downloadTask.readTimeoutMs = config.readTimeoutMs;
        // No user agent is ever set here.
        downloadTask.userAgent = null;
        return downloadTask;
    }
}
