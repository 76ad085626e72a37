/*
 * Finishes or abandons a voice cache export for the process screen. Kind 0 tries to finalize the
 * cache and, on success, clears the export state and runs one pending completion callback. A
 * failure, or any other kind, deletes the WAV and metadata files, clears the state and callbacks
 * without running them, and shows an error toast. Every path leaves isExporting false,
 * ffmpegSessionId at zero and the preparing indicator hidden.
 */
package app.audio3;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.screen.process.ProcessActivity;

import app.binding.view.AppUtilsKt;
import util.VoiceCache;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import java.io.File;
import java.io.IOException;

public final class ProcessCleanupTask implements Function0 {
    public final VoiceCachePaths paths;
    public final ProcessActivity activity;
    /**
     * 0 finalizes the cache; any other value runs only the failure cleanup.
     */
    public final int kind;

    public ProcessCleanupTask(VoiceCachePaths paths, ProcessActivity activity, int kind) {
        this.kind = kind;
        this.paths = paths;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        ProcessActivity ctx = this.activity;
        VoiceCachePaths paths = this.paths;
        switch (i) {
            case 0:
                ProcessActivity.Companion companion = ProcessActivity.Companion;
                try {
                    VoiceCache.finishVoiceCache(paths);
                    ctx.isExporting = false;
                    ctx.ffmpegSessionId = 0L;
                    ctx.hideVoiceCachePreparing();
                    Function0 completion$1 = ctx.exportCallback;
                    Function0 completion$1_1 = ctx.previewCallback;
                    // Both fields are cleared before the callback runs. A callback that starts a
                    // new export or preview can then set fresh callbacks without having them wiped
                    // afterwards.
                    ctx.exportCallback = null;
                    ctx.previewCallback = null;
                    // The export callback takes precedence over the preview callback.
                    if (completion$1 != null) {
                        completion$1.invoke();
                    } else if (completion$1_1 != null) {
                        completion$1_1.invoke();
                    }
                    return Unit.INSTANCE;
                } catch (IOException e) {
                    File temp2 = paths.metadataFile;
                    File temp = paths.wavFile;
                    if (temp.exists()) {
                        temp.delete();
                    }
                    if (temp2.exists()) {
                        temp2.delete();
                    }
                    ctx.isExporting = false;
                    ctx.ffmpegSessionId = 0L;
                    ctx.previewCallback = null;
                    ctx.exportCallback = null;
                    ctx.hideVoiceCachePreparing();
                    AppUtilsKt.showToastRes(ctx, R.string.message_error, 1);
                    return Unit.INSTANCE;
                }
            default:
                ProcessActivity.Companion companion2 = ProcessActivity.Companion;
                File temp4 = paths.wavFile;
                File temp3 = paths.metadataFile;
                if (temp4.exists()) {
                    temp4.delete();
                }
                if (temp3.exists()) {
                    temp3.delete();
                }
                ctx.isExporting = false;
                ctx.ffmpegSessionId = 0L;
                ctx.previewCallback = null;
                ctx.exportCallback = null;
                ctx.hideVoiceCachePreparing();
                AppUtilsKt.showToastRes(ctx, R.string.message_error, 1);
                return Unit.INSTANCE;
        }
    }
}
