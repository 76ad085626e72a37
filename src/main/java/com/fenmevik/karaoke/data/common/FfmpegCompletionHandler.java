/*
 * Receives the completion of an FFmpegKit session and moves the follow-up work onto the UI thread
 * of the downloader's Context as a RecordingSaveTask. The constructor that runs sets the mode in
 * switch_field. The two modes store values of different types in the shared extra and detail
 * fields, so apply casts them back according to the mode.
 */
package com.fenmevik.karaoke.data.common;

import android.content.Context;

import org.jetbrains.anko.AsyncKt;

import java.io.File;
import java.io.Serializable;

public final class FfmpegCompletionHandler implements com.antonkarpenko.ffmpegkit.FFmpegSessionCompleteCallback {
    public final int switch_field;
    public final RecordingDownloader downloader;
    public final File inputFile;
    public final File outputFile;
    public final Serializable extra;
    public final Serializable detail;

    public FfmpegCompletionHandler(RecordingDownloader recordingDownloader, File file, File file2, kotlin.jvm.internal.Ref.ObjectRef objectRef, kotlin.jvm.internal.Ref.ObjectRef objectRef2) {
        this.switch_field = 1;
        this.downloader = recordingDownloader;
        this.inputFile = file;
        this.outputFile = file2;
        this.extra = objectRef;
        this.detail = objectRef2;
    }

    /**
     * Mode 0 keeps a String in detail and a File in extra. Mode 1, set by the other constructor,
     * keeps ObjectRef holders in both fields.
     */
    public FfmpegCompletionHandler(RecordingDownloader recordingDownloader, File file, File file2, String str, File file3) {
        this.switch_field = 0;
        this.downloader = recordingDownloader;
        this.inputFile = file;
        this.outputFile = file2;
        this.detail = str;
        this.extra = file3;
    }

    @Override
    public final void apply(com.antonkarpenko.ffmpegkit.FFmpegSession session) {
        // The casts below must match the constructor that set switch_field, or they fail with
        // ClassCastException.
        switch (this.switch_field) {
            case 0:
                String str = (String) this.detail;
                File file = (File) this.extra;
                RecordingDownloader recordingDownloader = this.downloader;
                Context context = recordingDownloader.context;
                AsyncKt.runOnUiThread(context, new RecordingSaveTask(session, this.inputFile, this.outputFile, str, file, recordingDownloader));
                return;
            // Both branches pass the session on so RecordingSaveTask receives the finished run.
            // The modes differ only in the order and kind of the other arguments.
            default:
                kotlin.jvm.internal.Ref.ObjectRef objectRef = (kotlin.jvm.internal.Ref.ObjectRef) this.extra;
                kotlin.jvm.internal.Ref.ObjectRef objectRef2 = (kotlin.jvm.internal.Ref.ObjectRef) this.detail;

                RecordingDownloader recordingDownloader2 = this.downloader;
                Context context2 = recordingDownloader2.context;
                AsyncKt.runOnUiThread(context2, new RecordingSaveTask(session, this.inputFile, this.outputFile, recordingDownloader2, objectRef, objectRef2));
                return;
        }
    }
}
