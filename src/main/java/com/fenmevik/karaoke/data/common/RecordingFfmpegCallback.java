/*
 * Handles the end of an FFmpegKit session by posting a ConvertCallback to the UI thread of the
 * downloader's Context, passing the session, file and recording along. The mode given to the
 * constructor selects which ConvertCallback mode runs.
 */
package com.fenmevik.karaoke.data.common;

import android.content.Context;

import com.fenmevik.karaoke.data.model.Recording;

import org.jetbrains.anko.AsyncKt;

import java.io.File;

public final class RecordingFfmpegCallback implements com.antonkarpenko.ffmpegkit.FFmpegSessionCompleteCallback {
    public final int switch_field;
    public final RecordingDownloader downloader;
    public final File file;
    public final Recording recording;

    public RecordingFfmpegCallback(RecordingDownloader recordingDownloader, File file, Recording recording, int mode) {
        this.switch_field = mode;
        this.downloader = recordingDownloader;
        this.file = file;
        this.recording = recording;
    }

    @Override
    public final void apply(com.antonkarpenko.ffmpegkit.FFmpegSession session) {
        switch (this.switch_field) {
            case 0:
                RecordingDownloader recordingDownloader = this.downloader;
                Context context = recordingDownloader.context;
                AsyncKt.runOnUiThread(
context, new ConvertCallback(session, recordingDownloader, this.file, this.recording, 0));
                return;
            case 1:
                RecordingDownloader recordingDownloader2 = this.downloader;
                Context context2 = recordingDownloader2.context;
                AsyncKt.runOnUiThread(
context2, new ConvertCallback(session, recordingDownloader2, this.file, this.recording, 1));
                return;
            // Any mode other than 0 or 1 ends up here and is passed on as mode 2. For example,
            // mode 5 behaves like mode 2.
            default:
                RecordingDownloader recordingDownloader3 = this.downloader;
                Context context3 = recordingDownloader3.context;
                AsyncKt.runOnUiThread(
context3, new ConvertCallback(session, recordingDownloader3, this.file, this.recording, 2));
                return;
        }
    }
}
