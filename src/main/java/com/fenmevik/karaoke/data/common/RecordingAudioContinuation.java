/*
 * Bundles five callback steps for recording export and room song loading behind one Function1,
 * picked by branch. Four untyped fields hold captured values whose meaning changes per branch, and
 * invoke casts them back to the types that branch expects. Branch 0 muxes a trimmed video with an
 * audio file through FFmpeg, and branch 1 reads an FFmpeg session's result and then continues the
 * chain, tells the listener of a cancel or reports the error. Branches 2 and 3 handle a room song
 * URL and a beat-audio download result, and any other value posts an export task built from a
 * media probe.
 */
package com.fenmevik.karaoke.data.common;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import android.content.Context;

import media.MediaInfo;
import app.audio3.ExportTask;
import app.binding.view.StringHelpers;
import app.gartalin.GartaLinNullState;
import app.gartalin.GartaLinStagePresenter;
import app.entity.RecordingEntity;
import app.profile.actions.ProfileRecordingFragment;
import app.user.list.UserListViewModel;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.data.model.Song;
import com.fenmevik.karaoke.ui.screen.process.ProcessActivity;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;
import com.fenmevik.karaoke.ui.screen.room.gartalin.GartaLinDownloadState;
import com.antonkarpenko.ffmpegkit.FFmpegKit;
import callbacks.DownloadCallback;

import java.io.File;

public final class RecordingAudioContinuation implements Function1 {
    /**
     * Picks the case run by invoke; the five-argument constructor fixes it at 1, and values
     * outside 0 to 3 all reach the default case.
     */
    public final int branch;
    /**
     * Every branch casts these four slots to different types, so each constructor call must fill
     * the slots its branch reads.
     */
    public final Object target;
    public final Object owner;
    public final Object session;
    public final Object source;

    /**
     * Builds the FFmpeg result step: on success the file is passed to next, so next must accept a
     * File.
     */
    public RecordingAudioContinuation(com.antonkarpenko.ffmpegkit.FFmpegSession ffmpegCommand, RecordingAudioContinuation next, File file, RecordingDownloader recordingDownloader) {
        this.branch = 1;
        this.session = ffmpegCommand;
        this.source = next;
        this.target = file;
        this.owner = recordingDownloader;
    }

