/*
 * Handles the end of a beat-audio download for a queued song, and both callbacks first report the
 * download id to the activity as finished. A non-empty downloaded file goes to AudioConverter with
 * a ConvertCallback (mode 3) that writes outputFile. A download error, or a missing or empty file,
 * deletes all three files and logs the queue id. In that case, when a duet session exists, it also
 * sets that song's preload state to GartaLinNullState.
 */
package app.room;

import audio.AudioConverter;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.fenmevik.karaoke.data.common.ConvertCallback;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

import java.io.File;

import kotlin.jvm.internal.Ref;

import app.gartalin.GartaLinNullState;
import app.gartalin.GartaLinStagePresenter;

import util.AppUtils;

public final class BeatAudioDownloadListener implements OnDownloadListener {
    public final RoomActivity activity;
    /**
     * Holder for the download id, which is read when a callback fires rather than at construction,
     * so the id may be filled in after this listener is built.
     */
    public final Ref.IntRef downloadId;
    public final File downloadFile;
    public final String queueSongId;
    public final File outputFile;
    public final File secondaryFile;

    public BeatAudioDownloadListener(RoomActivity activity, Ref.IntRef downloadId, File downloadFile,
            String queueSongId, File outputFile, File secondaryFile) {
        this.activity = activity;
        this.downloadId = downloadId;
        this.downloadFile = downloadFile;
        this.queueSongId = queueSongId;
        this.outputFile = outputFile;
        this.secondaryFile = secondaryFile;
    }

    @Override
    public final void onError(Error error) {
        int id = downloadId.element;
        RoomActivity activity = this.activity;
        RoomActivity.onDownloadFinished(id, activity);
        downloadFile.delete();
        String queueSongId = this.queueSongId;
        AppUtils.log("[RoomSongAudio] beat_audio_failed queue=" + queueSongId);
        outputFile.delete();
        secondaryFile.delete();
        GartaLinStagePresenter queuePlayer = activity.duetSession;
        // duetSession may be null, in which case only the files are cleaned up and no preload
        // state changes.
        if (queuePlayer != null) {
            queuePlayer.updatePreloadState(queueSongId, GartaLinNullState.INSTANCE);
        }
    }

    @Override
    public final void onDownloadComplete() {
        int id = downloadId.element;
        RoomActivity activity = this.activity;
        RoomActivity.onDownloadFinished(id, activity);
        File downloadFile = this.downloadFile;
        boolean exists = downloadFile.exists();
        File secondaryFile = this.secondaryFile;
        File outputFile = this.outputFile;
        String queueSongId = this.queueSongId;
        // A file that exists but has length 0 is treated like a missing one and takes the cleanup
        // path below.
        if (exists && downloadFile.length() > 0L) {
            AudioConverter.convert(downloadFile, outputFile,
                    new ConvertCallback(outputFile, secondaryFile, activity, queueSongId, 3));
            return;
        }
        AppUtils.log("[RoomSongAudio] beat_audio_unusable queue=" + queueSongId);
        downloadFile.delete();
        outputFile.delete();
        secondaryFile.delete();
        GartaLinStagePresenter queuePlayer = activity.duetSession;
        if (queuePlayer != null) {
            queuePlayer.updatePreloadState(queueSongId, GartaLinNullState.INSTANCE);
        }
    }
}
