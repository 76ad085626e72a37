// Stand-in for PRDownloader (com.mindorks.android:prdownloader): download callback.
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();
    void onError(Error error);
}
