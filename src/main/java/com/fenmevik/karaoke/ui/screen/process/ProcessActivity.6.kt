package com.fenmevik.karaoke.ui.screen.process

import android.app.Activity
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.Surface
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.audio3.CancelProcessAction
import app.audio3.DismissDialogAction
import app.audio3.MixerControlListener
import app.audio3.MusicCacheStore
import app.audio3.PitchSelectionListener
import app.audio3.ProcessCallbacks
import app.audio3.VoiceLabelUpdater
import app.binding.view.DirectoryUtils
import app.binding.view.logMessage
import app.binding.view.makeInvisible
import app.binding.view.setOnClickAction
import app.binding.view.showToast
import app.binding.view.showToastRes
import app.chat.TaskRunner
import app.databinding.BottomSheetAudioCancelBinding
import app.event.ImageSelectedEvent
import app.login.LoginCallback
import app.sing.DuetViewModel
import app.viewmodel.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.common.NowPlayingMetadata
import com.fenmevik.karaoke.data.model.Image
import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.emoji.EmojiTask

class ProcessActivity : BaseActivity(), PitchSelectionListener, MixerControlListener, ProcessCallbacks, LoginCallback {
    override val viewModel: DuetViewModel by DuetVmFactory(this)

    private lateinit var voiceDirectory: String

    private var videoPlayer: MediaPlayer? = null
    private var audioPlayer: MediaPlayer? = null

    private var backgroundSurface: Surface? = null
    private var backgroundTexture: SurfaceTexture? = null

    private var musicSurface: Surface? = null
    private var musicSurfaceTexture: SurfaceTexture? = null

    private var imageData: ArrayList<Image>? = null

    private var currentSecond = 0
    private var currentTone = 0
    private var currentRhythm = 0
    private var reverbRoomSize = 0
    private var voiceCacheProgress = 0
    private var denoiseLevel = 0

    private var previewPlaying = false
    private var isPlaying = false
    private var durationMs: Long = 0
    private var exportSessionId: Long = 0

    private var exportBusy = false
    private var exportPending = false
    private var isFinalizing = false
    private var audioProcessing = false
    private var exportCancelled = false
    private var changesSaved = false
    private var backgroundLocked = false

    private var isResumed = false
    private var isPlayerReady = false
    private var encodeProgress = 0
    private var cancelRequested = false
    private var exportActive = false
    private var encodeJobId = 0L
    private var voiceFile: File? = null
    private var outputFile: File? = null
    private var pcmDir: File? = null
    private var exportSettings: ExportAudioSettings? = null
    private var duetJob: Job? = null
    private var previewPositionMs = 0L
    private var denoiseAnalysis: Job? = null
    private var cacheStore: MusicCacheStore? = null
    private var autoSyncActive = false
    private var autoSyncApplied = false
    private var autoSyncOffsetMs = 0L
    private var clipSampleCount = 0
    private var processMode: ProcessMode? = null
    private var outputName: String? = null
    private var pendingDenoiseMode = 0
    private var playbackStartMs = 0f

    private var progressTimer: Timer? = null
    private var currentBackground: String? = null
    private val backgroundImages = ArrayList<String>()
    private var audioOnlyMode = false
    private var denoiseSwitching = false
    private var mixJob: Job? = null
    private var voiceLoadJob: Job? = null
    private var exportStage = ExportStage.IDLE
    private var durationSec = 0
    private val cachedFiles = ArrayList<File>()

    /** Export pipeline stages in execution order. */
    enum class ExportStage {
        IDLE,
        PREPARING_VOICE,
        MIXING,
        ENCODING_AUDIO,
        PREPARING_VIDEO,
        MUXING_VIDEO,
        FINALIZING,
        COMPLETED,
        FAILED
    }

    enum class MasterMode(val rawValue: Int) {
        MATCH_REALTIME(0),
        PUBLISH_MASTERED(1);

        companion object
    }

