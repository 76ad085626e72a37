/*
 * Extracts the first audio stream of a downloaded media file into a separate file with FFmpeg. It
 * logs the file size and whether an audio track is present first. Completion goes to
 * FfmpegCallback stage 0, which can fall back to re-encoding.
 */
package app.room.music;

import android.os.Handler;
import android.os.Looper;

import java.io.File;

import kotlin.jvm.functions.Function1;

import app.chat.Helpers;
import media.MediaFiles;

import app.binding.view.AppUtilsKt;

public abstract class AudioProcessor {
    /**
     * Shared main-looper handler. FfmpegCallback posts FFmpeg completions here so the follow-up
     * work runs on the main thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final void processDownloadedAudio(File file, File file2, Function1 function1) {
        long length = file.length();
        String path = file.getPath();
        boolean hasAudio = MediaFiles.hasAudioTrack(path);
        StringBuilder message = new StringBuilder("[RoomSongAudio] audio_downloaded bytes=");
        message.append(length);
        message.append(" tracks_have_audio=");
        message.append(hasAudio);
        AppUtilsKt.logMessage(message.toString());
        String path2 = file.getPath();
        String path3 = file2.getPath();
        // Stream copy of the first audio stream from file into file2, overwriting file2. The
        // callback receives file2 as its output and file as its source.
        com.antonkarpenko.ffmpegkit.FFmpegKit.executeAsync(Helpers.appendStringChar(new StringBuilder("-i \"").append(path2).append("\" -map 0:a:0 -c:a copy -y \""), path3, '"'), new FfmpegCallback(file2, file, function1, 0));
    }
}
