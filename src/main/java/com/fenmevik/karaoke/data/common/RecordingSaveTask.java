/*
 * Runs one of three steps around an FFmpeg job for saving a recording, with the constructor
 * choosing state. States 0 and 1 run on the UI thread after a session ends: on success they delete
 * the temporary input, deliver the output to a stream or a folder, ask the media scanner to index
 * it, launch a background render job and show the completion dialog. On cancel they notify the
 * listener; on failure they report the log tail and show an error. State 2 takes an extra image
 * file and either starts an FFmpeg duet composition or reuses a cached result.
 */
package com.fenmevik.karaoke.data.common;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.data.model.User;

import app.sing.SingAudioRenderJob;
import app.user.list.UserListViewModel;
import kotlin.jvm.internal.Ref.ObjectRef;
import com.antonkarpenko.ffmpegkit.FFmpegKit;
import app.util2.AppUtils;
import app.binding.view.AppUtilsKt;
import callbacks.DownloadCallback;
import app.profile.actions.ProfileRecordingFragment;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.io.Serializable;

/**
 * The invoke argument is a Context in states 0 and 1 and a File in state 2; every path returns
 * Unit or throws.
 */
public final class RecordingSaveTask implements Function1 {
    public final int state;
    /**
     * Holds the FFmpegSession in states 0 and 1 and the file passed as avatarFile (FFmpeg input 1)
     * in state 2; invoke casts it by state.
     */
    public final Object session;
    /**
     * Deleted only after a successful session in states 0 and 1; FFmpeg input 0 in state 2.
     */
    public final File tempFile;
    /**
     * The file streamed into the OutputStream in state 0, the destination directory in state 1,
     * and FFmpeg input 2 in state 2.
     */
    public final File outputFile;
    public final RecordingDownloader listener;
    /**
     * An ObjectRef holding the Uri to scan in state 0, the destination file name in state 1, and
     * the file passed as nameFile (FFmpeg input 3) in state 2.
     */
    public final Serializable source;
    /**
     * An ObjectRef holding the OutputStream to write in state 0, the file to copy from in state 1,
     * and the Recording in state 2.
     */
    public final Object target;

    /**
     * The ObjectRef elements are read only when invoke runs, so they may be filled in after
     * construction.
     */
    public RecordingSaveTask(com.antonkarpenko.ffmpegkit.FFmpegSession session, File tempFile, File outputFile, RecordingDownloader downloader, ObjectRef uriRef, ObjectRef outputStreamRef) {
        this.state = 0;
        this.session = session;
        this.tempFile = tempFile;
        this.outputFile = outputFile;
        this.listener = downloader;
        this.source = uriRef;
        this.target = outputStreamRef;
    }

    /**
     * resultFile is copied into outputFile under fileName, so outputFile must be a directory.
     */
    public RecordingSaveTask(com.antonkarpenko.ffmpegkit.FFmpegSession session, File tempFile, File outputFile, String fileName, File resultFile, RecordingDownloader downloader) {
        this.state = 1;
        this.session = session;
        this.tempFile = tempFile;
        this.outputFile = outputFile;
        this.source = fileName;
        this.target = resultFile;
        this.listener = downloader;
    }