    /**
     * Jobs, export and noise loading are cancelled before the players and surfaces are released,
     * so none of that work is left running against a released player.
     */
    override fun onDestroy() {
        cancelJob()
        isResumed = false
        cancelExport()
        denoiseAnalysis?.cancel(null)
        denoiseAnalysis = null
        cacheStore = null
        cancelNoiseLoad(true)
        resetProcessing(false)
        stopPlayback()
        resetState()
        isPlaying = false
        exportBusy = false
        exportPending = false

        // MediaPlayer.stop() throws IllegalStateException in some states (for example, never
        // prepared). runCatching keeps that from skipping release() and the rest of teardown.
        runCatching {
            videoPlayer?.stop()
        }
        videoPlayer?.release()
        videoPlayer = null

        runCatching {
            audioPlayer?.stop()
        }
        audioPlayer?.release()
        audioPlayer = null

        backgroundSurface?.release()
        backgroundSurface = null

        backgroundTexture?.release()
        backgroundTexture = null

        musicSurface?.release()
        musicSurface = null

        musicSurfaceTexture?.release()
        musicSurfaceTexture = null

        // This is the only unregister. Events still arrive between onStop and onDestroy.
        EventBus.getDefault().unregister(this)

        super.onDestroy()
    }

    @Subscribe
    infix fun onImageEvent(image: ImageSelectedEvent) {
        // Events are ignored while the background is locked, and an empty list keeps the current
        // background. Otherwise the slider list is rebuilt and the first image becomes the current
        // background.
        val images = image.images
        if (backgroundLocked) return
        if (images.size > 0) {
            backgroundImages.clear()
            for (background in images) backgroundImages.add(background.image)
            getViewBinding().imageSlider.setImages(backgroundImages)
            currentBackground = images[0].image
            imageData = images
        }
    }

