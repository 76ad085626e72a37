/*
 * Receives FFmpeg session completions and hands them to the main thread. In the remux form it
 * forwards the session to RemuxTask, choosing copy stage 0 or re-encode stage 1 from i. In the
 * duet form, recognised by a non-null activity, it runs finishDuetSplit instead. Each constructor
 * fills a different set of fields, and apply checks activity to tell the two forms apart.
 */
package app.room.music;

import android.os.Handler;

import java.io.File;

import kotlin.jvm.functions.Function1;

public final class FfmpegCallback implements com.antonkarpenko.ffmpegkit.FFmpegSessionCompleteCallback {
    public final File $audioFile;
    public final Function1 $callback;
    public final File $outputFile;
    /**
     * Stage selector for the remux form: 0 means the stream copy finished, and any other value
     * means the AAC re-encode finished.
     */
    public final int i;

    public FfmpegCallback(File file, File file2, Function1 function1, int i) {
        this.i = i;
        // The first File is the output being written and the second is the source audio, matching
        // how AudioProcessor and RemuxTask pass them.
        this.$outputFile = file;
        this.$audioFile = file2;
        this.$callback = function1;
    }

    /** Set by the duet preload form below; null for the remux stages. */
    public com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity activity;
    public File audioTemp;
    public File videoTemp;
    public File audioOut;
    public File videoOut;
    public File source;
    public String queueSongId;

    /**
     * A duet song split into its audio ([audioTemp]) and silent video ([videoTemp]): on success they
     * become the song's prepared files ([audioOut], [videoOut]) and the stage preload is ready; on
     * failure everything written is removed and the preload is reset.
     */
    public FfmpegCallback(com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity activity, File audioTemp, File videoTemp,
            File audioOut, File videoOut, File source, String queueSongId, int i) {
        // Leaves the remux fields null; apply reads them only when activity is null.
        this(null, null, null, i);
        this.activity = activity;
        this.audioTemp = audioTemp;
        this.videoTemp = videoTemp;
        this.audioOut = audioOut;
        this.videoOut = videoOut;
        this.source = source;
        this.queueSongId = queueSongId;
    }

    /** The duet preload's end of the split, on the main thread. */
    public final void finishDuetSplit(com.antonkarpenko.ffmpegkit.FFmpegSession session) {
        // Success needs a success return code and both temporary outputs non-empty. An empty
        // stream file counts as failure even when FFmpeg reports success.
        boolean split = com.antonkarpenko.ffmpegkit.ReturnCode.isSuccess(session.getReturnCode())
                && this.audioTemp.length() > 0 && this.videoTemp.length() > 0;
        if (split) {
            try {
                com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity.copyFile(this.audioTemp, this.audioOut);
                com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity.copyFile(this.videoTemp, this.videoOut);
            } catch (Exception e) {
                // A copy error turns the result into failure, so the partly written outputs are
                // deleted below.
                split = false;
            }
        }
        // The temporaries and the source are removed on every outcome, before the preload state is
        // updated.
        this.audioTemp.delete();
        this.videoTemp.delete();
        this.source.delete();
        app.gartalin.GartaLinStagePresenter presenter = this.activity.duetSession;
        if (!split) {
            this.audioOut.delete();
            this.videoOut.delete();
            // The presenter may be absent; file cleanup has already happened either way.
            if (presenter != null) {
                presenter.updatePreloadState(this.queueSongId, app.gartalin.GartaLinNullState.INSTANCE);
            }
            return;
        }
        if (presenter != null) {
            presenter.updatePreloadState(this.queueSongId,
                    new com.fenmevik.karaoke.ui.screen.room.gartalin.GartaLinDownloadState.Ready(this.audioOut.getPath(), false));
        }
        // Only a successful split retries duet preparation for this queue entry.
        this.activity.retryDuetPrepare(this.queueSongId);
    }

    @Override
    public final void apply(com.antonkarpenko.ffmpegkit.FFmpegSession session) {
        Handler handler = AudioProcessor.mainHandler;
        // A duet callback takes this path whatever i holds.
        if (this.activity != null) {
            handler.post(() -> finishDuetSplit(session));
            return;
        }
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
