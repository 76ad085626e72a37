/*
 * One callback class for two steps of fetching a song's audio; which constructor was used fixes
 * the step. Branch 0 receives an audio URL. A null or blank URL is logged, file is deleted and a
 * download error is reported; otherwise downloadSong starts with both files and the task. Branch 1
 * receives a success flag. False deletes both files and reports the error; true logs the audio
 * size and runs the task.
 */
package app.room;

import app.sing.ActionDispatchTask;
import com.fenmevik.karaoke.data.model.Song;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

import app.binding.view.AppUtilsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import java.io.File;

public final class SongAudioCallback implements Function1 {
    /**
     * 0 from the constructor that takes the activity first, 1 from the one that takes the files
     * first; the two constructors differ only in parameter order.
     */
    public final int branch;
    public final File audioFile;
    public final RoomActivity callback;
    public final File file;
    public final Song temp;
    public final ActionDispatchTask task;

    public SongAudioCallback(RoomActivity roomActivity, Song song, File audioFile, File file, ActionDispatchTask actionDispatchTask) {
        this.branch = 0;
        this.callback = roomActivity;
        this.temp = song;
        this.audioFile = audioFile;
        this.file = file;
        this.task = actionDispatchTask;
    }

    @Override // gv.Function1
    public final Object invoke(Object obj) {
        switch (this.branch) {
            case 0:
                String url = (String) obj;
                RoomActivity.Companion companion = RoomActivity.Companion;
                RoomActivity roomActivity = this.callback;
                Song song = this.temp;
                File file = this.file;
                // A URL of only whitespace counts as missing, the same as null.
                if (url == null || StringsKt.isBlank(url)) {
                    AppUtilsKt.logMessage("[RoomSongAudio] no_audio_available song=" + song.getId());
                    file.delete();
                    roomActivity.onSongDownloadError();
                } else {
                    // downloadSong receives the same task, so after the download it can run the
                    // next step.
                    roomActivity.downloadSong(song, url, this.audioFile, file, this.task);
                }
                return Unit.INSTANCE;
            default:
                // obj must be a Boolean here; a null value or another type throws before any file
                // is touched.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                File audio = this.audioFile;
                if (!booleanValue) {
                    // Both files are deleted so a failed download leaves no partial audio behind.
                    audio.delete();
                    this.file.delete();
                    RoomActivity.Companion companion2 = RoomActivity.Companion;
                    this.callback.onSongDownloadError();
                } else {
                    // The audio file's length is logged before the task runs.
                    AppUtilsKt.logMessage("[RoomSongAudio] audio_ready song=" + this.temp.getId() + " bytes=" + audio.length());
                    this.task.invoke();
                }
                return Unit.INSTANCE;
        }
    }

    public SongAudioCallback(File audioFile, File file, RoomActivity roomActivity, Song song, ActionDispatchTask actionDispatchTask) {
        this.branch = 1;
        this.audioFile = audioFile;
        this.file = file;
        this.callback = roomActivity;
        this.temp = song;
        this.task = actionDispatchTask;
    }
}
