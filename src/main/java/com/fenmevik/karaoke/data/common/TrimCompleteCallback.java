package com.fenmevik.karaoke.data.common;

import android.os.Handler;
import android.os.Looper;

import com.antonkarpenko.ffmpegkit.FFmpegSession;
import com.antonkarpenko.ffmpegkit.FFmpegSessionCompleteCallback;
import com.antonkarpenko.ffmpegkit.ReturnCode;

import java.io.File;

import app.profile.actions.ProfileRecordingFragment;
import kotlin.jvm.functions.Function1;

/**
 * End of the ffmpeg trim that RecordingCallback starts (kind 1): on the main thread, a trim that
 * succeeded hands the trimmed file on to the next step (TrimmedVideoCallback adds the audio); a
 * cancelled one only tells the listener; any other outcome ends the download with showError.
 */
public final class TrimCompleteCallback implements FFmpegSessionCompleteCallback {
    public final RecordingDownloader downloader;
    public final Function1 next;
    public final File trimFile;
    public final int kind;

    public TrimCompleteCallback(RecordingDownloader downloader, Function1 next, File trimFile, int kind) {
        this.downloader = downloader;
        this.next = next;
        this.trimFile = trimFile;
        this.kind = kind;
    }

    @Override
    public void apply(FFmpegSession session) {
        if (kind != 1) {
            throw new IllegalArgumentException("TrimCompleteCallback kind " + kind);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ReturnCode.isSuccess(session.getReturnCode())) {
                next.invoke(trimFile);
            } else if (ReturnCode.isCancel(session.getReturnCode())) {
                ((ProfileRecordingFragment) downloader.listener).notifyListener();
            } else {
                RecordingDownloader.showError(downloader);
            }
        });
    }
}
