package com.fenmevik.karaoke.data.common;

import com.antonkarpenko.ffmpegkit.Statistics;
import com.antonkarpenko.ffmpegkit.StatisticsCallback;
import com.downloader.OnProgressListener;
import com.downloader.Progress;

import app.profile.actions.PageCallback;
import app.profile.actions.ProfileRecordingFragment;

/**
 * FFmpeg statistics callback of a RecordingDownloader (kind 0): turns the position ffmpeg has
 * reached into the percent shown by the download's page callback. As a PRDownloader progress
 * listener (kind 1: the recording file, kind 2: the media linked to it) it shows the share of the
 * bytes fetched so far the same way.
 */
public final class EventHandler implements StatisticsCallback, OnProgressListener {
    public final RecordingDownloader downloader;
    public final int kind;

    public EventHandler(RecordingDownloader downloader, int kind) {
        this.downloader = downloader;
        this.kind = kind;
    }

    @Override
    public void apply(Statistics statistics) {
        if (kind != 0) {
            throw new IllegalArgumentException("EventHandler kind " + kind);
        }
        RecordingDownloader downloader = this.downloader;
        // Without a duration, or without a listener, there is nothing to report against.
        if (downloader.durationSeconds <= 0 || !(downloader.listener instanceof ProfileRecordingFragment)) {
            return;
        }
        PageCallback pageCallback = ((ProfileRecordingFragment) downloader.listener).listener;
        if (pageCallback == null) {
            return;
        }
        // The run covers 100 / stage percent on top of progressPercent, the start of the current
        // step (0, or 50 for the second of two steps). For example, 30 s of a 60 s recording in
        // the second of two steps gives 50 + 25 = 75.
        int percent = (int) Math.min(100.0, statistics.getTime() * 100.0 / (downloader.durationSeconds * 1000.0));
        int stage = Math.max(1, downloader.stage);
        pageCallback.onPageSelected(Math.min(100, downloader.progressPercent + Math.max(0, percent) / stage));
    }

    @Override
    public void onProgress(Progress progress) {
        if (kind != 1 && kind != 2) {
            throw new IllegalArgumentException("EventHandler kind " + kind);
        }
        // An unknown total (0) is never divided by; 250 of 1,000 bytes gives 25.
        if (progress.totalBytes <= 0 || !(downloader.listener instanceof ProfileRecordingFragment)) {
            return;
        }
        PageCallback pageCallback = ((ProfileRecordingFragment) downloader.listener).listener;
        if (pageCallback != null) {
            pageCallback.onPageSelected((int) Math.min(100L, progress.currentBytes * 100 / progress.totalBytes));
        }
    }
}
