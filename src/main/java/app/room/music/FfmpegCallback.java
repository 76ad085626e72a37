package app.room.music;

import android.os.Handler;

import java.io.File;

import kotlin.jvm.functions.Function1;

/**
 * Hands the finished session to the main thread. i picks the stage: 0 after the stream copy, any
 * other value after the AAC re-encode.
 */
public final class FfmpegCallback implements com.antonkarpenko.ffmpegkit.FFmpegSessionCompleteCallback {
    public final File $audioFile;
    public final Function1 $callback;
    public final File $outputFile;
    public final int i;

    /**
     * Output file comes first and source second; swapping them would make RemuxTask delete the
     * wrong file.
     */
    public FfmpegCallback(File file, File file2, Function1 function1, int i) {
        this.i = i;
        this.$outputFile = file;
        this.$audioFile = file2;
        this.$callback = function1;
    }

    @Override
    public final void apply(com.antonkarpenko.ffmpegkit.FFmpegSession session) {
        Handler handler = AudioProcessor.mainHandler;
        switch (this.i) {
            case 0:
                handler.post(new RemuxTask(session, this.$outputFile, this.$audioFile, this.$callback, 0));
                break;
            default:
                handler.post(new RemuxTask(session, this.$outputFile, this.$audioFile, this.$callback, 1));
                break;
        }
    }
}
