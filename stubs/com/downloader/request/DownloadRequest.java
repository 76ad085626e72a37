// Stand-in for PRDownloader (com.mindorks.android:prdownloader): one download, run with OkHttp on PRDownloader's executor.
package com.downloader.request;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Future;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DownloadRequest {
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
        id = PRDownloader.ids.incrementAndGet();
        PRDownloader.running.put(id, this);
        if (startListener != null) startListener.onStartOrResume();
        future = PRDownloader.executor.submit(() -> run(listener));
        return id;
    }

    /** Stops the transfer; see PRDownloader.cancel. */
    public void cancel() {
        cancelled = true;
        Call running = call;
        if (running != null) running.cancel();
    }

    private void run(OnDownloadListener listener) {
        File file = new File(spec.dirPath, spec.fileName);
        try {
            file.getParentFile().mkdirs();
            call = PRDownloader.client.newCall(new Request.Builder().url(spec.url).build());
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    finish(listener, new Error(true, false, response.code() + " " + response.message()), file);
                    return;
                }
                ResponseBody body = response.body();
                long total = body.contentLength();
                long done = 0, lastReport = 0;
                byte[] buffer = new byte[8192];
                // This stub always writes the file from byte zero, overwriting any earlier part,
                // and sends no Range header, whereas PRDownloader can pause a download and later
                // resume it from its partial file.
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    for (int n; (n = in.read(buffer)) != -1 && !cancelled; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (progressListener != null && done - lastReport >= 65536) {
                            lastReport = done;
                            Progress progress = new Progress(done, Math.max(total, 0));
                            PRDownloader.post(() -> { if (!cancelled) progressListener.onProgress(progress); }); // a cancelled download reports no more progress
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
        PRDownloader.running.remove(id);
        if (cancelled || error != null) file.delete();
        if (cancelled) return;
        PRDownloader.post(() -> { if (error == null) listener.onDownloadComplete(); else listener.onError(error); });
    }
}
