/*
 * Completes steps of the recording process screen as Function0 callbacks, choosing the work by
 * index and returning Unit. Index 0 runs after an export: it may learn an auto-sync latency
 * correction for the current route, deletes two intermediate files and opens PostActivity with the
 * result. Index 4 pauses preview and saves a draft, passing as completion a new index-1 instance
 * that toasts, logs and broadcasts the saved draft. Index 2 starts a preview, preparing a denoised
 * voice first when the activity reports it is ready; 3 opens the image screen, 5 starts an export
 * preview of the loaded recording, and any other index reports a noise-filter failure.
 */
package app.audio3;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.ui.screen.image.ImageActivity;
import com.fenmevik.karaoke.ui.screen.process.PostActivity;
import com.fenmevik.karaoke.ui.screen.process.ProcessActivity;

import java.io.File;
import java.util.LinkedHashMap;

import app.chat.ActionDispatcher;
import app.common.AppLogger;
import app.databinding.PlayerBinding;
import app.duet.monitor.LazyProvider;
import app.entity.RecordingEntity;
import app.events.DraftSavedEvent;
import app.session.SessionManager;
import app.sing.KaraokeTimingHelper;
import app.sing.RhythmAction;
import app.util2.AppUtils;
import audio2.AudioFormat2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProcessActivityAction implements Function0 {
    public final int index;
    public final ProcessActivity activity;

    public ProcessActivityAction(ProcessActivity processActivity, int index) {
        this.index = index;
        this.activity = processActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                ProcessActivity processActivity = this.activity;
                // Learning needs isEffectEnabled unset, auto-sync on, no export in progress, a
                // non-blank route key, and a nonzero autoSyncSystemSeed or audioVolume.
                if (!processActivity.isEffectEnabled && processActivity.autoSyncActive
                        && !processActivity.exporting && !kotlin.text.StringsKt.isBlank(processActivity.routeKey)
                        && (processActivity.autoSyncSystemSeed != 0 || processActivity.audioVolume != 0)) {
                    KaraokeTimingHelper timingHelper = KaraokeTimingHelper.correctionStore;
                    // Correction stored before learning, kept for the log line and for the delta
                    // sent in the event.
                    int correctionLatencyMs = timingHelper.getCorrection(processActivity.routeKey);
                    String learnRouteKey = processActivity.routeKey;
                    int systemSeed = processActivity.autoSyncSystemSeed;
                    int finalSeed = processActivity.appliedSeed;
                    // Blend the measured offset into the stored correction of this route
                    synchronized (timingHelper) {
                        if (learnRouteKey.length() != 0) {
                            int storedCorrection = timingHelper.getCorrection(learnRouteKey);
                            // The new correction is 20% of the clamped measured offset plus 80% of
                            // the stored one, rounded: with final 120, system 20 (offset 100 if
                            // the clamp keeps it) and stored 50, 0.2*100 + 0.8*50 = 60.
                            int learnedCorrection = kotlin.math.MathKt.roundToInt(KaraokeTimingHelper.clampCorrection(finalSeed - systemSeed) * 0.2F
                                    + storedCorrection * 0.8F);
                            // The whole map is copied, updated for this route only and saved back;
                            // holding the lock keeps this read-modify-write from interleaving with
                            // other code that locks the same helper.
                            LinkedHashMap corrections = new LinkedHashMap(KaraokeTimingHelper.loadCorrectionMap());
                            corrections.put(learnRouteKey, KaraokeTimingHelper.clampCorrection(learnedCorrection));
                            KaraokeTimingHelper.saveCorrectionMap(corrections);
                        }
                    }
                    int correctionAfter = KaraokeTimingHelper.correctionStore
                            .getCorrection(processActivity.routeKey);
                    // Marks learning done; the check above skips learning while this flag is set.
                    processActivity.isEffectEnabled = true;
                    StringBuilder logBuilder = new StringBuilder("[ProcessActivity][auto_sync] learn reason=export_completed route=");
                    String logRouteKey = processActivity.routeKey;
                    String routeHash;
                    if (logRouteKey.length() == 0) {
                        routeHash = "none";
                    } else {
                        // 32-bit FNV-1a hash of the route key
                        byte[] keyBytes = kotlin.text.StringsKt.encodeToByteArray(logRouteKey);
                        int hash = -2128831035;
                        for (byte keyByte : keyBytes) {
                            // Java applies & before ^, so each byte is taken as unsigned 0 to 255
                            // before mixing, and the multiply by the FNV prime wraps on int
                            // overflow.
                            hash = (hash ^ keyByte & 0xff) * 16777619;
                        }
                        kotlin.text.CharsKt.checkRadix(16);
                        // Masking to a long reads the int as unsigned, and padStart fills to eight
                        // hex digits, so a hash of 0xabc logs as 00000abc; only this hash, never
                        // the raw key, goes into the log.
                        routeHash = kotlin.text.StringsKt.padStart(Long.toString(hash & 0xffffffffL, 16), 8, '0');
                    }
                    logBuilder.append(routeHash);
                    logBuilder.append(" system=");
                    logBuilder.append(processActivity.autoSyncSystemSeed);
                    logBuilder.append(" seed=");
                    logBuilder.append(processActivity.audioVolume);
                    logBuilder.append(" final=");
                    logBuilder.append(processActivity.appliedSeed);
                    logBuilder.append(" correction=");
                    logBuilder.append(correctionLatencyMs);
                    logBuilder.append("->");
                    AppLogger.appendAndLog(correctionAfter, logBuilder);
                    // Reports the new correction and the change: learning from 50 to 60 sends 60
                    // and 10.
                    processActivity.sendAutoSyncEvent(
                            RhythmAction.CORRECTION_LEARNED,
                            correctionAfter,
                            correctionAfter - correctionLatencyMs,
                            "export_completed");
                }
                // Runs whether or not learning happened: the intermediate <fileBaseName>-tone WAV
                // in baseDir and <fileBaseName>-new<fileExtension> in voiceDirectory are deleted
                // if present.
                String str = processActivity.baseDir;
                StringBuilder toneNameBuilder = new StringBuilder().append(processActivity.fileBaseName).append("-tone");
                String toneFileName = toneNameBuilder.append(AudioFormat2.WAV.getExtension()).toString();
                File exportedFile = new File(str, toneFileName);
                if (exportedFile.exists()) {
                    kotlin.io.FilesKt.deleteRecursively(exportedFile);
                }
                String str2 = processActivity.voiceDirectory;
                String newVoiceName = processActivity.fileBaseName + "-new" + processActivity.fileExtension;
                File exportedFile2 = new File(str2, newVoiceName);
                if (exportedFile2.exists()) {
                    kotlin.io.FilesKt.deleteRecursively(exportedFile2);
                }
                // Swaps the progress text for the success image in the player layout before
                // leaving the screen.
                PlayerBinding binding = (PlayerBinding) processActivity.getViewBinding();
                TextView txtProgress = binding.scoreText;
                app.binding.view.AppUtilsKt.makeInvisible(txtProgress);
                ImageView imgProgressSuccess = binding.avatarImage;
                app.binding.view.AppUtilsKt.makeVisible(imgProgressSuccess);
                PostActivity.Companion companion = PostActivity.Companion;
                String fileBaseName = processActivity.fileBaseName;
                String audioPath = processActivity.audioPath;
                int duration = processActivity.getDurationSec();
                RecordingEntity recordingEntity = processActivity.getViewModel().recording.getValue();
                // Null when the view model has no recording; the Number goes in as a Serializable
                // extra either way.
                Number recordingId = recordingEntity != null ? recordingEntity.id : null;
                Intent intent = new Intent(processActivity, PostActivity.class);
                intent.putExtra("file_name", fileBaseName);
                intent.putExtra("folder_name", audioPath);
                intent.putExtra("duration", duration);
                intent.putExtra("recording_entity_id", recordingId);
                // State is reset before PostActivity starts, and exportBusy is cleared before
                // finish.
                processActivity.resetState();
                processActivity.startActivity(intent);
                processActivity.exportBusy = false;
                processActivity.finish();
                return Unit.INSTANCE;
            case 1:
                ProcessActivity processActivity2 = this.activity;
                ProcessActivity.Companion companion2 = ProcessActivity.Companion;
                AppUtils.showToastRes(processActivity2, R.string.message_save_draft_success, 1);
                FirebaseAnalytics firebaseAnalytics = processActivity2.analytics;
                android.os.Bundle analyticsParams = new android.os.Bundle();
                User user = SessionManager.getCurrentUser();
                // With no signed-in user the id is recorded as the text "null".
                analyticsParams.putString("user_id", String.valueOf(user == null ? null : Integer.valueOf(user.getId())));
                firebaseAnalytics.logEvent("recording_save_draft", analyticsParams);
                // Posted on the default EventBus so other subscribers learn that a draft was
                // saved; the activity then finishes.
                org.greenrobot.eventbus.EventBus.getDefault().post(new DraftSavedEvent());
                processActivity2.finish();
                return Unit.INSTANCE;
            case 2:
                ProcessActivity processActivity3 = this.activity;
                ProcessActivity.Companion companion3 = ProcessActivity.Companion;
                ProcessActivity.PreviewSessionFiles files = processActivity3.buildDenoiseFiles();
                // Both the audio and the voice file of the denoise set must exist; otherwise
                // onPreviewMissingSource handles it, as it does when the voice source is missing.
                if (files.audioFile.exists() && files.voiceFile.exists()) {
                    // When ready, the voice source is denoised into deNoiseFile with an
                    // ActionDispatcher holding these files as completion; when not ready, preview
                    // starts at once with the files as they are.
                    if (processActivity3.isReadyToStart()) {
                        File fileSrc = processActivity3.getVoiceSourceFile();
                        if (!fileSrc.exists()) {
                            processActivity3.onPreviewMissingSource();
                        } else {
                            processActivity3.prepareDenoisedVoice(
                                    fileSrc,
                                    files.deNoiseFile,
                                    new ActionDispatcher(processActivity3, 20, files),
                                    new LazyProvider(14));
                        }
                    } else {
                        processActivity3.startPreview(files);
                    }
                } else {
                    processActivity3.onPreviewMissingSource();
                }
                return Unit.INSTANCE;
            case 3:
                ProcessActivity processActivity4 = this.activity;
                ProcessActivity.Companion companion4 = ProcessActivity.Companion;
                User user2 = SessionManager.getCurrentUser();
                if (user2 != null) {
                    // Only a signed-in user opens the image screen; others get the login form.
                    processActivity4.startActivityWithTransition(ImageActivity.Companion.newIntent(processActivity4, 0, 28));
                } else {
                    processActivity4.showLoginForm();
                }
                return Unit.INSTANCE;
            case 4:
                ProcessActivity processActivity5 = this.activity;
                ProcessActivity.Companion companion5 = ProcessActivity.Companion;
                // Preview pauses even when the user turns out to be signed out.
                processActivity5.pausePreview();
                User user3 = SessionManager.getCurrentUser();
                if (user3 != null) {
                    processActivity5.cancelExport();
                    processActivity5.cancelNoiseLoad(true);
                    // Completion is a new index-1 instance, which toasts, logs, posts
                    // DraftSavedEvent and finishes.
                    processActivity5.saveDraft(new ProcessActivityAction(processActivity5, 1));
                } else {
                    processActivity5.showLoginForm();
                }
                return Unit.INSTANCE;
            case 5:
                ProcessActivity processActivity6 = this.activity;
                ProcessActivity.Companion companion6 = ProcessActivity.Companion;
                RecordingEntity recordingEntity2 = processActivity6.getViewModel().recording.getValue();
                if (recordingEntity2 != null) {
                    // Does nothing when no recording is loaded; otherwise the recording is
                    // previewed in EXPORT mode with a ProcessFileAction as completion.
                    processActivity6.startVoicePreview(recordingEntity2, ProcessActivity.ExportMode.EXPORT, new ProcessFileAction(processActivity6, recordingEntity2, 1));
                }
                return Unit.INSTANCE;
            default:
                ProcessActivity processActivity7 = this.activity;
                ProcessActivity.Companion companion7 = ProcessActivity.Companion;
                // Any index above 5, or a negative one, lands here and passes the noise-filter
                // failure message to onExportFailed.
                processActivity7.onExportFailed("Không thể lọc tiếng ồn. Vui lòng thử lại.");
                return Unit.INSTANCE;
        }
    }
}
