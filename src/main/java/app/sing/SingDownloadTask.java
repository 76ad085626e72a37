/*
 * Handles download failures on the video sing screen as no-argument callbacks, with kind choosing
 * the failure: a duet recording, the song, or the song video. Each branch logs the error. The song
 * branch first tries to recover from a video file already on disk, either passing it to
 * mixVoiceIntoVideo for an M4A audio file or resuming playback; the other cases hand a reason key
 * and the song id to SingVideoActivity.scheduleSeek.
 */
package app.sing;

import com.google.android.gms.internal.cast.h0_2;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;

import java.io.File;

import app.binding.view.AppUtilsKt;
import app.chat.Helpers;
import audio2.AudioFormat2;
import audio.AudioError;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SingDownloadTask implements Function0 {
    public final long songId;
    /**
     * The error being reported; its message or string form goes into the log.
     */
    public final AudioError source;
    public final SingVideoActivity activity;
    /**
     * Selects the branch: 0 is a duet recording, 1 is the song, and any other value is the song
     * video.
     */
    public final int kind;

    public SingDownloadTask(AudioError err, SingVideoActivity act, long id, int kind) {
        this.kind     = kind;
        this.source   = err;
        this.activity = act;
        this.songId   = id;
    }

    @Override
    public final Object invoke() {
        Unit unit   = Unit.INSTANCE;
        AudioError err = this.source;
        SingVideoActivity activity = this.activity;
        long songId = this.songId;
        switch (kind) {
            // Duet recording failure: logs the message and reports download_recording_failed, with
            // no recovery attempt.
            case 0: {
                StringBuilder sb = new StringBuilder("Download recording duet: ");
                Helpers.appendAndLog(sb, err.message);
                SingVideoActivity.scheduleSeek(activity, "download_recording_failed", songId);
                return unit;
            }

            // Song download failure. If the file at songVideoDir/songVideoName has content, work
            // continues from that file; otherwise download_song_failed is reported.
            case 1: {
                StringBuilder sb = new StringBuilder();
                sb.append("error ");
                sb.append(err);
                AppUtilsKt.logMessage(sb.toString());
                SingVideoActivity.Companion companion = SingVideoActivity.Companion;
                String videoDir = activity.songVideoDir;
                String videoName = activity.songVideoName;
                boolean hasVideo = SingVideoActivity.hasContent(new File(videoDir, videoName));
                if (hasVideo) {
                    activity.hidePreloading();

                    String sourceDir = activity.songVideoDir;
                    String sourceName = activity.songVideoName;
                    File videoFile = new File(sourceDir, sourceName);
                    String audioDir = activity.audioDir;
                    String audioBaseName = activity.audioBaseName;
                    // A null audio base name is replaced by an empty string before the audio file
                    // name is built.
                    String baseName = (audioBaseName != null) ? audioBaseName : "";

                    // audioDir must be non-null; a null directory throws here, before any file is
                    // touched.
                    Intrinsics.checkNotNullParameter(audioDir, "directory");

                    StringBuilder nameBuilder = new StringBuilder();
                    nameBuilder.append(baseName);

                    String fileName = h0_2.j(AudioFormat2.M4A, nameBuilder);
                    File audioFile = new File(audioDir, fileName);

                    // When the audio file is missing, the video and target audio file go to
                    // mixVoiceIntoVideo along with a SongLinkUpdater for this song and both files.
                    // When the audio file already exists, that step is skipped and
                    // ensureSongVideoPlayback runs instead.
                    if (!audioFile.exists()) {
                        activity.mixVoiceIntoVideo(
                                videoFile,
                                audioFile,
                                songId,
                                "video_to_audio_converter",
                                new SongLinkUpdater(activity, songId, videoFile, audioFile, 0)
                        );
                    } else {
                        activity.ensureSongVideoPlayback(songId);
                    }
                } else {

                    SingVideoActivity.scheduleSeek(activity, "download_song_failed", songId);
                }

                return unit;
            }

            // Any kind other than 0 and 1: a song video failure, logged and reported as
            // download_song_video_failed.
            default: {
                StringBuilder sb = new StringBuilder();
                sb.append("download song video ");
                sb.append(err);
                AppUtilsKt.logMessage(sb.toString());
                SingVideoActivity.scheduleSeek(activity, "download_song_video_failed", songId);
                return unit;
            }
        }
    }
}
