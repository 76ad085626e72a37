/*
 * A Runnable that hands a finished FFmpeg session to the audio sing screen's finalize queue. It
 * wraps the session, the files and the token in a FinalizeVoiceTask and enqueues it through
 * enqueueFinalize together with a stage tag. The type decides which FinalizeVoiceTask constructor
 * is used, and so which finalize branch runs.
 */
package app.sing;

import com.fenmevik.karaoke.ui.screen.sing.SingActivity;

import java.io.File;

public final class SeekTimelineTask implements Runnable {
    public final int type;
    public final SingActivity activity;
    public final long token;
    public final com.antonkarpenko.ffmpegkit.FFmpegSession session;
    public final File sourceFile;
    public final File targetFile;
    public final File leftoverFile;

    /**
     * The int type is the last argument. 0 selects the seek-timeline stage; any other value
     * selects the concat-final stage.
     */
    public SeekTimelineTask(SingActivity singActivity, long j, com.antonkarpenko.ffmpegkit.FFmpegSession session, File file, File file2, File file3, int i) {
        this.type = i;
        this.activity = singActivity;
        this.token = j;
        this.session = session;
        this.sourceFile = file;
        this.targetFile = file2;
        this.leftoverFile = file3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                SingActivity.Companion companion = SingActivity.Companion;
                SingActivity singActivity = this.activity;
                // leftoverFile is passed before token, which picks the FinalizeVoiceTask
                // constructor that sets type 1, its seek-timeline branch.
                FinalizeVoiceTask finalizeVoiceTask = new FinalizeVoiceTask(this.session, this.sourceFile, this.targetFile, singActivity, this.leftoverFile, this.token);
                singActivity.enqueueFinalize(this.token, finalizeVoiceTask, "seek_timeline_render");
                break;
            default:
                SingActivity.Companion companion2 = SingActivity.Companion;
                SingActivity singActivity2 = this.activity;
                // token is passed before leftoverFile, which picks the constructor that sets type
                // 0, the concat-final branch that shows errors instead of failing the timeline.
                FinalizeVoiceTask finalizeVoiceTask2 = new FinalizeVoiceTask(this.session, this.sourceFile, this.targetFile, singActivity2, this.token, this.leftoverFile);
                singActivity2.enqueueFinalize(this.token, finalizeVoiceTask2, "concat_audio_final");
                break;
        }
    }
}
