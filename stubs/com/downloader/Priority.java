// Stand-in for PRDownloader (com.mindorks.android:prdownloader): the order in which queued downloads start.
package com.downloader;

public enum Priority {
    LOW,
    MEDIUM,
    HIGH,
    IMMEDIATE
}