    public RecordingAudioContinuation(Object target, Object session, Object owner, Object source, int branch) {
        this.branch = branch;
        this.target = target;
        this.session = session;
        this.owner = owner;
        this.source = source;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.branch;
        Unit unit = Unit.INSTANCE;
        Object sourceObj = this.source;
        Object ownerObj = this.owner;
        Object sessionObj = this.session;
        Object targetObj = this.target;
        // The constructor used decides which step of the chain this callback continues.
        switch (kind) {
            case 0:
                // Branch 0: session holds the output file, target the audio input, source the
                // completion lambda, and obj the trimmed video from the previous step.
                File file = (File) sessionObj;
                RecordingDownloader recordingDownloader = (RecordingDownloader) ownerObj;
                RecordingDownloadLambda recordingDownloadLambda = (RecordingDownloadLambda) sourceObj;
                File trimmedFile = (File) obj;
                Intrinsics.checkNotNullParameter(trimmedFile, "trimVideoSourceFile");
                // Builds, e.g., -i /t/trim.mp4 -i /t/a.m4a -c:v copy -c:a aac -y /t/out.mp4, which
                // copies the video stream unchanged, encodes audio to AAC and overwrites an
                // existing output.
                StringBuilder sb = new StringBuilder("-i ");
                sb.append(trimmedFile.getPath());
                sb.append(" -i ");
                sb.append(((File) targetObj).getPath());
                sb.append(" -c:v copy -c:a aac -y ");
                sb.append(file.getPath());
                StringHelpers.logMessage(sb.toString());
                // Stage 2 is recorded before the run starts; the video overlay step checks it
                // before setting progress to 50.
                recordingDownloader.stage = 2;
                FFmpegKit.executeAsync(
sb.toString(), new CallbackHandler(recordingDownloader, trimmedFile, recordingDownloadLambda, file));
                return unit;
            case 1:
                // Branch 1 runs with the Context as obj, and the session's return code chooses one
                // of three outcomes; on success the stored file, not the context, goes to the next
                // step.
                com.antonkarpenko.ffmpegkit.AbstractSession ffmpegSession = (com.antonkarpenko.ffmpegkit.FFmpegSession) sessionObj;
                RecordingAudioContinuation recordingAudioContinuation = (RecordingAudioContinuation) sourceObj;
                File file3 = (File) targetObj;
                RecordingDownloader recordingDownloader2 = (RecordingDownloader) ownerObj;
                Intrinsics.checkNotNullParameter((Context) obj, "$this$runOnUiThread");
                if (com.antonkarpenko.ffmpegkit.ReturnCode.isSuccess(ffmpegSession.getReturnCode())) {
                    recordingAudioContinuation.invoke(file3);
                } else if (com.antonkarpenko.ffmpegkit.ReturnCode.isCancel(ffmpegSession.getReturnCode())) {
                    DownloadCallback downloadListener = recordingDownloader2.listener;
                    // listener is a late-initialized property, so a cancel that arrives before it
                    // is set throws instead of skipping the notice.
                    if (downloadListener == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("listener");
                        throw null;
                    }
                    ((ProfileRecordingFragment) downloadListener).notifyListener();
                } else {
                    // Any other code counts as failure: the lines extracted from the session
                    // output are reported under the download-recording-getTrimVideoByDuration tag.
                    String tailLog = RecordingDownloader.extractErrorLines(ffmpegSession.getOutput());
                    UserListViewModel userListViewModel = recordingDownloader2.errorReporter;
                    // With no reporter the report is skipped, but showError still runs.
                    if (userListViewModel != null) {
                        userListViewModel.sendRelationRequest("download-recording-getTrimVideoByDuration", tailLog);
                    }
                    RecordingDownloader.showError(recordingDownloader2);
                }
                return unit;
            case 2:
                RoomActivity roomActivity = (RoomActivity) targetObj;
                Song song = (Song) sessionObj;
                String queueId = (String) ownerObj;
                Recording recording = (Recording) sourceObj;
                String songUrl = (String) obj;
                RoomActivity.Companion companion = RoomActivity.Companion;
                // Branch 2: a null, empty or whitespace-only song URL shows the download error
                // toast; otherwise the song is downloaded for this queue entry.
                if (songUrl != null && !kotlin.text.StringsKt.isBlank(songUrl)) {

                    roomActivity.downloadSong(song, songUrl, queueId, recording);
                } else {
                    StringHelpers.showToastRes(roomActivity, R.string.txt_error_download_song, 1);
                }
                return unit;
            case 3:
                File file4 = (File) targetObj;
                File file5 = (File) sessionObj;
                RoomActivity roomActivity2 = (RoomActivity) ownerObj;
                String queueId2 = (String) sourceObj;
                // Branch 3 unboxes obj as a Boolean, so the caller must pass a non-null result;
                // false deletes both files and resets the preload state.
                if (!(Boolean) obj) {
                    file4.delete();
                    file5.delete();
                    GartaLinStagePresenter gartaLinStagePresenter = roomActivity2.duetSession;
                    if (gartaLinStagePresenter != null) {
                        gartaLinStagePresenter.updatePreloadState(queueId2, GartaLinNullState.INSTANCE);
                    }
                } else {
                    StringHelpers.logMessage(com.google.android.gms.internal.cast.h0_2.l("[RoomSongAudio] beat_audio_ready queue=",
                            queueId2, " bytes=").append(file4.length()).toString());
                    GartaLinStagePresenter gartaLinStagePresenter2 = roomActivity2.duetSession;
                    if (gartaLinStagePresenter2 != null) {
                        String path = file4.getPath();
                        Intrinsics.checkNotNullExpressionValue(path, "getPath(...)");
                        // Publishes the beat path as Ready; duet preparation is then retried for
                        // the same queue id, even when no duet session exists.
                        gartaLinStagePresenter2.updatePreloadState(queueId2, new GartaLinDownloadState.Ready(path, true));
                    }
                    roomActivity2.retryDuetPrepare(queueId2);
                }
                return unit;
            default:
                ProcessActivity processActivity = (ProcessActivity) targetObj;
                RecordingEntity recordingEntity = (RecordingEntity) sessionObj;
                String str4 = (String) ownerObj;
                Function0 function0 = (Function0) sourceObj;
                // Default branch: a non-null MediaInfo probe and the captured recording, string
                // and callback form an ExportTask that runs on the UI thread.
                MediaInfo probe = (MediaInfo) obj;

                ProcessActivity.Companion companion3 = ProcessActivity.Companion;
                Intrinsics.checkNotNullParameter(probe, "probe");
                processActivity.runOnUiThread(new ExportTask(recordingEntity, probe, str4, processActivity, function0));
                return unit;
        }
    }
}
