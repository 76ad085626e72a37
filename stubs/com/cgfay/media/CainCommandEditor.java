// Stand-in for CainCamera's CainCommandEditor (com.cgfay.media, not served): builds ffmpeg commands and runs them through FFmpegKit.
package com.cgfay.media;

import android.content.Context;

import com.antonkarpenko.ffmpegkit.FFmpegKit;
import com.antonkarpenko.ffmpegkit.FFmpegSession;
import com.antonkarpenko.ffmpegkit.ReturnCode;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.List;

public class CainCommandEditor {

    /** Receives the exit code of a command: 0 on success. */
    public interface CommandProcessCallback {
        void onProcessResult(int result);
    }

    /**
     * Joins the clips in [inputs] into [output] without re-encoding. The clip list goes to a file in
     * the cache folder, as ffmpeg's concat demuxer reads it from there.
     */
    public static String[] concatVideo(Context context, List<String> inputs, String output) {
        File list = new File(context.getCacheDir(), "concat_" + System.nanoTime() + ".txt");
        try (Writer writer = new FileWriter(list)) {
            for (String input : inputs) {
                writer.write("file '" + input.replace("'", "'\\''") + "'\n");
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write the concat list " + list.getPath(), e);
        }
        return new String[]{"-f", "concat", "-safe", "0", "-i", list.getPath(), "-c", "copy", "-y", output};
    }

    /** Runs [command] on its own thread and reports its exit code to [callback]. */
    public void execCommand(final String[] command, final CommandProcessCallback callback) {
        new Thread(() -> {
            int result = execute(command);
            if (callback != null) {
                callback.onProcessResult(result);
            }
        }, "CainCommandEditor").start();
    }

    /** Runs [command] and returns its exit code: 0 on success, 255 when cancelled, 1 on failure. */
    public int execute(String[] command) {
        StringBuilder line = new StringBuilder();
        for (String argument : command) {
            if (line.length() > 0) {
                line.append(' ');
            }
            line.append(argument.contains(" ") ? "\"" + argument + "\"" : argument);
        }
        FFmpegSession session = FFmpegKit.execute(line.toString());
        if (ReturnCode.isSuccess(session.getReturnCode())) {
            return ReturnCode.SUCCESS;
        }
        return ReturnCode.isCancel(session.getReturnCode()) ? ReturnCode.CANCEL : 1;
    }
}
