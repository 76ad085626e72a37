/*
 * Runs on the main thread after an FFmpeg stage ends and decides what happens next to the
 * extracted audio. Stage 0 follows the stream copy: on a usable output it reports true; otherwise
 * it starts an AAC re-encode whose completion returns here as stage 1. Stage 1 reports whether the
 * re-encode produced a non-empty file.
 */
package app.room.music;

import com.antonkarpenko.ffmpegkit.FFmpegSession;
import com.antonkarpenko.ffmpegkit.ReturnCode;

import java.io.File;

import kotlin.jvm.functions.Function1;

import app.chat.Helpers;

import app.binding.view.AppUtilsKt;

public final class RemuxTask implements Runnable {
    /**
     * 0 marks the stream copy result; any other value marks the re-encode result.
     */
    public final int kind;
    public final FFmpegSession session;
    public final File outputFile;
    public final File audioFile;
    public final Function1 callback;

    public RemuxTask(FFmpegSession session, File file, File file2, Function1 function1, int i) {
        this.kind = i;
        this.session = session;
        this.outputFile = file;
        this.audioFile = file2;
        this.callback = function1;
    }

    @Override
    public final void run() {
        Function1 function1 = this.callback;
        File file = this.audioFile;
        File file2 = this.outputFile;
        FFmpegSession session = this.session;
        switch (this.kind) {
            case 0:
                // Stream copy finished; fall back to an AAC re-encode when it did not produce audio.
                if (ReturnCode.isSuccess(session.getReturnCode()) && file2.exists() && file2.length() > 0) {
                    AppUtilsKt.logMessage("[RoomSongAudio] audio_remux mode=copy bytes=" + file2.length());
                    // The source is removed only once the copied output is usable.
                    file.delete();
                    function1.invoke(Boolean.TRUE);
                    break;
                } else {
                    // Clears any partial copy before re-encoding into the same path as 192 kbit/s
                    // AAC.
                    file2.delete();
                    String path = file.getPath();
                    String path2 = file2.getPath();
                    com.antonkarpenko.ffmpegkit.FFmpegKit.executeAsync(Helpers.appendStringChar(new StringBuilder("-i \"").append(path).append("\" -map 0:a:0 -c:a aac -b:a 192k -y \""), path2, '"'), new FfmpegCallback(file2, file, function1, 1));
                    break;
                }
            default:
                boolean succeeded = ReturnCode.isSuccess(session.getReturnCode());
                boolean ok = succeeded && file2.exists() && file2.length() > 0;
                AppUtilsKt.logMessage("[RoomSongAudio] audio_remux mode=aac ok=" + ok + " bytes=" + file2.length());
                // The source is deleted whatever the outcome, and a failed output is deleted too,
                // so on false neither file remains.
                file.delete();
                if (!ok) {
                    file2.delete();
                }
                function1.invoke(Boolean.valueOf(ok));
                break;
        }
    }
}
