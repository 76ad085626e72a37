// Stand-in for PRDownloader (com.mindorks.android:prdownloader): downloads a URL to a file with OkHttp; callbacks run on the main thread.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class PRDownloader {
    static final OkHttpClient client = new OkHttpClient();
    static final ExecutorService executor = Executors.newCachedThreadPool();
    static final Handler main = new Handler(Looper.getMainLooper());
    static final AtomicInteger ids = new AtomicInteger();
    static final Map<Integer, DownloadRequest> running = new ConcurrentHashMap<>();

    private PRDownloader() { }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    /** Stops the download; its partial file is deleted and no callback follows. */
    public static void cancel(int downloadId) {
        DownloadRequest request = running.remove(downloadId);
        if (request != null) request.cancel();
    }

    public static final class DownloadRequestBuilder {
        final String url, dirPath, fileName;

        DownloadRequestBuilder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public DownloadRequest build() { return new DownloadRequest(this); }
    }

    public static final class DownloadRequest {
        final DownloadRequestBuilder spec;
        OnStartOrResumeListener startListener;
        OnProgressListener progressListener;
        volatile boolean cancelled;
        volatile Call call;
        Future<?> future;
        int id;

        DownloadRequest(DownloadRequestBuilder spec) { this.spec = spec; }

        public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) { startListener = listener; return this; }
        public DownloadRequest setOnProgressListener(OnProgressListener listener) { progressListener = listener; return this; }

        public int start(OnDownloadListener listener) {
            id = ids.incrementAndGet();
            running.put(id, this);
            if (startListener != null) startListener.onStartOrResume();
            future = executor.submit(() -> run(listener));
            return id;
        }

        void cancel() {
            cancelled = true;
            Call c = call;
            if (c != null) c.cancel();
        }

        private void run(OnDownloadListener listener) {
            File file = new File(spec.dirPath, spec.fileName);
            try {
                file.getParentFile().mkdirs();
                call = client.newCall(new Request.Builder().url(spec.url).build());
                try (Response response = call.execute()) {
                    if (!response.isSuccessful()) {
                        finish(listener, new Error(true, false, response.code() + " " + response.message()), file);
                        return;
                    }
                    ResponseBody body = response.body();
                    long total = body.contentLength();
                    long done = 0, lastReport = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buffer)) != -1 && !cancelled; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            if (progressListener != null && done - lastReport >= 65536) {
                                lastReport = done;
                                Progress progress = new Progress(done, Math.max(total, 0));
                                main.post(() -> progressListener.onProgress(progress));
                            }
                        }
                    }
                }
                finish(listener, null, file);
            } catch (Exception e) {
                finish(listener, new Error(false, true, e.getMessage()), file);
            }
        }

        private void finish(OnDownloadListener listener, Error error, File file) {
            running.remove(id);
            if (cancelled || error != null) file.delete();
            if (cancelled) return;
            main.post(() -> { if (error == null) listener.onDownloadComplete(); else listener.onError(error); });
        }
    }
}
