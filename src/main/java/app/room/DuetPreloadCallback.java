/*
 * Reacts to the end of a duet song preload for one room queue entry. Either outcome first releases
 * the hidden seat held in seatRef. A failure then sets the entry's preload state to
 * GartaLinNullState on the presenter passed in. On success, while the activity is at least CREATED
 * and has a duet session, it checks that the downloaded file exists and deletes old split outputs.
 * It then runs FFmpegKit asynchronously, either to split the file into an audio file and a
 * video-only file, or to extract only the video when the file has no audio track. FfmpegCallback
 * or RoomMediaCallback takes over when ffmpeg finishes.
 */
package app.room;

import androidx.lifecycle.Lifecycle;

import com.fenmevik.karaoke.data.model.RoomSong;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

import java.io.File;

import app.binding.view.AppUtilsKt;
import app.binding.view.DirectoryUtils;
import app.chat.Helpers;
import app.gartalin.GartaLinNullState;
import app.gartalin.GartaLinStagePresenter;
import app.room.music.DownloadSource;
import app.room.music.NoDownloadLink;
import app.room.music.UnknownSource;
import audio.AudioCallback;
import audio.AudioError;
import com.antonkarpenko.ffmpegkit.FFmpegKit;
import media.MediaFiles;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;
import app.room.music.FfmpegCallback;
import kotlin.text.StringsKt;

public final class DuetPreloadCallback implements AudioCallback {

    /**
     * A mutable box that is read when the callback fires, so the seat number it holds at that
     * moment is the one released, not the number it held at construction.
     */
    public final IntRef seatRef;

    public final RoomActivity activity;

    public final String queueId;

    public final RoomSong roomSong;

    public final GartaLinStagePresenter presenter;

    /**
     * Name of the downloaded file, which onSuccess resolves against the app's storage directory.
     */
    public final String fileName;

    /**
     * Both strings are easy to swap: str is the queue id and str2 is the file name.
     */
    public DuetPreloadCallback(RoomActivity roomActivity, IntRef intRef, String str, RoomSong roomSong, String str2, GartaLinStagePresenter gartaLinStagePresenter) {
        this.seatRef = intRef;
        this.activity = roomActivity;
        this.queueId = str;
        this.roomSong = roomSong;
        this.presenter = gartaLinStagePresenter;
        this.fileName = str2;
    }

    @Override
    public final void onError(AudioError audioError) {
        // The seat is released first, and on this path the activity's state is not checked.
        RoomActivity.removeHiddenSeat(this.seatRef.element, this.activity);
        StringBuilder sb = new StringBuilder("[RoomActivity][duetV2] preload_failed queue=");
        String str = this.queueId;
        Helpers.appendAndLog(sb, str);
        // This uses the presenter given at construction, while onSuccess reads the activity's
        // current duetSession instead.
        this.presenter.updatePreloadState(str, GartaLinNullState.INSTANCE);
    }

    @Override
    public final void onSuccess() {
        int i = this.seatRef.element;
        RoomActivity roomActivity = this.activity;
        RoomActivity.removeHiddenSeat(i, roomActivity);
        // Below CREATED, or with no duet session, nothing more happens; the seat has already been
        // released.
        if (roomActivity.isUiActive(Lifecycle.State.CREATED)) {
            GartaLinStagePresenter gartaLinStagePresenter = roomActivity.duetSession;
            if (gartaLinStagePresenter != null) {
                File file = new File(DirectoryUtils.getStorageDir(roomActivity.getApplicationContext()), this.fileName);
                boolean zExists = file.exists();
                String str = this.queueId;
                // A missing download gets the same null preload state as onError.
                if (!zExists) {
                    gartaLinStagePresenter.updatePreloadState(str, GartaLinNullState.INSTANCE);
                    return;
                }
                RoomSong roomSong = this.roomSong;
                File file2 = new File(roomActivity.buildSongPath(roomSong));
                File file3 = new File(roomActivity.buildSongPath2(roomSong));
                File file4 = new File(roomActivity.cacheDirPath, RoomActivity.Companion.audioFileName(roomSong.getSongId(), roomSong.getSongName()));
                File file5 = new File(roomActivity.streamBasePath, RoomActivity.Companion.videoFileName(roomSong.getSongId(), roomSong.getSongName()));
                // The delete results are ignored; both ffmpeg commands below also pass -y so that
                // existing outputs are overwritten.
                file4.delete();
                file5.delete();
                String pathSource = file.getPath();
                Intrinsics.checkNotNullExpressionValue(pathSource, "getPath(...)");
                // Whether the file has an audio track decides the split. When it has one, both
                // streams are taken from this file.
                boolean hasAudio = MediaFiles.hasAudioTrack(pathSource);
                String link = roomSong.getLink();
                // Use the file's own audio if it has one, else the trimmed download link if there is one
                DownloadSource downloadAudio;
                if (hasAudio) {
                    downloadAudio = UnknownSource.INSTANCE;
                } else {
                    // A null link and a whitespace-only link such as "  " both end as
                    // NoDownloadLink. A link with surrounding spaces is trimmed before it is
                    // wrapped in DownloadAudio.
                    String trimmedLink = link != null ? StringsKt.trim(link).toString() : null;
                    if (trimmedLink != null && trimmedLink.length() != 0) {
                        downloadAudio = new DownloadSource.DownloadAudio(trimmedLink);
                    } else {
                        downloadAudio = NoDownloadLink.INSTANCE;
                    }
                }
                AppUtilsKt.log("[RoomSongAudio] beat_split_decided queue=" + str + " step=" + downloadAudio);
                // UnknownSource is chosen only when the file has its own audio track.
                boolean z2 = downloadAudio instanceof UnknownSource;
                if (z2) {
                    // One ffmpeg run writes two outputs. The first audio stream is copied into
                    // file4. The first video stream is copied without audio into file5, with
                    // faststart and with timestamps shifted so they start at zero. Stream copy
                    // means nothing is re-encoded.
                    FFmpegKit.executeAsync("-i \"" + file.getPath() + "\" -map 0:a:0 -c:a copy -y \"" + file4.getPath() + "\" -map 0:v:0 -c:v copy -an -movflags +faststart -avoid_negative_ts make_zero -y \"" + file5.getPath() + '\"', new FfmpegCallback(roomActivity, file4, file5, file2, file3, file, str, 1));
                } else {
                    String path = file.getPath();
                    Intrinsics.checkNotNullExpressionValue(path, "getPath(...)");
                    String path2 = file5.getPath();
                    Intrinsics.checkNotNullExpressionValue(path2, "getPath(...)");
                    // Only the video stream is extracted here. The chosen DownloadSource, either a
                    // link or NoDownloadLink, is passed to RoomMediaCallback together with the
                    // song.
                    FFmpegKit.executeAsync("-i \"" + path + "\" -map 0:v:0 -c:v copy -an -movflags +faststart -avoid_negative_ts make_zero -y \"" + path2 + '\"', new RoomMediaCallback(roomActivity, file5, file, str, file2, file3, downloadAudio, roomSong, 0));
                }
            }
        }
    }
}
