package com.fenmevik.karaoke.data.common;

import com.antonkarpenko.ffmpegkit.FFmpegKit;

import java.io.File;

import app.binding.view.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Add-audio-to-video step of an audio recording's download (kind 0): takes the trimmed video,
 * lays the recording's audio (audioFile) under it into outputFile, and hands the session to
 * CallbackHandler, whose RecordingVideoContinuation (branch 2) deletes the trimmed file and passes
 * outputFile on to the next step (next).
 */
public final class TrimmedVideoCallback implements Function1 {
    public final File audioFile;
    public final File outputFile;
    public final RecordingDownloader downloader;
    public final RecordingDownloadLambda next;
    public final int kind;

    public TrimmedVideoCallback(File audioFile, File outputFile, RecordingDownloader downloader, RecordingDownloadLambda next, int kind) {
        this.audioFile = audioFile;
        this.outputFile = outputFile;
        this.downloader = downloader;
        this.next = next;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object obj) {
        if (kind != 0) {
            throw new IllegalArgumentException("TrimmedVideoCallback kind " + kind);
        }
        File trimmedVideo = (File) obj;
        // The picture is copied as it is; the audio is encoded to AAC, and the output ends with the
        // shorter of the two. -y overwrites an earlier output of the same name.
        String command = "-i " + trimmedVideo.getPath() + " -i " + audioFile.getPath()
                + " -map 0:v:0 -map 1:a:0 -c:v copy -c:a aac -shortest -y " + outputFile.getPath();
        AppUtilsKt.log(command);
        FFmpegKit.executeAsync(command, new CallbackHandler(downloader, trimmedVideo, next, outputFile));
        return Unit.INSTANCE;
    }
}
