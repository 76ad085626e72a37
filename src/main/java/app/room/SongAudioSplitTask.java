/*
 * Finishes one audio preparation step after an ffmpeg session ends, either for a duet queue song
 * (mode 0) or for a song download (mode 1). Both modes accept the ffmpeg output only when the
 * session succeeded and the input file exists and is non-empty, then split it into splitFile with
 * RoomActivity.splitMediaFiles. The input and temp files are deleted after the attempt; on failure
 * outputFile and splitFile are deleted too and the failure is reported. On success the
 * DownloadSource decides whether the task downloads by link, falls back to a YouTube fetch or
 * stops.
 */
package app.room;

import app.binding.view.AppUtilsKt;
import app.gartalin.GartaLinNullState;
import app.gartalin.GartaLinStagePresenter;
import app.room.music.DownloadSource;
import app.room.music.NoDownloadLink;
import app.room.music.UnknownSource;
import app.sing.ActionDispatchTask;
import com.fenmevik.karaoke.data.common.RecordingVideoContinuation;
import com.fenmevik.karaoke.data.model.RoomSong;
import com.fenmevik.karaoke.data.model.Song;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;
import java.io.File;

public final class SongAudioSplitTask implements Runnable {
    public final int mode;
    public final com.antonkarpenko.ffmpegkit.FFmpegSession session;
    public final RoomActivity activity;
    public final File tempFile;
    public final File inputFile;
    public final File splitFile;
    public final File outputFile;
    /**
     * Holds the RoomSong in mode 0 and the ActionDispatchTask continuation in mode 1.
     */
    public final Object queueItem;
    /**
     * Holds the queue song id string in mode 0 and the Song in mode 1; run casts it to match.
     */
    public final Object payload;
    public final DownloadSource result;

    public SongAudioSplitTask(com.antonkarpenko.ffmpegkit.FFmpegSession ffmpegSession, File file, RoomActivity roomActivity, File tempFile, String queueSongId, File outputFile, File splitFile, DownloadSource downloadSource, RoomSong roomSong) {
        this.mode = 0;
        this.session = ffmpegSession;
        this.inputFile = file;
        this.activity = roomActivity;
        this.tempFile = tempFile;
        this.payload = queueSongId;
        this.outputFile = outputFile;
        this.splitFile = splitFile;
        this.result = downloadSource;
        this.queueItem = roomSong;
    }

    public SongAudioSplitTask(RoomActivity roomActivity, File file, File tempFile, com.antonkarpenko.ffmpegkit.FFmpegSession ffmpegSession, Song song, File outputFile, File splitFile, DownloadSource downloadSource, ActionDispatchTask actionDispatchTask) {
        this.mode = 1;
        this.activity = roomActivity;
        this.inputFile = file;
        this.tempFile = tempFile;
        this.session = ffmpegSession;
        this.payload = song;
        this.outputFile = outputFile;
        this.splitFile = splitFile;
        this.result = downloadSource;
        this.queueItem = actionDispatchTask;
    }

