package com.fenmevik.karaoke.data.common;

import com.downloader.OnStartOrResumeListener;

/**
 * Start listener of the recording downloads (RecordingDownloader's own file and the media that
 * RecordingDownloadLambda fetches). A start or resume changes nothing: the percent shown comes
 * from the progress listener (EventHandler) alone, as the Kotlin screens' `{ }` start listeners do.
 */
public final class DownloadStartListener implements OnStartOrResumeListener {
    @Override
    public void onStartOrResume() {
        // Nothing to reset: the progress listener reports from the first byte on.
    }
}
