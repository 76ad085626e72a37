// Stand-in for PRDownloader (com.mindorks.android:prdownloader): downloads a URL to a file with OkHttp; callbacks run on the main thread.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;

import okhttp3.OkHttpClient;

public final class PRDownloader {
    public static final OkHttpClient client = new OkHttpClient();
    public static final ExecutorService executor = Executors.newCachedThreadPool();
    public static final AtomicInteger ids = new AtomicInteger();
    public static final Map<Integer, DownloadRequest> running = new ConcurrentHashMap<>();

    private PRDownloader() { }

    /** Runs the callback on the main thread. */
    public static void post(Runnable callback) { new Handler(Looper.getMainLooper()).post(callback); }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    /** Stops the download; its partial file is deleted and no callback follows. */
    public static void cancel(int downloadId) {
        DownloadRequest request = running.remove(downloadId);
        if (request != null) request.cancel();
    }

    /** Stops every running download, as cancel does for each one. */
    public static void cancelAll() {
        for (Integer downloadId : running.keySet()) cancel(downloadId);
    }
}
