/*
 * Resumes song video playback from startMs and then, when the view model holds a song, passes
 * recorded files to processFile for links the song lacks. Mode 0 handles separate video and audio
 * links. Any other mode handles only the audio link, using videoFile as the source, and then
 * deletes a distinct audioFile.
 */
package app.sing;

import com.fenmevik.karaoke.data.model.Song;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;
import app.enums.MediaMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import java.io.File;

public final class SongLinkUpdater implements Function0 {
    public final int mode;
    public final SingVideoActivity activity;
    public final long startMs;
    public final File videoFile;
    public final File audioFile;

    public SongLinkUpdater(SingVideoActivity activity, long startMs, File videoFile, File audioFile,
            int mode) {
        this.mode = mode;
        this.activity = activity;
        this.startMs = startMs;
        this.videoFile = videoFile;
        this.audioFile = audioFile;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        File audioFile = this.audioFile;
        File videoFile = this.videoFile;
        long startMs = this.startMs;
        SingVideoActivity activity = this.activity;
        switch (mode) {
            case 0: {
                SingVideoActivity.Companion2 companion = SingVideoActivity.Companion;
                // Playback restarts first, whether or not a song is loaded.
                activity.ensureSongVideoPlayback(startMs);
                Song song = activity.getViewModel().songData.getValue();
                if (song != null) {
                    // The video file goes out only when the song has no video link and at least
                    // 100 records; with recordCount 99 it is skipped, while the audio check below
                    // has no count limit.
                    if (song.getLink_video() == null && song.getRecordCount() >= 100) {
                        activity.getViewModel().processFile(videoFile, song.getId(), MediaMode.VIDEO.getType(), false);
                    }
                    if (song.getLink() == null) {
                        activity.getViewModel().processFile(audioFile, song.getId(), MediaMode.AUDIO.getType(), false);
                    }
                }
                return unit;
            }
            default: {
                SingVideoActivity.Companion2 companion = SingVideoActivity.Companion;
                activity.ensureSongVideoPlayback(startMs);
                Song song = activity.getViewModel().songData.getValue();
                if (song != null) {
                    // Here videoFile is sent with the audio media type, under the same 100-record
                    // minimum.
                    if (song.getLink() == null && song.getRecordCount() >= 100) {
                        activity.getViewModel().processFile(videoFile, song.getId(), MediaMode.AUDIO.getType(), false);
                        // audioFile is deleted on both paths unless it has the same path as
                        // videoFile, so a file just passed to processFile is kept; when no song is
                        // loaded, nothing is deleted.
                        if (!Intrinsics.areEqual(audioFile.getPath(), videoFile.getPath())) {
                            audioFile.delete();
                        }
                    } else if (!Intrinsics.areEqual(audioFile.getPath(), videoFile.getPath())) {
                        audioFile.delete();
                    }
                }
                return unit;
            }
        }
    }
}
