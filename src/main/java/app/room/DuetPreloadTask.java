/*
 * Finishes a media conversion for the room screen once its FFmpeg session ends, and the
 * constructor used picks the mode. Both modes accept the result only when the session succeeded
 * and both converted inputs exist and are non-empty, then copy them into place with
 * RoomActivity.copyFile. Mode 0 serves a queued duet: it reports readiness to the duet presenter
 * and, on success, retries preparation. Mode 1 serves a selected song: it runs a follow-up action
 * on success and resets the song state on failure. Each mode deletes both inputs on every path it
 * takes.
 */
package app.room;

import app.binding.view.AppUtilsKt;
import app.gartalin.GartaLinNullState;
import app.gartalin.GartaLinStagePresenter;
import app.sing.ActionDispatchTask;

import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;
import com.fenmevik.karaoke.ui.screen.room.gartalin.GartaLinDownloadState;

import java.io.File;
import java.io.IOException;

public final class DuetPreloadTask implements Runnable {
    public final int mode;
    public final com.antonkarpenko.ffmpegkit.FFmpegSession session;
    public final File videoInput;
    public final File audioInput;
    public final RoomActivity activity;
    public final File videoOutput;
    public final File audioOutput;
    public final File tempFile;
    public final Object payload;

    public DuetPreloadTask(RoomActivity activity, File videoInput, File audioInput, File videoOutput, com.antonkarpenko.ffmpegkit.FFmpegSession session, File audioOutput, File tempFile, ActionDispatchTask payload) {
        // Mode 1 constructor. Its parameter order differs from the mode 0 constructor, so check
        // the field mapping when building either one.
        this.mode = 1;
        this.activity = activity;
        this.videoInput = videoInput;
        this.audioInput = audioInput;
        this.videoOutput = videoOutput;
        this.session = session;
        this.audioOutput = audioOutput;
        this.tempFile = tempFile;
        this.payload = payload;
    }

    public DuetPreloadTask(com.antonkarpenko.ffmpegkit.FFmpegSession exportSession, File mvHbArtifact, File exportHbArtifact, RoomActivity exportAudioSource, File mvM3Artifact, File exportSy8Target, File exportSy8Temp, String exportHbRemoveMV) {
        // Mode 0 constructor. The payload is the queue key as a String.
        this.mode = 0;
        this.session = exportSession;
        this.videoInput = mvHbArtifact;
        this.audioInput = exportHbArtifact;
        this.activity = exportAudioSource;
        this.videoOutput = mvM3Artifact;
        this.audioOutput = exportSy8Target;
        this.tempFile = exportSy8Temp;
        this.payload = exportHbRemoveMV;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        boolean inputsReady = false;
        Object payload = this.payload;
        File temp = this.tempFile;
        File audioOut = this.audioOutput;
        com.antonkarpenko.ffmpegkit.FFmpegSession session = this.session;
        File videoOut = this.videoOutput;
        File audioIn = this.audioInput;
        File videoIn = this.videoInput;
        RoomActivity roomActivity = this.activity;
        switch (mode) {
            case 0:
                // Preload for a queued duet: move the converted media into place and report readiness.
                String queue = (String) payload;
                RoomActivity.Companion companion = RoomActivity.Companion;
                if (com.antonkarpenko.ffmpegkit.ReturnCode.isSuccess(session.getReturnCode())) {
                    // Ready needs a successful session plus both inputs present with a positive
                    // length.
                    if (!(!videoIn.exists() || videoIn.length() <= 0 || !audioIn.exists() || audioIn.length() <= 0)) {
                        inputsReady = true;
                    }
                }
                boolean ready = inputsReady;
                if (ready) {
                    try {
                        int marker = ru.t_2.b;
                        RoomActivity.copyFile(videoIn, videoOut);
                        RoomActivity.copyFile(audioIn, audioOut);
                    } catch (Throwable th) {
                        int marker = ru.t_2.b;
                        kotlin.ResultKt.createFailure(th);
                        ready = false;
                    }
                }
                if (!ready) {
                    // Removes partial copies so a failed preload leaves no outputs behind.
                    videoOut.delete();
                    audioOut.delete();
                }
                videoIn.delete();
                audioIn.delete();
                temp.delete();
                AppUtilsKt.logMessage("[RoomActivity][duetV2] preload_done queue=" + queue + " ready=" + ready);
                GartaLinStagePresenter gartaLinStagePresenter = roomActivity.duetSession;
                if (gartaLinStagePresenter != null) {
                    GartaLinDownloadState gartaLinDownloadState;
                    if (ready) {
                        String path = videoOut.getPath();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(path, "getPath(...)");
                        // The ready state points at the path of the copied video.
                        gartaLinDownloadState = new GartaLinDownloadState.Ready(path, true);
                    } else {
                        gartaLinDownloadState = GartaLinNullState.INSTANCE;
                    }
                    gartaLinStagePresenter.updateDownloadState(queue, gartaLinDownloadState);
                }
                if (ready) {
                    // Only a successful preload starts another preparation attempt for the queue.
                    roomActivity.retryDuetPrepare(queue);
                    return;
                }
                return;
            default:
                // Selected song: copy the converted media into place, then run the follow-up action.
                ActionDispatchTask actionDispatchTask = (ActionDispatchTask) payload;
                RoomActivity.Companion companion2 = RoomActivity.Companion;
                androidx.lifecycle.Lifecycle.State created = androidx.lifecycle.Lifecycle.State.CREATED;
                // Once the screen is below CREATED, only cleanup runs: no copy, no state change
                // and no follow-up.
                if (!roomActivity.isUiActive(created)) {
                    videoIn.delete();
                    audioIn.delete();
                    videoOut.delete();
                    return;
                }
                if (com.antonkarpenko.ffmpegkit.ReturnCode.isSuccess(session.getReturnCode()) && videoIn.exists() && videoIn.length() > 0 && audioIn.exists() && audioIn.length() > 0) {
                    // Clears videoOut first. The first input is copied to audioOut and the second
                    // to tempFile.
                    videoOut.delete();
                    try {
                        RoomActivity.copyFile(videoIn, audioOut);
                        RoomActivity.copyFile(audioIn, temp);
                    } catch (IOException e2) {
                        audioOut.delete();
                        temp.delete();
                        roomActivity.songSelected = false;
                        roomActivity.updateSongState("Not select");
                        videoIn.delete();
                        audioIn.delete();
                        videoOut.delete();
                        return;
                    }
                    actionDispatchTask.invoke();
                } else {
                    // When the conversion failed or produced an empty input, this applies the same
                    // reset as a failed copy.
                    audioOut.delete();
                    temp.delete();
                    roomActivity.songSelected = false;
                    roomActivity.updateSongState("Not select");
                }
                // Both inputs and videoOut are deleted whatever the result, after any follow-up
                // has run.
                videoIn.delete();
                audioIn.delete();
                videoOut.delete();
                return;
        }
    }
}