    @Override
    public final void run() {
        // failureOf stays Unit unless splitMediaFiles throws, in which case it becomes a Result
        // failure and splitOk turns false; a failed precondition also sets splitOk to false.
        Object failureOf = kotlin.Unit.INSTANCE;
        boolean splitOk = true;
        switch (this.mode) {
            case 0: {
                String queueSongId = (String) this.payload;
                RoomSong roomSong = (RoomSong) this.queueItem;
                boolean converted = com.antonkarpenko.ffmpegkit.ReturnCode.isSuccess(this.session.getReturnCode());
                File splitFile = this.splitFile;
                File inputFile = this.inputFile;
                // Split only when ffmpeg succeeded and produced a non-empty file
                if (converted && inputFile.exists() && inputFile.length() > 0) {
                    try {
                        RoomActivity.splitMediaFiles(inputFile, splitFile);
                    } catch (Throwable throwable) {
                        failureOf = kotlin.ResultKt.createFailure(throwable);
                    }
                    if (failureOf instanceof kotlin.Result.Failure) {
                        splitOk = false;
                    }
                } else {
                    splitOk = false;
                }
                // The input and temp files are removed on both outcomes, while outputFile and
                // splitFile survive only on the success path, which hands them on.
                inputFile.delete();
                this.tempFile.delete();
                RoomActivity roomActivity = this.activity;
                File outputFile = this.outputFile;
                if (!splitOk) {
                    AppUtilsKt.logMessage("[RoomSongAudio] beat_silent_split_failed queue=" + queueSongId);
                    outputFile.delete();
                    splitFile.delete();
                    GartaLinStagePresenter gartaLinStagePresenter = roomActivity.duetSession;
                    // Without a duet session the failure is only logged.
                    if (gartaLinStagePresenter != null) {
                        GartaLinNullState gartaLinNullState = GartaLinNullState.INSTANCE;
                        gartaLinStagePresenter.onPreloadStateChanged(queueSongId, gartaLinNullState);
                        return;
                    }
                    return;
                }
                DownloadSource downloadSource = this.result;
                if (downloadSource instanceof DownloadSource.DownloadAudio) {
                    // A direct audio link goes to startBeatAudio together with both files.
                    roomActivity.startBeatAudio(queueSongId, roomSong, ((DownloadSource.DownloadAudio) downloadSource).link, outputFile, splitFile);
                    return;
                }
                // NoDownloadLink falls through to the YouTube fallback below. UnknownSource ends
                // the task with no further action. Any other source type throws kotlin.NoWhenBranchMatchedException.
                if (!(downloadSource instanceof NoDownloadLink)) {
                    if (!(downloadSource instanceof UnknownSource)) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    return;
                }
                String youtubeId = roomSong.getYoutubeId();
                // A usable id starts a YouTube fetch whose RecordingVideoContinuation carries the
                // queue id, the song and both files.
                if (youtubeId != null && !kotlin.text.StringsKt.isBlank(youtubeId)) {
                    roomActivity.duetViewModelLazy.getValue()
                            .fetchWithCallback(youtubeId, 0, new RecordingVideoContinuation(roomActivity, queueSongId, roomSong, outputFile, splitFile));
                    return;
                }
                // With no id, only splitFile is deleted here before the queue song is set to
                // GartaLinNullState.
                AppUtilsKt.logMessage("[RoomSongAudio] beat_no_audio queue=" + queueSongId);
                splitFile.delete();
                GartaLinStagePresenter gartaLinStagePresenter2 = roomActivity.duetSession;
                if (gartaLinStagePresenter2 != null) {
                    GartaLinNullState gartaLinNullState2 = GartaLinNullState.INSTANCE;
                    gartaLinStagePresenter2.onPreloadStateChanged(queueSongId, gartaLinNullState2);
                    return;
                }
                return;
            }
            default: {
                Song song = (Song) this.payload;
                RoomActivity roomActivity = this.activity;
                // Mode 1 checks that the UI is still active before reading the ffmpeg result; if
                // it is not, it deletes only the input and temp files and returns.
                if (!roomActivity.isUiActive(androidx.lifecycle.Lifecycle.State.CREATED)) {
                    this.inputFile.delete();
                    this.tempFile.delete();
                    return;
                }
                boolean converted = com.antonkarpenko.ffmpegkit.ReturnCode.isSuccess(this.session.getReturnCode());
                File splitFile = this.splitFile;
                File inputFile = this.inputFile;
                // Split only when ffmpeg succeeded and produced a non-empty file
                if (converted && inputFile.exists() && inputFile.length() > 0) {
                    try {
                        RoomActivity.splitMediaFiles(inputFile, splitFile);
                    } catch (Throwable throwable) {
                        failureOf = kotlin.ResultKt.createFailure(throwable);
                    }
                    if (failureOf instanceof kotlin.Result.Failure) {
                        splitOk = false;
                    }
                } else {
                    splitOk = false;
                }
                inputFile.delete();
                this.tempFile.delete();
                File outputFile = this.outputFile;
                ActionDispatchTask actionDispatchTask = (ActionDispatchTask) this.queueItem;
                if (!splitOk) {
                    AppUtilsKt.logMessage("[RoomSongAudio] silent_video_split_failed song=" + song.getId());
                    outputFile.delete();
                    splitFile.delete();
                    // Mode 1 reports failures through onSongDownloadError rather than through the
                    // duet session.
                    roomActivity.onSongDownloadError();
                    return;
                }
                DownloadSource downloadSource = this.result;
                if (downloadSource instanceof DownloadSource.DownloadAudio) {
                    roomActivity.downloadSong(song, ((DownloadSource.DownloadAudio) downloadSource).link, outputFile, splitFile, actionDispatchTask);
                    return;
                }
                // Unlike mode 0, UnknownSource here invokes actionDispatchTask; any type other
                // than the three throws NoWhenBranchMatchedException.
                if (!(downloadSource instanceof NoDownloadLink)) {
                    if (!(downloadSource instanceof UnknownSource)) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    actionDispatchTask.invoke();
                    return;
                }
                String youtubeId = song.getYoutubeId();
                // Only a null id leads to the error; unlike mode 0, a blank id is still passed to
                // fetchWithCallback with a SongAudioCallback.
                if (youtubeId != null) {
                    roomActivity.duetViewModelLazy.getValue()
                            .fetchWithCallback(youtubeId, 0, new SongAudioCallback(roomActivity, song, outputFile, splitFile, actionDispatchTask));
                    return;
                }
                AppUtilsKt.logMessage("[RoomSongAudio] no_audio_available song=" + song.getId());
                splitFile.delete();
                roomActivity.onSongDownloadError();
                return;
            }
        }
    }
}
