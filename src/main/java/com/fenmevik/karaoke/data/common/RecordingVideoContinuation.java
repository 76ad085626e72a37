/*
 * Holds four callback steps of the recording video export and the room beat-audio load behind one
 * Function1, chosen by branch. Branch 1 receives a rendered name image and then either loads the
 * duet avatar through a branch 0 step or runs FFmpeg to overlay images and text on the video,
 * reusing a cached result when one exists. Branch 2 reads an FFmpeg session's outcome and passes
 * the temp file onward. The default branch starts beat audio for a room song or clears its preload
 * state. outputFile and tempFile are Files in every branch, while the other three fields are cast
 * per branch.
 */
package com.fenmevik.karaoke.data.common;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import android.content.Context;

import app.binding.view.StringHelpers;
import app.gartalin.GartaLinNullState;
import app.gartalin.GartaLinStagePresenter;
import app.profile.actions.ProfileRecordingFragment;
import app.user.list.UserListViewModel;
import com.fenmevik.karaoke.data.model.Duet;
import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.data.model.RoomSong;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;
import com.antonkarpenko.ffmpegkit.FFmpegKit;
import app.util2.AppUtils;
import callbacks.DownloadCallback;

import java.io.File;

public final class RecordingVideoContinuation implements Function1 {
    /**
     * Fixed by each constructor; 3 and any value above 2 land in the default case.
     */
    public final int branch;
    public final Object subject;
    public final File outputFile;
    public final Object state;
    public final File tempFile;
    public final Object owner;

    /**
     * Step run after the avatar mask loads; fullNameFile is the already rendered name image, kept
     * for the save task.
     */
    public RecordingVideoContinuation(RecordingDownloader recordingDownloader, Recording recording, File outputFile, File tempFile, File fullNameFile) {
        this.branch = 0;
        this.owner = recordingDownloader;
        this.subject = recording;
        this.outputFile = outputFile;
        this.tempFile = tempFile;
        this.state = fullNameFile;
    }

    /**
     * Step run after the beat audio path is resolved for a room queue entry.
     */
    public RecordingVideoContinuation(RoomActivity roomActivity, String queueId, RoomSong roomSong, File outputFile, File tempFile) {
        this.branch = 3;
        this.owner = roomActivity;
        this.subject = queueId;
        this.state = roomSong;
        this.outputFile = outputFile;
        this.tempFile = tempFile;
    }