    /**
     * This can be called from off the main thread, so the progress update is posted to the UI
     * thread.
     */
    fun onNativeMixProgress(progress: Int) {
        runOnUiThread(TaskRunner(this, progress, 7))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow goes through the same exit check as other exits, so unsaved work gets the
        // confirmation sheet.
        if (item.itemId == android.R.id.home) {
            handleExitRequest()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Only an active preview is paused and logged. Logging happens before going to the
        // background here, and after returning to the foreground in onResume.
        if (audioProcessing) {
            logPreviewTelemetry("preview_background")
            onBackground()
        }
    }

    override fun onResume() {
        super.onResume()
        if (audioProcessing) {
            onForeground()
            logPreviewTelemetry("preview_foreground")
        }
    }

    override fun onStart() {
        super.onStart()
        // Register the event bus so @Subscribe handlers receive messages.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onResult(resultCode: Int) {
        showToastRes(this, R.string.msg_login_success, 1)
    }

    fun onExportFailed(message: String) {
        // FAILED is set before resetState so the telemetry records the failed stage rather than
        // the reset state.
        setExportState(ExportStage.FAILED)
        logExportTelemetry("export_failed")
        resetState()
        showToast(this, message)
        val root = getViewBinding().layoutSaveMixing
        root.makeInvisible()
    }

    fun startPlayback() {
        // Guards against restarting a running preview and against starting before audio processing
        // is set up.
        if (previewPlaying || !audioProcessing) return
        denoiseSwitching = false
        previewPlaying = true

        onPlayPause(true)

        // The first start skips the seek sync because both players begin together. Later starts
        // realign the video and audio positions before the audio resumes.
        if (isPlayerReady) {
            videoPlayer?.start()
            syncSeekPosition()
            audioPlayer?.start()
        } else {
            isPlayerReady = true
            videoPlayer?.start()
            audioPlayer?.start()
        }

        // Any existing timer is cancelled first, so there is at most one. Ticks start after 100 ms
        // and then repeat every 250 ms, about 4 per second.
        stopProgressTimer(false)

        progressTimer = Timer().also {
            it.scheduleAtFixedRate(ProgressTask(), 100L, 250L)
        }

        getViewBinding().btnPlayPause.setImageResource(R.drawable.ic_pause_white)
        setPositionRhythm(currentRhythm.toFloat())
        syncSeekPosition()

        // The start position and duration are captured here. logPreviewTelemetry falls back to
        // durationSec when processing is inactive.
        playbackStartMs = currentMs()
        durationSec = durationSeconds()
        getViewBinding().txtDuration.text =
            NowPlayingMetadata.formatTime(durationSeconds().toFloat())
    }

    fun dropCache() {
        previewPositionMs = 0L
        logPreviewTelemetry("preview_missing_source")
        showToastRes(this, R.string.txt_error_not_vocal, 1)
    }

    fun hideVoiceCachePreparing() {
        voiceCacheProgress = 0
        getViewBinding().txtVoiceCachePreparing.makeInvisible()
    }

    /** Returns the JSON file kept next to [file], named after its base name. */
    fun metadataFileFor(file: File): File {
        val parentFile = file.parentFile ?: File(voiceDirectory)
        val name = file.name
        return File(parentFile, name.substringBeforeLast(".") + ".json")
    }

    // Copies the raw resource into the app directory once and returns the file path.
    fun extractRawResourceToFile(resourceId: Int, fileName: String): String {
        val destFile = File(DirectoryUtils.getAppDirectory(getApplicationContext()), fileName)
        // An existing file is never overwritten, so a changed raw resource is not copied again
        // while the old file remains.
        if (!destFile.exists()) {
            getResources().openRawResource(resourceId).use { input ->
                FileOutputStream(destFile).use { out ->
                    DirectoryUtils.copyStream(input, out)
                }
            }
        }
        return destFile.path
    }

    fun loadVoiceFile(voiceFile: File, offsetSeconds: Float) {
        // Returns silently when processing is inactive or the file is missing. The current voice
        // and playback stay unchanged.
        if (!audioProcessing) return
        if (!voiceFile.exists()) return

        // Remembers whether the preview was playing, so the loader can resume it after switching.
        val wasPlaying = previewPlaying
        if (wasPlaying) {
            previewPlaying = false
            denoiseSwitching = false
            onAudioPause()
            pauseMediaPlayers()
        }

        stopProgressTimer(true)

        this.voiceFile = voiceFile
        updateVoice(voiceFile.path, 0, 0)

        getViewBinding().btnPlayPause.setImageResource(R.drawable.ic_play_white_30dp)

        // Only the latest request loads. A slower earlier load is cancelled so it cannot overwrite
        // the newer voice.
        voiceLoadJob?.cancel(null)
        voiceLoadJob = lifecycleScope.launch {
            VoiceLabelUpdater(this@ProcessActivity, voiceFile, offsetSeconds, wasPlaying).load()
        }
    }

    fun logProcessAudioEvent(reason: String) {
        reportDeviceInfo()
        val smartState = SmartNativeTelemetrySnapshot(
            isSmartVad32BitExperimentEnabled(), isSmartVadRuntimeSupported(), isSmartVadModelAvailable(),
            isPreviewSmartVadActive(), getPreviewSmartVadInitStatus(), isLastExportSmartVadActive(),
            getLastExportSmartVadInitStatus()
        )
        // Falls back to the stored settings when no export has configured exportSettings yet.
        val settings = exportSettings ?: readExportSettings()
        val bitrate = settings.bitrate
        val codec = settings.codec
        val requestedCodec = settings.requestedCodec
        // Denoise level 4 is the smart level, both here and in the preview checks.
        val exportSmartRequested =
            getLastExportNoiseSuppressionEnabled() && getLastExportNoiseSuppressionLevel() == 4

        // The same values go to Crashlytics custom keys, which are attached to later crash
        // reports, and to the log line below.
        val instance = FirebaseCrashlytics.getInstance()
        instance.setCustomKey("process_reason", reason)
        instance.setCustomKey("process_preview_denoise_level", denoiseLevel)
        instance.setCustomKey("process_preview_smart_selected", denoiseLevel == 4)
        instance.setCustomKey("process_smart_32bit_experiment_enabled", smartState.experimentEnabled)
        instance.setCustomKey("process_smart_runtime_supported", smartState.runtimeSupported)
        instance.setCustomKey("process_smart_model_available", smartState.modelAvailable)
        instance.setCustomKey("process_preview_smart_active", smartState.previewActive)
        instance.setCustomKey("process_preview_smart_init_status", smartState.previewInitStatus)
        instance.setCustomKey("process_export_state", exportStage.name)
        instance.setCustomKey("process_export_requested_codec", requestedCodec.rawValue)
        instance.setCustomKey("process_export_codec", codec.rawValue)
        instance.setCustomKey("process_export_bitrate", bitrate)
        instance.setCustomKey("process_export_smart_requested", exportSmartRequested)
        instance.setCustomKey("process_export_smart_active", smartState.exportActive)
        instance.setCustomKey("process_export_smart_init_status", smartState.exportInitStatus)

        val snapshot =
            "process_audio reason=" + reason +
                " exp32=" + smartState.experimentEnabled +
                " previewLevel=" + denoiseLevel +
                " previewSmart=" + (denoiseLevel == 4) +
                " runtimeSupported=" + smartState.runtimeSupported +
                " modelAvailable=" + smartState.modelAvailable +
                " previewActive=" + smartState.previewActive +
                " previewInit=" + smartState.previewInitStatus +
                " exportState=" + exportStage.name +
                " requestedCodec=" + requestedCodec.rawValue +
                " codec=" + codec.rawValue +
                " bitrate=" + bitrate +
                " exportSmartRequested=" + exportSmartRequested +
                " exportSmartActive=" + smartState.exportActive +
                " exportSmartInit=" + smartState.exportInitStatus

        instance.log(snapshot)
    }

    fun handleExitRequest() {
        cancelJob()
        if (previewPlaying) {
            pausePreview()
        }

        // && binds tighter than ||, so preview progress counts only while changes are unsaved. Any
        // export, encode or mix activity also triggers the confirmation.
        val shouldCancel = previewPositionMs > 0L && !changesSaved ||
                encodeJobId > 0L ||
                exportStage !in arrayOf(ExportStage.IDLE, ExportStage.FAILED, ExportStage.COMPLETED) ||
                durationMs > 0L ||
                exportSessionId > 0L ||
                mixJob != null
        if (shouldCancel) {
            val binding = DataBindingUtil.inflate<BottomSheetAudioCancelBinding>(
                LayoutInflater.from(this), R.layout.bottom_sheet_audio_cancel, null, false
            )
            val dialog = BottomSheetDialog(
                this, R.style.AppBottomSheetDialogThemeProcess
            ).also { it.setContentView(binding.root) }
            dialog.show()
            // Draft and delete pass modes 1 and 2 to CancelProcessAction. Continue only dismisses
            // the sheet.
            binding.optionDraft.setOnClickAction(CancelProcessAction(this, dialog, 1))
            binding.optionDelete.setOnClickAction(CancelProcessAction(this, dialog, 2))
            binding.optionContinue.setOnClickAction(DismissDialogAction(dialog, 1))
        } else {
            // With nothing to lose, export and noise loading are torn down before finishing,
            // without a prompt.
            cancelExport()
            cancelNoiseLoad(true)
            finish()
        }
    }

    fun setExportState(state: ExportStage) {
        exportStage = state
        // isFinalizing mirrors the stage and is cleared by any other stage.
        isFinalizing = state == ExportStage.FINALIZING
        // Entering the encode or video stages clears the cancel flag from earlier stages.
        if (state == ExportStage.ENCODING_AUDIO || state == ExportStage.PREPARING_VIDEO || state == ExportStage.MUXING_VIDEO) {
            exportCancelled = false
        }
        when (state) {
            ExportStage.PREPARING_VOICE -> {
                getViewBinding().txtProcessingStatus.text = getString(R.string.message_processing_converting)
            }
            ExportStage.MIXING -> {
                getViewBinding().txtProcessingStatus.text = getString(R.string.message_processing_converting)
            }
            ExportStage.ENCODING_AUDIO -> {
                getViewBinding().txtProcessingStatus.text = getString(R.string.message_processing_combine_video)
            }
            ExportStage.PREPARING_VIDEO -> {
                getViewBinding().txtProcessingStatus.text = getString(R.string.message_processing_video)
            }
            ExportStage.MUXING_VIDEO -> {
                getViewBinding().txtProcessingStatus.text = getString(R.string.message_processing_converting)
            }

            ExportStage.FINALIZING -> {
                getViewBinding().txtProcessingStatus.text = getString(R.string.message_process_finish)
            }

            // Terminal stages keep the last status text, so the user still sees the final message.
            ExportStage.COMPLETED, ExportStage.FAILED -> {}
            ExportStage.IDLE -> getViewBinding().txtProcessingStatus.text = getString(R.string.message_processing_converting)
        }

        // Only IDLE, MUXING_VIDEO and FINALIZING set progress here. Other stages leave it to their
        // own progress callbacks.
        when (state) {

            ExportStage.IDLE -> setProgressPercent(0)
            ExportStage.MUXING_VIDEO -> setProgressPercent(stageProgress(state, 100))
            ExportStage.FINALIZING -> setProgressPercent(100)
            else -> Unit
        }
        // Resetting to IDLE is not logged, so cleanup does not add transition events.
        if (state != ExportStage.IDLE) {
            logExportTelemetry("export_transition")
        }
    }

    fun logExportTelemetry(reason: String) {
        // The UI state is captured before the other logs run.
        val state = buildUiState(reason)
        logProcessAudioEvent(reason)
        logSmartState(reason)
        logMessage(
            "export_telemetry reason=" + state.reason +
                " state=" + state.state +
                " output=" + (state.output ?: "") +
                " peak=" + String.format(Locale.US, "%.4f", state.peak) +
                " rms=" + String.format(Locale.US, "%.4f", state.rms) +
                " normalize=" + String.format(Locale.US, "%.4f", state.normalize) +
                " guardHits=" + state.guardHits +
                " clips=" + state.clips +
                " denoiseEnabled=" + state.denoiseEnabled +
                " denoiseLevel=" + state.denoiseLevel +
                " exportMode=" + state.exportMode +
                " requestedCodec=" + state.requestedCodec.rawValue +
                " codec=" + state.codec.rawValue +
                " bitrate=" + state.bitrate +
                " loudnorm=" + state.loudnorm +
                " muxAudioCopy=" + state.muxAudioCopy +
                " targetLufs=" + String.format(Locale.US, "%.1f", state.targetLufs)
        )
    }

    fun logPreviewTelemetry(reason: String) {
        val isPlayable = audioProcessing
        val snapshot = PreviewTelemetrySnapshot(
            reason,
            previewPlaying,
            isPlayable,
            if (isPlayable) currentMs() else 0f,
            if (audioProcessing) durationSeconds() else durationSec,
            currentTone,
            currentRhythm,
            denoiseLevel,
            getPreviewPeakEwma(),
            getPreviewRmsEwma()
        )

        // Periodic ticks skip the full Crashlytics snapshot to avoid rewriting the keys four times
        // a second.
        if (reason != "preview_tick") {
            logProcessAudioEvent(reason)
        }

        // Ticks only report the smart state while the smart denoise level is selected.
        if (reason != "preview_tick" || snapshot.denoise == 4) {
            logSmartState(reason)
        }

        val message = "preview_telemetry" +
                " reason=" + snapshot.reason +
                " started=" + snapshot.started +
                " playing=" + snapshot.playing +
                " currentMs=" + String.format(Locale.US, "%.1f", snapshot.currentMs) +
                " duration=" + snapshot.duration +
                " tone=" + snapshot.tone +
                " rhythm=" + snapshot.rhythm +
                " denoise=" + snapshot.denoise +
                " peak=" + String.format(Locale.US, "%.4f", snapshot.peak) +
                " rms=" + String.format(Locale.US, "%.4f", snapshot.rms)

        logMessage(message)
    }

    fun logSmartState(reason: String) {
        val catalog = SmartNativeTelemetrySnapshot(
            isSmartVad32BitExperimentEnabled(), isSmartVadRuntimeSupported(), isSmartVadModelAvailable(),
            isPreviewSmartVadActive(), getPreviewSmartVadInitStatus(), isLastExportSmartVadActive(),
            getLastExportSmartVadInitStatus()
        )
        val previewSmartSelected = denoiseLevel == 4
        val exportMode = getLastExportNoiseSuppressionEnabled() && getLastExportNoiseSuppressionLevel() == 4

        logMessage(
            "smart_state reason=" + reason +
                " exp32Enabled=" + catalog.experimentEnabled +
                " previewLevel=" + denoiseLevel +
                " previewSmartSelected=" + previewSmartSelected +
                " runtimeSupported=" + catalog.runtimeSupported +
                " modelAvailable=" + catalog.modelAvailable +
                " previewSmartActive=" + catalog.previewActive +
                " previewSmartInit=" + catalog.previewInitStatus +
                " exportState=" + exportStage.name +
                " exportSmartRequested=" + exportMode +
                " exportSmartActive=" + catalog.exportActive +
                " exportSmartInit=" + catalog.exportInitStatus
        )
    }

    /**
     * Timer runs on its own background thread, so the work is posted to the UI thread.
     */
    inner class ProgressTask : TimerTask() {
        override fun run() {
            val activity: Activity = this@ProcessActivity
            activity.runOnUiThread(EmojiTask(activity, 4))
        }
    }
}
