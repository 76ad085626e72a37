/*
 * Finishes a song video download and splits it into audio and silent video for the room. After
 * reporting the download id as finished and checking that the activity is still at least CREATED,
 * it finds the file in the storage dir and probes it for an audio track. With audio, one FFmpeg
 * run splits both tracks and copies them to the song's audio and beat paths. Without audio, only
 * the video track is extracted, and RoomMediaCallback receives the chosen DownloadSource. A
 * missing file and a successful split both end by invoking the ActionDispatchTask built up front.
 */
package app.room;

import androidx.lifecycle.Lifecycle;

import app.room.music.UnknownSource;
import app.room.music.NoDownloadLink;
import app.room.music.DownloadSource;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.data.model.Song;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

import com.antonkarpenko.ffmpegkit.FFmpegKit;

import java.io.File;

import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import media.MediaFiles;

import app.sing.ActionDispatchTask;

import util.AppUtils;
import app.binding.view.DirectoryUtils;

public final class SongVideoDownloadListener implements OnDownloadListener {
    public final RoomActivity activity;
    public final Ref.IntRef downloadId;
    public final Song song;
    public final String fileName;
    public final Recording recording;

    public SongVideoDownloadListener(RoomActivity activity, Ref.IntRef downloadId, Song song, String fileName,
            Recording recording) {
        this.activity = activity;
        this.downloadId = downloadId;
        this.song = song;
        this.fileName = fileName;
        this.recording = recording;
    }

    @Override
    public final void onError(Error error) {
        int id = downloadId.element;
        RoomActivity activity = this.activity;
        RoomActivity.onDownloadFinished(id, activity);
        // Below CREATED nothing else happens. Otherwise the preparing flag is cleared and the
        // failure is reported with "Not select".
        if (!activity.isAtLeast(Lifecycle.State.CREATED)) {
            return;
        }
        activity.isPreparingSong = false;
        activity.onSongPrepareFailed("Not select");
    }

    @Override
    public final void onDownloadComplete() {
        int id = downloadId.element;
        RoomActivity activity = this.activity;
        RoomActivity.onDownloadFinished(id, activity);
        Lifecycle.State created = Lifecycle.State.CREATED;
        if (!activity.isAtLeast(created)) {
            activity.isPreparingSong = false;
            return;
        }
        Recording recording = this.recording;
        Song song = this.song;
        // Built once and shared by the missing-file path and both FFmpeg callbacks.
        ActionDispatchTask fallback = new ActionDispatchTask(recording, activity, song, 6);
        if (!activity.isAtLeast(created)) {
            return;
        }
        String downloadDir = DirectoryUtils.getStorageDir(activity.getApplicationContext());
        String fileName = this.fileName;
        File file = new File(downloadDir, fileName);
        // A file absent from the storage dir skips splitting and goes straight to the fallback.
        if (!file.exists()) {
            fallback.invoke();
            return;
        }
        String audioPath = activity.getSongAudioPath(song);
        File audioFile = new File(audioPath);
        String beatPath = activity.getSongBeatPath(song);
        File beatFile = new File(beatPath);
        String audioDir = activity.audioDir;
        int songId = song.getId();
        String songName = String.valueOf(song.getName());
        String audioName = RoomActivity.Companion.audioFileName(songId, songName);
        File extractedAudio = new File(audioDir, audioName);
        String videoDir = activity.videoDir;
        String videoName = RoomActivity.Companion.videoFileName(song.getId(), String.valueOf(song.getName()));
        File extractedVideo = new File(videoDir, videoName);
        // Output from an earlier split is removed first, so the length checks after FFmpeg cannot
        // pass on a previous run's files.
        extractedAudio.delete();
        extractedVideo.delete();
        String path = file.getPath();
        boolean hasAudio = MediaFiles.hasAudioTrack(path);
        String link = song.getLink();
        DownloadSource source;
        // The source is chosen here. An audio track in the file gives UnknownSource, and the file
        // is split locally. Otherwise a trimmed link of non-zero length gives DownloadAudio with
        // that link, and a null or blank link gives NoDownloadLink: a link of spaces only trims to
        // length 0.
        if (hasAudio) {
            source = UnknownSource.INSTANCE;
        } else {
            String trimmedLink;
            if (link != null) {
                trimmedLink = StringsKt.trim(link).toString();
            } else {
                trimmedLink = null;
            }
            if (trimmedLink != null && trimmedLink.length() != 0) {
                source = new DownloadSource.DownloadAudio(trimmedLink);
            } else {
                source = NoDownloadLink.INSTANCE;
            }
        }
        AppUtils.log("[RoomSongAudio] split_decided song=" + song.getId() + " step=" + source);
        // With no local audio track, only the first video stream is copied. Audio is dropped
        // (-an), faststart is set and timestamps are shifted to zero. RoomMediaCallback receives
        // the files, source and fallback with mode 1.
        if (!(source instanceof UnknownSource)) {
            String inputPath = file.getPath();
            String videoPath = extractedVideo.getPath();
            FFmpegKit.executeAsync("-i \"" + inputPath
                    + "\" -map 0:v:0 -c:v copy -an -movflags +faststart -avoid_negative_ts make_zero -y \"" + videoPath
                    + "\"", new RoomMediaCallback(activity, extractedVideo, file, song, audioFile, beatFile, source,
                            fallback, 1));
            return;
        }
        // With an audio track, a single FFmpeg command writes two outputs: the first audio stream
        // copied unchanged, and the first video stream copied without audio. -y overwrites
        // existing targets, and the result is handled back on the UI thread.
        FFmpegKit.executeAsync("-i \"" + file.getPath() + "\" -map 0:a:0 -c:a copy -y \"" + extractedAudio.getPath()
                + "\" -map 0:v:0 -c:v copy -an -movflags +faststart -avoid_negative_ts make_zero -y \""
                + extractedVideo.getPath() + "\"",
                session -> activity.runOnUiThread(() -> {
                    // Both tracks split off become the song's audio and silent video, and the song is picked again.
                    boolean split = com.antonkarpenko.ffmpegkit.ReturnCode.isSuccess(session.getReturnCode()) && extractedAudio.length() > 0 && extractedVideo.length() > 0;
                    // The downloaded source file is deleted whether or not the split worked.
                    file.delete();
                    // A success return code alone is not enough; both outputs must also be
                    // non-empty, or onSongDownloadError is called.
                    if (split) {
                        RoomActivity.copyFile(extractedAudio, audioFile);
                        RoomActivity.copyFile(extractedVideo, beatFile);
                        fallback.invoke();
                    } else {
                        activity.onSongDownloadError();
                    }
                    // The temporary outputs are removed in both cases, after they have been copied
                    // on success.
                    extractedAudio.delete();
                    extractedVideo.delete();
                }));
    }
}
