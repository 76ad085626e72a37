/*
 * Posted after a voice conversion. Mode 0 hands off to SingActivity.enqueueFinalize, and any other
 * mode to SingVideoActivity.reportFinalizeStage. Each call receives the start time, a new
 * FfmpegResultAction carrying the same volume, index, session, output file and base name, and the
 * label "voice_convert".
 */
package app.sing;

import com.antonkarpenko.ffmpegkit.FFmpegSession;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;

import app.viewmodel.BaseActivity;
import java.io.File;

public final class VoiceConvertTask2 implements Runnable {
    public final int mode;
    public final long startTime;
    public final BaseActivity host;
    public final FFmpegSession session;
    public final File outputFile;
    public final String baseName;
    public final float volume;
    public final int index;

    /**
     * The constructor takes values in a different order than the fields are declared, and the
     * activity is typed only as BaseActivity. A host that does not match mode throws
     * ClassCastException when run() casts it.
     */
    public VoiceConvertTask2(float volume, int index, int mode, long startTime, FFmpegSession session, File outputFile, String baseName, BaseActivity activity) {
        this.mode = mode;
        this.startTime = startTime;
        this.session = session;
        this.baseName = baseName;
        this.volume = volume;
        this.outputFile = outputFile;
        this.index = index;
        this.host = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                SingActivity this$0 = (SingActivity) this.host;
                SingActivity.Companion companion = SingActivity.Companion;
                // The FfmpegResultAction gets mode 0 here and mode 1 in the other branch, whatever
                // non-zero value this.mode holds; for example, mode 5 still passes 1.
                this$0.enqueueFinalize(this.startTime, new FfmpegResultAction(this.volume, this.index, 0, this.startTime, this.session, this.outputFile, this.baseName, this$0), "voice_convert");
                break;
            }
            default: {
                SingVideoActivity this$0 = (SingVideoActivity) this.host;
                SingVideoActivity.Companion2 companion2 = SingVideoActivity.Companion;
                this$0.reportFinalizeStage(this.startTime, new FfmpegResultAction(this.volume, this.index, 1, this.startTime, this.session, this.outputFile, this.baseName, this$0), "voice_convert");
                break;
            }
        }
    }
}
