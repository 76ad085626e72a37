/*
 * Runs when an FFmpeg session completes and hands the rest of the work to a SongAudioSplitTask on
 * the activity's UI thread. The two untyped values are read according to kind. Kind 0 treats
 * firstValue as a String and secondValue as a RoomSong. Every other kind treats firstValue as a
 * Song and secondValue as an ActionDispatchTask. The file handles and the DownloadSource pass
 * through unchanged, together with the finished session.
 */
package app.room;

import app.room.music.DownloadSource;
import app.sing.ActionDispatchTask;

import com.antonkarpenko.ffmpegkit.FFmpegSession;
import com.antonkarpenko.ffmpegkit.FFmpegSessionCompleteCallback;
import com.fenmevik.karaoke.data.model.RoomSong;
import com.fenmevik.karaoke.data.model.Song;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

import java.io.File;

public final class RoomMediaCallback implements FFmpegSessionCompleteCallback {
    public final int kind;
    public final RoomActivity activity;
    public final File inputFile;
    public final File outputFile;
    public final Object firstValue;
    public final File tempFile;
    public final File outFile;
    public final DownloadSource callback;
    public final Object secondValue;

    /**
     * kind comes last among the arguments. It must match the types of firstValue and secondValue,
     * or the casts in apply fail.
     */
    public RoomMediaCallback(RoomActivity activity, File inputFile, File outputFile, Object firstValue, File tempFile, File outFile, DownloadSource callback, Object secondValue, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
        this.inputFile = inputFile;
        this.outputFile = outputFile;
        this.firstValue = firstValue;
        this.tempFile = tempFile;
        this.outFile = outFile;
        this.callback = callback;
        this.secondValue = secondValue;
    }

    @Override
    public final void apply(FFmpegSession initialization) {
        int kind = this.kind;
        Object secondValue = this.secondValue;
        Object firstValue = this.firstValue;
        switch (kind) {
            case 0:
                RoomActivity.Companion companion1 = RoomActivity.Companion;
                // A value of the wrong type throws ClassCastException here, on the callback's
                // thread, before anything is posted.
                String str = (String) firstValue;
                RoomSong song = (RoomSong) secondValue;
                // The two branches call different SongAudioSplitTask constructors, whose argument
                // orders differ. Adding a branch means matching the right order.
                this.activity.runOnUiThread(new SongAudioSplitTask(initialization, this.inputFile, this.activity, this.outputFile, str, this.tempFile, this.outFile, this.callback, song));
                break;
            default:
                RoomActivity.Companion companion = RoomActivity.Companion;
                Song song2 = (Song) firstValue;
                ActionDispatchTask actionDispatchTask = (ActionDispatchTask) secondValue;
                // runOnUiThread runs the task at once if already on the UI thread, and otherwise
                // queues it.
                this.activity.runOnUiThread(new SongAudioSplitTask(this.activity, this.inputFile, this.outputFile, initialization, song2, this.tempFile, this.outFile, this.callback, actionDispatchTask));
        }
    }
}
