/*
 * Continues a recording export once an earlier step has produced a file. The mode in switch_field,
 * fixed by which constructor ran, decides what that file is. In mode 0 it is the video source: a
 * cached temporary MP4 for the recording's URL goes straight to RecordingDownloadLambda. Otherwise
 * FFmpegKit trims the video, and the result flows through TrimCompleteCallback and
 * TrimmedVideoCallback into that temp file and on to the same handler. In mode 1 the file is an
 * avatar image, and the user's name is rendered to a text image before RecordingVideoContinuation
 * carries on.
 */
package com.fenmevik.karaoke.data.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.data.model.User;

import com.antonkarpenko.ffmpegkit.FFmpegKit;
import app.binding.view.AppUtilsKt;
import audio2.AudioFormat2;

import java.io.File;

public final class RecordingCallback implements Function1 {
    public final int switch_field;
    public final RecordingDownloader downloader;
    public final User user;
    public final kotlin.jvm.internal.Ref.BooleanRef ref;
    public final Recording recording;
    public final File sourceFile;

    public RecordingCallback(RecordingDownloader recordingDownloader, User user, kotlin.jvm.internal.Ref.BooleanRef ref, Recording recording, File file) {
        this.switch_field = 1;
        this.downloader = recordingDownloader;
        this.user = user;
        this.ref = ref;
        this.recording = recording;
        this.sourceFile = file;
    }

    public RecordingCallback(RecordingDownloader recordingDownloader, File file, Recording recording, User user, kotlin.jvm.internal.Ref.BooleanRef ref) {
        this.switch_field = 0;
        this.downloader = recordingDownloader;
        this.sourceFile = file;
        this.recording = recording;
        this.user = user;
        this.ref = ref;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.switch_field) {
            case 0: {
                File videoSourceFile = (File) obj;
                RecordingDownloader recordingDownloader = this.downloader;
                Recording recording = this.recording;
                RecordingDownloadLambda handler = new RecordingDownloadLambda(recordingDownloader, this.user, this.ref, recording);
                File workDir = recordingDownloader.getTempDir();
                // File names come from the MD5 of the recording URL, so one recording always maps
                // to the same temp and trim files. A finished temp file is reused on later calls.
                StringBuilder builder = new StringBuilder().append(AppUtilsKt.md5(recording.getUrl())).append("-tmp");
                AudioFormat2 format = AudioFormat2.MP4;
                String tmpName = com.google.android.gms.internal.cast.h0_2.j(format, builder);
                File tmpFile = new File(workDir.getPath(), tmpName);
                if (!tmpFile.exists()) {
                    TrimmedVideoCallback callback = new TrimmedVideoCallback(this.sourceFile, tmpFile, recordingDownloader, handler, 0);
                    File trimDir = recordingDownloader.getTempDir();
                    String trimName = AppUtilsKt.md5(recording.getUrl()) + "-video-trim" + format.getExtension();
                    File trimFile = new File(trimDir.getPath(), trimName);
                    // A missing duration becomes 0 seconds, which formatTime turns into the -to
                    // end time.
                    Integer duration = recording.getDuration();
                    float seconds = duration != null ? duration.intValue() : 0.0F;
                    // Cut the video down to the recording's length without re-encoding.
                    String command = com.google.android.gms.internal.cast.h0_2.l("-ss 00:00:00 -to ",
                            "00:".concat(NowPlayingMetadata.Companion.formatTime(seconds))
, " -i ").append(videoSourceFile.getPath()).append(" -c copy -y ")
                            .append(trimFile.getPath()).toString();
                    AppUtilsKt.log(command);
                    // The trim runs asynchronously, so this method returns before it finishes. The
                    // -y flag lets FFmpeg overwrite a leftover trim file.
                    FFmpegKit.executeAsync(command, new TrimCompleteCallback(recordingDownloader, callback, trimFile, 1));
                } else {
                    handler.invoke(tmpFile);
                }
                return Unit.INSTANCE;
            }
            default: {
                // The argument here is the avatar. sourceFile from the constructor stays the
                // recording's source and goes to the continuation along with it.
                File avatarFile = (File) obj;
                String fullName = this.user.getFullName();
                RecordingDownloader recordingDownloader = this.downloader;
                recordingDownloader.renderTextImage(fullName, false, new RecordingVideoContinuation(this.ref, recordingDownloader, this.recording, this.sourceFile, avatarFile));
                return Unit.INSTANCE;
            }
        }
    }
}
