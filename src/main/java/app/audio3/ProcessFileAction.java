package app.audio3;

import com.fenmevik.karaoke.ui.screen.process.ProcessActivity;
import com.fenmevik.karaoke.ui.screen.process.ProcessStartCoroutine;

import kotlin.Unit;
import kotlinx.coroutines.Job;
import app.entity.RecordingEntity;
import app.enums.DuetMode;
import app.enums.StreamKind;
import kotlin.jvm.functions.Function0;
import launch.CoroutineLauncher;
import lifecycle.LifecycleScope;
import app.chat.Helpers;

import java.io.File;

/**
 * Zero-argument callback whose work depends on mode. Mode 0 starts processing once its sources are
 * on disk. Any other mode prepares the voice file and starts export.
 */
public final class ProcessFileAction implements Function0 {
    public final int mode;
    public final ProcessActivity activity;
    public final RecordingEntity voiceFile;

    public ProcessFileAction(ProcessActivity processActivity, RecordingEntity recordingEntity, int i) {
        this.mode = i;
        this.activity = processActivity;
        this.voiceFile = recordingEntity;
    }

    @Override
    public final Object invoke() {
        RecordingEntity recordingEntity = this.voiceFile;
        ProcessActivity processActivity = this.activity;
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0: {
                ProcessActivity.Companion companion = ProcessActivity.Companion;
                // Built first so the same start action can either run now or wait in pendingAction
                // until the sources are restored.
                ProcessActivityAction startAction = new ProcessActivityAction(processActivity, 2);
                boolean beatExists = processActivity.getBeatFile().exists();
                boolean beatMissing = !beatExists;
                boolean duetVideoMissing;
                // The duet video is checked only for a video duet join. For every other recording
                // it counts as present.
                if (processActivity.recordingType == DuetMode.DUET_JOIN.getType()
                        && processActivity.mediaType == StreamKind.VIDEO.getValue()) {
                    String duetVideoPath = processActivity.duetVideoPath;
                    duetVideoMissing = !new File(duetVideoPath).exists();
                } else {
                    duetVideoMissing = false;
                }
                ProcessActivity.MissingSources missingSources;
                // MissingSources is created only when something is absent, so null means both the
                // beat and any needed duet video exist.
                if (beatExists && !duetVideoMissing) {
                    missingSources = null;
                } else {
                    missingSources = new ProcessActivity.MissingSources(beatMissing, duetVideoMissing);
                }
                // Start right away when nothing is missing, otherwise restore the sources first
                if (missingSources == null) {
                    startAction.invoke();
                } else {
                    // Set even when a restore is already running, so the pending action is always
                    // the one from the latest call.
                    processActivity.pendingAction = startAction;
                    // While isRestoringSources is set, no new restore is launched. Otherwise any
                    // earlier restore job is cancelled first, so only one runs at a time.
                    if (!processActivity.isRestoringSources) {
                        Job restoreJob = processActivity.restoreJob;
                        if (restoreJob != null) {
                            restoreJob.cancel(null);
                        }
                        processActivity.restoreJob = CoroutineLauncher.launch(LifecycleScope.from(processActivity), null, null,
                                new ProcessStartCoroutine(processActivity, recordingEntity, missingSources, null), 3);
                    }
                }
                return unit;
            }
            default: {
                ProcessActivity.Companion companion2 = ProcessActivity.Companion;
                // Resolved before the readiness check, although only the not-ready branch uses it.
                File resolvePreviewFile = processActivity.resolvePreviewFile(recordingEntity);
                if (processActivity.isReadyToStart()) {
                    File file = processActivity.getVoiceFile();
                    // A missing recording ends the flow with an export failure instead of passing
                    // a nonexistent file to the denoiser.
                    if (!file.exists()) {
                        processActivity.onExportFailed("Không tìm thấy file thu âm.");
                    } else {
                        String str = processActivity.voiceDirectory;
                        StringBuilder m = new StringBuilder();
                        // The denoised output goes into voiceDirectory and is named from
                        // fileBaseName plus the _denoise.m4a suffix.
                        String denoisedName = Helpers.concat(processActivity.fileBaseName, "_denoise.m4a", m);
                        processActivity.prepareDenoisedVoice(file, new File(str, denoisedName), new ProcessResultHandler(processActivity, 9), new ProcessActivityAction(processActivity, 6));
                    }
                } else {
                    // When not ready, the preview file replaces voiceFile and export starts
                    // without denoising.
                    processActivity.voiceFile = resolvePreviewFile;
                    processActivity.startExport();
                }
                return unit;
            }
        }
    }
}
