// Stand-in for PRDownloader (com.mindorks.android:prdownloader): bytes done and total (0 when unknown).
package com.downloader;

public class Progress {
    public final long currentBytes;
    public final long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