    /**
     * withAvatar is a shared Ref, so its value is read when invoke runs, not when this step is
     * built.
     */
    public RecordingVideoContinuation(kotlin.jvm.internal.Ref.BooleanRef withAvatar, RecordingDownloader recordingDownloader, Recording recording, File outputFile, File tempFile) {
        this.branch = 1;
        this.state = withAvatar;
        this.owner = recordingDownloader;
        this.subject = recording;
        this.outputFile = outputFile;
        this.tempFile = tempFile;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.branch;
        Unit unit = Unit.INSTANCE;
        Object ownerObj = this.owner;
        File file = this.outputFile;
        Object stateObj = this.state;
        Object subjectObj = this.subject;
        // The constructor used decides which step of the chain this callback continues.
        switch (kind) {
            case 0:
                File avatarFile = (File) obj;
                RecordingDownloader recordingDownloader = (RecordingDownloader) ownerObj;
                Recording recording = (Recording) subjectObj;
                File fullNameFile = (File) stateObj;
                Intrinsics.checkNotNullParameter(avatarFile, "avatarDuetFile");
                // Walks recording, duet and user, and leaves name null if any link is missing.
                String name = null;
                Duet duet = recording.getDuet();
                if (duet != null) {
                    User duetUser = duet.getUser();
                    if (duetUser != null) {
                        name = duetUser.getFullName();
                    }
                }
                // The save task gets the output and temp files plus the avatar and the earlier
                // name image.
                recordingDownloader.renderTextImage(String.valueOf(name), true, new RecordingSaveTask(recordingDownloader, file, this.tempFile, avatarFile, fullNameFile, recording));
                return unit;
            case 1:
                kotlin.jvm.internal.Ref.BooleanRef withAvatar = (kotlin.jvm.internal.Ref.BooleanRef) stateObj;
                RecordingDownloader recordingDownloader2 = (RecordingDownloader) ownerObj;
                Recording recording2 = (Recording) subjectObj;
                File renderedNameFile = (File) obj;
                Intrinsics.checkNotNullParameter(renderedNameFile, "fullNameFile");
                File file4 = this.tempFile;
                File file5 = this.outputFile;
                // With an avatar, the mask is loaded first and a branch 0 step carries the
                // rendered name along; this path returns without running FFmpeg here.
                if (withAvatar.element) {

                    String avatar = null;
                    Duet duet2 = recording2.getDuet();
                    if (duet2 != null) {
                        User duetUser2 = duet2.getUser();
                        if (duetUser2 != null) {
                            avatar = duetUser2.getAvatar();
                        }
                    }
                    recordingDownloader2.loadMask(String.valueOf(avatar), true, new RecordingVideoContinuation(recordingDownloader2, recording2, file5, file4, renderedNameFile));
                    return unit;
                }
                File tempDir = recordingDownloader2.getTempDir();
                // Output is cached under the MD5 of the recording URL, so a second download of the
                // same recording skips encoding and saves the existing file.
                File videoFile = new File(tempDir, StringHelpers.md5(recording2.getUrl()) + ".mp4");
                if (videoFile.exists()) {
                    DownloadCallback downloadListener = recordingDownloader2.listener;
                    if (downloadListener == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("listener");

                        throw null;
                    }
                    ((ProfileRecordingFragment) downloadListener).notifyListener();
                    recordingDownloader2.saveToDownloads(videoFile, recording2.getName());
                    return unit;
                }
                // The title is shortened by truncateWords with limit 25 and then escaped for
                // drawtext; the ID label's colon is already escaped in the literal as ID\: .
                String title = escapeDrawText(StringHelpers.truncateWords(25, recording2.getName()));
                StringBuilder sb = new StringBuilder("ID\\: ");
                User user2 = recording2.getUser();
                sb.append(user2 != null ? Long.valueOf(user2.getUid()) : null);
                String idText = sb.toString();
                String fontPath = recordingDownloader2.getFontPath("OpenSans-Regular.ttf");
                // Input 1 is scaled to 280x280 and centered with its bottom at y=536. Input 2 is
                // scaled to height 30, keeping its aspect ratio, and centered with its bottom at
                // y=717. The title is drawn at size 26, centered at y=(h-text_h)/1.45, and the ID
                // at size 20 with its bottom at y=740.
                String filter = AppUtils.builderOf(
"\"[1:v]scale=280:280[v1];[0:v][v1]overlay=x=(main_w-overlay_w)/2:y=(536-overlay_h)[vo1],[2:v]scale=-1:30[v2],[vo1][v2]overlay=x=(main_w-overlay_w)/2:y=(717-overlay_h),drawtext=fontfile='",
                        recordingDownloader2.getFontPath("OpenSans-SemiBold.ttf"), "':text='", title,
                        "':fontcolor=white:fontsize=26:x=(w-text_w)/2:y=(h-text_h)/1.45,drawtext=fontfile='")
                        .append(fontPath).append("':text='").append(idText)
                        .append("':fontcolor=white:fontsize=20:x=(w-text_w)/2:y=(740-text_h)\"").toString();
                // Inputs are outputFile as 0, tempFile as 1 and the rendered name as 2, matching
                // the filter's labels; audio is copied and only video is re-encoded with libx264.
                String command = "-i " + file5.getPath() + " -i " + file4.getPath() + " -i " + renderedNameFile.getPath()
                        + " -filter_complex " + filter + " -c:a copy -c:v libx264 -preset veryfast -y "
                        + videoFile.getPath();
                StringHelpers.logMessage(command);
                // Progress jumps to 50 only when the downloader has already reached stage 2 in the
                // audio mux step.
                if (recordingDownloader2.stage == 2) {
                    recordingDownloader2.progressPercent = 50;
                }
                FFmpegKit.executeAsync(
command, new RecordingFfmpegCallback(recordingDownloader2, videoFile, recording2, 1));
                return unit;
            case 2:
                // Branch 2 gets the Context as obj; on success outputFile is deleted before the
                // lambda receives tempFile, and a cancel only notifies the listener.
                com.antonkarpenko.ffmpegkit.AbstractSession ffmpegSession = (com.antonkarpenko.ffmpegkit.FFmpegSession) subjectObj;
                RecordingDownloadLambda recordingDownloadLambda = (RecordingDownloadLambda) stateObj;
                RecordingDownloader recordingDownloader3 = (RecordingDownloader) ownerObj;
                Intrinsics.checkNotNullParameter((Context) obj, "$this$runOnUiThread");
                if (com.antonkarpenko.ffmpegkit.ReturnCode.isSuccess(ffmpegSession.getReturnCode())) {
                    file.delete();
                    recordingDownloadLambda.invoke(this.tempFile);

                } else if (com.antonkarpenko.ffmpegkit.ReturnCode.isCancel(ffmpegSession.getReturnCode())) {
                    DownloadCallback downloadListener2 = recordingDownloader3.listener;
                    if (downloadListener2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("listener");

                        throw null;
                    }
                    ((ProfileRecordingFragment) downloadListener2).notifyListener();
                } else {
                    // Failures report the session's extracted error lines under the
                    // download-recording-addAudioToVideoSource tag, then show the error even when
                    // there is no reporter.
                    String tailLog = RecordingDownloader.extractErrorLines(ffmpegSession.getOutput());
                    UserListViewModel userListViewModel = recordingDownloader3.errorReporter;
                    if (userListViewModel != null) {
                        userListViewModel.sendRelationRequest("download-recording-addAudioToVideoSource", tailLog);
                    }
                    RecordingDownloader.showError(recordingDownloader3);
                }
                return unit;
            default:
                RoomActivity roomActivity = (RoomActivity) ownerObj;
                String queueId = (String) subjectObj;
                RoomSong roomSong = (RoomSong) stateObj;
                String audioPath = (String) obj;
                RoomActivity.Companion companion = RoomActivity.Companion;
                File file8 = this.tempFile;
                // A null or blank path logs beat_no_audio, deletes only tempFile and resets the
                // preload state; otherwise both files go to startBeatAudio.
                if (audioPath != null && !kotlin.text.StringsKt.isBlank(audioPath)) {

                    roomActivity.startBeatAudio(queueId, roomSong, audioPath, this.outputFile, file8);
                } else {
                    StringHelpers.logMessage("[RoomSongAudio] beat_no_audio queue=" + queueId);
                    file8.delete();
                    GartaLinStagePresenter gartaLinStagePresenter = roomActivity.duetSession;
                    if (gartaLinStagePresenter != null) {
                        gartaLinStagePresenter.updatePreloadState(queueId, GartaLinNullState.INSTANCE);
                    }
                }
                return unit;
        }
    }

