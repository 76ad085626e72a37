/*
 * Two deferred actions for the processing screen, chosen by mode. Mode 0 starts processing through
 * ProcessActivityAction mode 2 right away when its sources exist. Otherwise it stores that start
 * as a pending action and launches a coroutine in the activity's lifecycle scope to restore the
 * missing sources. Any other mode chooses between denoising the voice before export and starting
 * the export directly, depending on isReadyToStart.
 */
package app.audio3;

import com.fenmevik.karaoke.ui.screen.process.ProcessActivity;
import com.fenmevik.karaoke.ui.screen.process.ProcessStartCoroutineKt;

import kotlin.Unit;
import kotlinx.coroutines.Job;
import app.entity.RecordingEntity;
import app.enums.DuetMode;
import app.enums.StreamKind;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.LifecycleOwnerKt;
import app.chat.Helpers;

import java.io.File;

public final class ProcessFileAction implements Function0 {
    /**
     * 0 runs the start-or-restore logic, and every other value runs the denoise-or-export logic.
     */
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
                ProcessActivityAction startAction = new ProcessActivityAction(processActivity, 2);
                boolean beatExists = processActivity.getExportFile().exists();
                boolean beatMissing = !beatExists;
                boolean duetVideoMissing;
                // The duet video is required only when joining a duet in video format; in every
                // other case it counts as present.
                if (processActivity.getSingType() == DuetMode.DUET_JOIN.getType()
                        && processActivity.getAudioFormat() == StreamKind.VIDEO.getValue()) {
                    String duetVideoPath = processActivity.duetMusicPath;
                    duetVideoMissing = !new File(duetVideoPath).exists();
                } else {
                    duetVideoMissing = false;
                }
                ProcessActivity.PreviewSourceRestorePlan missingSources;
                if (beatExists && !duetVideoMissing) {
                    missingSources = null;
                } else {
                    // The plan records which sources are missing. For example, an existing beat
                    // with a missing duet video gives (false, true).
                    missingSources = new ProcessActivity.PreviewSourceRestorePlan(beatMissing, duetVideoMissing);
                }
                // Start right away when nothing is missing, otherwise restore the sources first
                if (missingSources == null) {
                    startAction.invoke();
                } else {
                    // The start action is stored on the activity as pending instead of running
                    // now.
                    processActivity.setPendingAction(startAction);
                    // If a restore is already running, only the pending action is replaced and no
                    // new job starts. Otherwise any previous job is cancelled before the new
                    // restore coroutine is launched.
                    if (!processActivity.isRestoringSources()) {
                        Job restoreJob = processActivity.getRestoreJob();
                        if (restoreJob != null) {
                            restoreJob.cancel(null);
                        }
                        final ProcessActivity.PreviewSourceRestorePlan plan = missingSources;
                        processActivity.setRestoreJob(app.di.CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(processActivity), null, null,
                                (kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super Unit>, Object>) (scope, continuation) -> ProcessStartCoroutineKt.processStartCoroutine(processActivity, recordingEntity, plan, continuation), 3));
                    }
                }
                return unit;
            }
            default: {
                ProcessActivity.Companion companion2 = ProcessActivity.Companion;
                // resolveVoiceSourceFile is called in both cases, but its result is used only when
                // the activity is not ready.
                File resolvePreviewFile = processActivity.resolveVoiceSourceFile(recordingEntity);
                if (processActivity.isReadyToStart()) {
                    File file = processActivity.getVoiceSourceFile();
                    if (!file.exists()) {
                        // A missing source file ends the flow with onExportFailed instead of
                        // attempting the denoise step.
                        processActivity.onExportFailed("Không tìm thấy file thu âm.");
                    } else {
                        String str = processActivity.voiceDirectory;
                        StringBuilder m = new StringBuilder();
                        // The denoised output goes in voiceDirectory, named from fileBaseName with
                        // a _denoise.m4a suffix.
                        String denoisedName = Helpers.appendTwoStrings(processActivity.fileBaseName, "_denoise.m4a", m);
                        processActivity.prepareDenoisedVoice(file, new File(str, denoisedName), new ProcessResultHandler(processActivity, 9), new ProcessActivityAction(processActivity, 6));
                    }
                } else {
                    // When not ready, fileVoice is pointed at the resolved file before the export
                    // starts, so the export reads that file.
                    processActivity.fileVoice = resolvePreviewFile;
                    processActivity.startExport();
                }
                return unit;
            }
        }
    }
}
