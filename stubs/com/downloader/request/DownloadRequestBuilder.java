// Stand-in for PRDownloader (com.mindorks.android:prdownloader): what to download and where.
package com.downloader.request;

public final class DownloadRequestBuilder {
    final String url, dirPath, fileName;

    public DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest build() { return new DownloadRequest(this); }
}
