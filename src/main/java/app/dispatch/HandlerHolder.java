package app.dispatch;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.fenmevik.karaoke.data.common.RecordingDownloader;

import java.io.File;

import kotlin.jvm.functions.Function1;

/**
 * Download listener of the recording downloader (kinds 7 and 8: the recording file and the cached
 * track). A finished download hands the target file to the callback; a failed one takes the
 * downloader's error path (toast, listener, temp folder cleared, busy reset).
 */
public final class HandlerHolder implements OnDownloadListener {
    public final Function1 callback;
    public final File file;
    public final RecordingDownloader host;
    public final int kind;
    public final boolean flag;

    public HandlerHolder(Function1 callback, File file, RecordingDownloader host, int kind, boolean flag) {
        this.callback = callback;
        this.file = file;
        this.host = host;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final void onDownloadComplete() {
        this.callback.invoke(this.file);
    }

    @Override
    public final void onError(Error error) {
        RecordingDownloader.showError(this.host);
    }
}
