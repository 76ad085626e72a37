package com.fenmevik.karaoke.data.common;

import android.content.Context;

import com.antonkarpenko.ffmpegkit.FFmpegSession;
import com.antonkarpenko.ffmpegkit.ReturnCode;
import com.fenmevik.karaoke.data.model.Recording;

import app.profile.actions.ProfileRecordingFragment;
import app.user.list.UserListViewModel;
import callbacks.DownloadCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

/**
 * Runs on the main thread once an ffmpeg run of the download job has finished. Mode 0 follows the
 * plain video conversion, mode 1 the video with the recording's name and id drawn on, mode 2 the
 * duet video. A successful run saves the file into Downloads under the recording's name, a
 * cancelled run only tells the listener, and a failed run reports the log tail under the step's
 * tag and resets the downloader.
 */
public final class ConvertCallback implements Function1 {
    public final FFmpegSession session;
    public final RecordingDownloader downloader;
    public final File file;
    public final Recording recording;
    public final int mode;

    public ConvertCallback(FFmpegSession session, RecordingDownloader downloader, File file, Recording recording, int mode) {
        this.session = session;
        this.downloader = downloader;
        this.file = file;
        this.recording = recording;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Context) obj, "$this$runOnUiThread");
        if (ReturnCode.isSuccess(this.session.getReturnCode())) {
            this.downloader.saveToDownloads(this.file, this.recording.getName());
        } else if (ReturnCode.isCancel(this.session.getReturnCode())) {
            DownloadCallback listener = this.downloader.listener;
            if (listener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("listener");
                throw null;
            }
            ((ProfileRecordingFragment) listener).notifyListener();
        } else {
            String tailLog = RecordingDownloader.extractErrorLines(this.session.getOutput());
            UserListViewModel reporter = this.downloader.errorReporter;
            if (reporter != null) {
                reporter.sendRelationRequest(tagOf(this.mode), tailLog);
            }
            RecordingDownloader.showError(this.downloader);
        }
        return Unit.INSTANCE;
    }

    private static String tagOf(int mode) {
        switch (mode) {
            case 0:
                return "download-recording-convertToVideo";
            case 1:
                return "download-recording-addInfoToVideo";
            default:
                return "download-recording-createDuetVideo";
        }
    }
}
