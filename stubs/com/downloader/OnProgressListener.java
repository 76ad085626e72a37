// Stand-in for PRDownloader (com.mindorks.android:prdownloader): download callback.
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