    // Escapes text for a single-quoted drawtext value inside the double-quoted filter argument:
    // drawtext expansion, then option parsing, then filtergraph quoting.
    private static String escapeDrawText(String text) {
        if (text == null) {
            return null;
        }
        // Doubling the length only sizes the initial buffer; it grows further when needed.
        StringBuilder out = new StringBuilder(text.length() * 2);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // First layer: backslash and percent gain a backslash, so % is not read as drawtext
            // expansion.
            String expanded = (c == '\\' || c == '%') ? "\\" + c : String.valueOf(c);
            for (int j = 0; j < expanded.length(); j++) {
                char d = expanded.charAt(j);
                // The second layer runs over the expanded text and escapes every backslash, colon
                // and double quote again, so 5%: becomes 5\\%\: .
                if (d == '\\' || d == ':' || d == '"') {
                    out.append('\\').append(d);
                } else if (d == '\'') {
                    // An apostrophe becomes the five characters \'\'' instead of ending the
                    // single-quoted value.
                    out.append("\\'\\''");
                } else {
                    out.append(d);
                }
            }
        }
        return out.toString();
    }

    public RecordingVideoContinuation(com.antonkarpenko.ffmpegkit.FFmpegSession ffmpegCommand, File file, RecordingDownloadLambda recordingDownloadLambda, File file2, RecordingDownloader recordingDownloader) {
        this.branch = 2;
        this.subject = ffmpegCommand;
        this.outputFile = file;
        this.state = recordingDownloadLambda;
        this.tempFile = file2;
        this.owner = recordingDownloader;
    }
}