    /**
     * No session exists yet in this state, because this branch starts the FFmpeg job itself.
     */
    public RecordingSaveTask(RecordingDownloader downloader, File tempFile, File outputFile, File avatarFile, File nameFile, Recording recording) {
        this.state = 2;
        this.listener = downloader;
        this.tempFile = tempFile;
        this.outputFile = outputFile;
        this.session = avatarFile;
        this.source = nameFile;
        this.target = recording;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            Unit unit = Unit.INSTANCE;
            File file = this.outputFile;
            File file2 = this.tempFile;
            RecordingDownloader recordingDownloader = this.listener;
            // Any state other than 0 or 1 takes the duet-composition branch.
            switch (this.state) {
                case 0: {
                    com.antonkarpenko.ffmpegkit.AbstractSession ffmpegSession = (com.antonkarpenko.ffmpegkit.FFmpegSession) this.session;
                    ObjectRef uriRef = (ObjectRef) this.source;
                    ObjectRef outputStreamRef = (ObjectRef) this.target;
                    // The Context argument is only null-checked; scanning uses the downloader's
                    // own context.
                    Intrinsics.checkNotNullParameter((Context) obj, "$this$runOnUiThread");
                    if (com.antonkarpenko.ffmpegkit.ReturnCode.isSuccess(ffmpegSession.getReturnCode())) {
                        file2.delete();
                        FileInputStream fileInputStream = new FileInputStream(file);
                        try {
                            // Both streams are closed whether the copy succeeds or throws; the
                            // output closes first, and a copy error stays the primary exception.
                            Closeable outputStream = (Closeable) outputStreamRef.element;
                            try {
                                kotlin.io.ByteStreamsKt.copyTo(fileInputStream, (OutputStream) outputStream, 8192);
                            } catch (Throwable th) {
                                kotlin.io.CloseableKt.closeFinally(outputStream, th);
                                throw th;
                            }
                            kotlin.io.CloseableKt.closeFinally(outputStream, null);
                        } catch (Throwable th2) {
                            kotlin.io.CloseableKt.closeFinally(fileInputStream, th2);
                            throw th2;
                        }
                        fileInputStream.close();
                        Context context = recordingDownloader.context;
                        // Reading context or listener before the downloader sets them throws
                        // UninitializedPropertyAccessException, not a NullPointerException.
                        if (context == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("context");
                            throw null;
                        }
                        // The scanner indexes the path of the Uri in uriRef, not the local file
                        // that was read.
                        MediaScannerConnection.scanFile(context, new String[]{((Uri) uriRef.element).getPath()}, null, new MediaScanListener(3));
                        // Runs in GlobalScope on the IO dispatcher, so the job is not tied to any
                        // UI lifecycle and outlives this callback.
                        app.di.CoroutineLauncher.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getIO(), null, new SingAudioRenderJob(file, null, 5), 2);
                        recordingDownloader.showCompletionDialog();
                        return unit;
                    }
                    // A cancelled session is not an error: the listener is notified and nothing is
                    // reported.
                    if (com.antonkarpenko.ffmpegkit.ReturnCode.isCancel(ffmpegSession.getReturnCode())) {
                        DownloadCallback completionListener = recordingDownloader.listener;
                        if (completionListener == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("listener");
                            throw null;
                        }
                        ((ProfileRecordingFragment) completionListener).notifyListener();
                    } else {
                        // The report tag names the save path, so failures from states 0 and 1 can
                        // be told apart; without an errorReporter the report is skipped but the
                        // error is still shown.
                        String tailLog = RecordingDownloader.extractErrorLines(ffmpegSession.getOutput());
                        UserListViewModel userListViewModel = recordingDownloader.errorReporter;
                        if (userListViewModel != null) {
                            userListViewModel.sendRelationRequest("download-recording-saveAudioUsingMediaStore", tailLog);
                        }
                        RecordingDownloader.showError(recordingDownloader);
                    }
                    return unit;
                }
                case 1: {
                    com.antonkarpenko.ffmpegkit.AbstractSession ffmpegSession2 = (com.antonkarpenko.ffmpegkit.FFmpegSession) this.session;
                    String fileName = (String) this.source;
                    File resultFile = (File) this.target;
                    Intrinsics.checkNotNullParameter((Context) obj, "$this$runOnUiThread");
                    if (com.antonkarpenko.ffmpegkit.ReturnCode.isSuccess(ffmpegSession2.getReturnCode())) {
                        file2.delete();
                        try {
                            // overwrite is false, so an existing file of that name makes the copy
                            // throw; like any copy failure it is logged and shown as an error,
                            // with no scan or render.
                            kotlin.io.FilesKt.copyTo(resultFile, new File(file, fileName), false, 8192);
                        } catch (Exception e12) {
                            AppUtilsKt.logMessage("Error saving recording: " + e12.getMessage());
                            RecordingDownloader.showError(recordingDownloader);
                            return unit;
                        }
                        // A scanner failure is only logged; the render job and completion dialog
                        // still run.
                        try {
                            Context context2 = recordingDownloader.context;
                            if (context2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("context");
                                throw null;
                            }
                            MediaScannerConnection.scanFile(context2, new String[]{new File(file, fileName).getPath()}, null, new MediaScanListener(2));
                        } catch (Exception e11) {
                            AppUtils.logError(e11, new StringBuilder("MediaScannerConnection "));
                        }
                        // Unlike state 0, the render job gets the source file resultFile and mode
                        // 4 instead of 5.
                        app.di.CoroutineLauncher.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getIO(), null, new SingAudioRenderJob(resultFile, null, 4), 2);
                        recordingDownloader.showCompletionDialog();
                    } else if (com.antonkarpenko.ffmpegkit.ReturnCode.isCancel(ffmpegSession2.getReturnCode())) {
                        DownloadCallback completionListener2 = recordingDownloader.listener;
                        if (completionListener2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("listener");
                            throw null;
                        }
                        ((ProfileRecordingFragment) completionListener2).notifyListener();
                    } else {
                        String tailLog2 = RecordingDownloader.extractErrorLines(ffmpegSession2.getOutput());
                        UserListViewModel userListViewModel2 = recordingDownloader.errorReporter;
                        if (userListViewModel2 != null) {
                            userListViewModel2.sendRelationRequest("download-recording-saveAudioUsingFile", tailLog2);
                        }
                        RecordingDownloader.showError(recordingDownloader);
                    }
                    return unit;
                }
                default: {
                    File avatarFile = (File) this.session;
                    File nameFile = (File) this.source;
                    Recording recording = (Recording) this.target;
                    // The argument is the full-name image file, which becomes FFmpeg input 4.
                    File file5 = (File) obj;
                    Intrinsics.checkNotNullParameter(file5, "fullNameDuetFile");
                    File tempDir = recordingDownloader.getTempDir();
                    // Naming the output by the MD5 of the recording URL maps each recording to one
                    // cached video in the temp dir, so a repeat request reuses it.
                    File file6 = new File(tempDir, AppUtilsKt.md5(recording.getUrl()) + ".mp4");
                    if (!file6.exists()) {
                        // The title goes through truncateAtWord with limit 25, then escapeDrawText
                        // before entering the filter.
                        String truncateWords = AppUtilsKt.truncateAtWord(recording.getName(), 25);
                        // The backslash escapes the colon for drawtext, giving text like "ID\:
                        // 123"; a missing user yields "ID\: null".
                        StringBuilder sb2 = new StringBuilder("ID\\: ");
                        User user = recording.getUser();
                        String sb3 = sb2.append(user != null ? Long.valueOf(user.getUid()) : null).toString();
                        String fontPath = recordingDownloader.getFontPath("OpenSans-Regular.ttf");
                        String fontPath2 = recordingDownloader.getFontPath("OpenSans-SemiBold.ttf");
                        // Inputs 1 and 2 are scaled to 212x212 with bottoms at y=457 (tops at
                        // 245), placed at x=main_w*252/540 and main_w*77/540; with main_w 1080
                        // these are 504 and 154. Inputs 3 and 4 are scaled to heights 30 and 28,
                        // centred, with bottoms at 717 and 784. Then the title (size 26) and ID
                        // line (size 20) are drawn centred.
                        StringBuilder sb4 = new StringBuilder("\"[1:v]scale=212:212[v1];[0:v][v1]overlay=x=main_w*(252/540):y=457-212[vo1],[2:v]scale=212:212[v2];[vo1][v2]overlay=x=main_w*(77/540):y=457-212[vo2],[3:v]scale=-1:30[v3],[vo2][v3]overlay=x=(main_w-overlay_w)/2:y=717-overlay_h[vo3],[4:v]scale=-1:28[v4],[vo3][v4]overlay=x=(main_w-overlay_w)/2:y=784-overlay_h,drawtext=fontfile='");
                        sb4.append(fontPath2).append("':text='").append(escapeDrawText(truncateWords));
                        sb4.append("':fontcolor=white:fontsize=26:x=(w-text_w)/2:y=(h-text_h)/1.45,drawtext=fontfile='");
                        sb4.append(fontPath).append("':text='").append(sb3);
                        sb4.append("':fontcolor=white:fontsize=20:x=(w-text_w)/2:y=(740-text_h)\"");
                        String sb5 = sb4.toString();
                        // The -i order fixes the stream indices the filter uses (0 tempFile, 1
                        // avatarFile, 2 outputFile, 3 nameFile, 4 the argument); audio is copied,
                        // only video re-encoded, and -y overwrites any existing output.
                        String sb7 = "-i " + file2.getPath() + " -i " + avatarFile.getPath() + " -i " + file.getPath() + " -i "
                                + nameFile.getPath() + " -i " + file5.getPath() + " -filter_complex " + sb5
                                + " -c:a copy -c:v libx264 -preset veryfast -y " + file6.getPath();
                        AppUtilsKt.logMessage(sb7);
                        // At downloader stage 2 the progress jumps to 50 before encoding starts.
                        if (recordingDownloader.stage == 2) {
                            recordingDownloader.progressPercent = 50;
                        }
                        // Encoding runs asynchronously, so invoke returns at once; the callback
                        // gets the target file and recording to carry on when FFmpeg finishes.
                        FFmpegKit.executeAsync(sb7, new RecordingFfmpegCallback(recordingDownloader, file6, recording, 2));

                    } else {
                        // A cached composite skips encoding: the listener is notified and the file
                        // is saved under the recording name.
                        DownloadCallback completionListener3 = recordingDownloader.listener;
                        if (completionListener3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("listener");
                            throw null;
                        }
                        ((ProfileRecordingFragment) completionListener3).notifyListener();
                        recordingDownloader.saveToDownloads(file6, recording.getName());
                    }
                    return unit;
                }
            }
        } catch (Throwable th) {
            // Checked exceptions such as IOException from the stream copies propagate unchanged
            // rather than wrapped.
            throw sneakyThrow(th);
        }
    }

    // Escapes text for a quoted drawtext value inside a quoted -filter_complex argument.
    private static String escapeDrawText(String value) {
        // With a null input, the caller's StringBuilder then appends the text null into the
        // filter.
        if (value == null) {
            return null;
        }
        StringBuilder escaped = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                // For example a:b becomes a\:b, 50% becomes 50\\%, and one backslash becomes four.
                case '\\':
                    escaped.append("\\\\\\\\");
                    break;
                case '%':
                    escaped.append("\\\\%");
                    break;
                case ':':
                    escaped.append("\\:");
                    break;
                case '\'':
                    // A quote closes the '...' drawtext value, adds an escaped quote and reopens
                    // it: it's becomes it'\\\''s.
                    escaped.append("'\\\\\\''");
                    break;
                case '"':
                    escaped.append("\\\"");
                    break;
                default:
                    escaped.append(c);
            }
        }
        return escaped.toString();
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
