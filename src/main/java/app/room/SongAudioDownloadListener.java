/*
 * Handles the end of a song-audio download. Both callbacks report the download id as finished
 * first and stop early if the activity has fallen below CREATED. A non-empty file goes to
 * AudioConverter, whose SongAudioConvertCallback receives outputFile, secondaryFile, the song and
 * the pending action. A failed, missing or empty download deletes the files, logs the song id and
 * calls onSongAudioUnavailable.
 */
package app.room;

import androidx.lifecycle.Lifecycle;

import audio.AudioConverter;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.fenmevik.karaoke.data.model.Song;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

import java.io.File;

import kotlin.jvm.internal.Ref;

import tasks.RoomAction;

import util.AppUtils;

public final class SongAudioDownloadListener implements OnDownloadListener {
    public final RoomActivity activity;
    public final Ref.IntRef downloadId;
    public final File downloadFile;
    public final Song song;
    public final File outputFile;
    public final File secondaryFile;
    public final RoomAction action;

    public SongAudioDownloadListener(RoomActivity activity, Ref.IntRef downloadId, File downloadFile, Song song,
            File outputFile, File secondaryFile, RoomAction action) {
        this.activity = activity;
        this.downloadId = downloadId;
        this.downloadFile = downloadFile;
        this.song = song;
        this.outputFile = outputFile;
        this.secondaryFile = secondaryFile;
        this.action = action;
    }

    @Override
    public final void onError(Error error) {
        int id = downloadId.element;
        RoomActivity activity = this.activity;
        RoomActivity.onDownloadFinished(id, activity);
        // The downloaded file is deleted even when the activity is gone. The output and secondary
        // files are deleted only while the activity is still at least CREATED.
        downloadFile.delete();
        if (!activity.isAtLeast(Lifecycle.State.CREATED)) {
            return;
        }
        AppUtils.log("[RoomSongAudio] audio_download_failed song=" + song.getId());
        outputFile.delete();
        secondaryFile.delete();
        activity.onSongAudioUnavailable();
    }

    @Override
    public final void onDownloadComplete() {
        int id = downloadId.element;
        RoomActivity activity = this.activity;
        RoomActivity.onDownloadFinished(id, activity);
        // On an activity below CREATED, this path clears isPreparingSong and leaves all files
        // untouched.
        if (!activity.isAtLeast(Lifecycle.State.CREATED)) {
            activity.isPreparingSong = false;
            return;
        }
        File downloadFile = this.downloadFile;
        boolean exists = downloadFile.exists();
        File secondaryFile = this.secondaryFile;
        File outputFile = this.outputFile;
        // A zero-length file counts as unusable, the same as a missing one.
        if (exists && downloadFile.length() > 0L) {
            AudioConverter.convert(downloadFile, outputFile,
                    new SongAudioConvertCallback(outputFile, secondaryFile, activity, song, action));
            return;
        }
        AppUtils.log("[RoomSongAudio] audio_download_unusable song=" + song.getId());
        downloadFile.delete();
        outputFile.delete();
        secondaryFile.delete();
        activity.onSongAudioUnavailable();
    }
}
