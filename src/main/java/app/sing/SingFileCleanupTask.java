/*
 * Completion callback run on a SingActivity once its media files exist. It marks the activity
 * ready and then, if song data is loaded, hands files without a matching link to the view model's
 * processFile. Mode 0 covers the audio-only case and removes a separate temporary audio file; any
 * other mode checks the video and audio files against their own links.
 */
package app.sing;

import com.fenmevik.karaoke.data.model.Song;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;

import java.io.File;

import app.enums.MediaMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SingFileCleanupTask implements Function0 {
    public final File audioFile;
    public final SingActivity activity;
    public final int mode;
    public final long timestampMs;
    public final File videoFile;

    public SingFileCleanupTask(SingActivity activity, long timestampMs, File videoFile, File audioFile, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.timestampMs = timestampMs;
        this.videoFile = videoFile;
        this.audioFile = audioFile;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                SingActivity singActivity = this.activity;
                SingActivity.Companion companion = SingActivity.Companion;
                // Marking ready comes first, so the activity is ready even when no song data is
                // loaded.
                singActivity.markReady(this.timestampMs);
                Song song = singActivity.getViewModel().songData.getValue();
                if (song != null) {
                    // Without an audio link, the video file is processed as audio. In both
                    // branches the audio file is deleted only when its path differs from the video
                    // file's, so a shared file is kept.
                    if (song.getLink() == null) {
                        singActivity.getViewModel().processFile(this.videoFile, song.getId(), MediaMode.AUDIO.getType(), false);
                        if (!Intrinsics.areEqual(this.audioFile.getPath(), this.videoFile.getPath())) {
                            this.audioFile.delete();
                        }
                    } else if (!Intrinsics.areEqual(this.audioFile.getPath(), this.videoFile.getPath())) {
                        this.audioFile.delete();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                SingActivity singActivity = this.activity;
                SingActivity.Companion companion = SingActivity.Companion;
                singActivity.markReady(this.timestampMs);
                Song song = singActivity.getViewModel().songData.getValue();
                if (song != null) {
                    // Video and audio are checked independently: a song lacking both links has
                    // both files processed, the video with true and the audio with false.
                    if (song.getLink_video() == null) {
                        singActivity.getViewModel().processFile(this.videoFile, song.getId(), MediaMode.VIDEO.getType(), true);
                    }
                    if (song.getLink() == null) {
                        singActivity.getViewModel().processFile(this.audioFile, song.getId(), MediaMode.AUDIO.getType(), false);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
