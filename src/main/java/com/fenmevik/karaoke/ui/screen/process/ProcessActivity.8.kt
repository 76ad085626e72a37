package com.fenmevik.karaoke.ui.screen.process

import app.audio3.MixerControlListener
import app.audio3.PitchSelectionListener
import app.audio3.ProcessCallbacks
import app.login.LoginCallback
import app.emoji.EmojiTask
import app.viewmodel.BaseActivity
import java.util.TimerTask

const val INITIAL_DELAY = 0

/**
 * Screen that processes a recording: effect, tone/rhythm, noise suppression and volume
 * settings, with preview playback and export.
 */
class ProcessActivity : BaseActivity(),
    PitchSelectionListener,
    MixerControlListener,
    ProcessCallbacks,
    LoginCallback {

    /**
     * Constant names are the only identity here, so renaming one changes name() and valueOf()
     * results.
     */
    enum class IntermediateFormat {
        DRAFT_ALAC,
        WAV_CACHE
    }

    /**
     * rawValue is fixed per constant (0 for MATCH_REALTIME, 1 for PUBLISH_MASTERED), so reordering
     * or inserting constants leaves it unchanged, unlike ordinal. Keep existing numbers when
     * adding modes.
     */
    enum class MasterMode(val rawValue: Int) {
        MATCH_REALTIME(0),
        PUBLISH_MASTERED(1);

        /**
         * The empty companion object lets extension functions be declared on MasterMode itself, as
         * in MasterMode.someFunction().
         */
        companion object
    }

    data class ProcessArgs(
        val filename: String,
        val folderName: String,
        val recordingEntityId: Long,
        val isFromDraft: Boolean,
        val currentTone: Int,
        val currentRhythm: Int,
        val autoSyncSeedRhythm: Int,
        val autoSyncSystemSeedRhythm: Int,
        val autoSyncRouteKey: String,
        val duration: Int,
        val format: Int,
        val videoRatio: Int,
        val singType: Int
    )

    data class ProcessPaths(
        val audioDirectory: String,
        val voiceDirectory: String,
        val videoDirectory: String,
        val duetSourceVideoPath: String,
        val fullVideoPath: String,
        val recordingDirectory: String,
        val fullRecordingPath: String
    )

    data class ProcessTabUiState(
        val effectCheckedId: Int,
        val toneOrRhythmValue: Int,
        val isVideo: Boolean,
        val isDeNoise: Boolean,
        val noiseSuppressionLevel: Int,
        val smartNoiseAvailable: Boolean,
        val newDenoiseEnabled: Boolean,
        val voiceVolume: Int,
        val musicVolume: Int
    )

    data class SmartNativeTelemetrySnapshot(
        val smart32BitExperimentEnabled: Boolean,
        val runtimeSupported: Boolean,
        val modelAvailable: Boolean,
        val previewSmartActive: Boolean,
        val previewSmartInitStatus: Int,
        val lastExportSmartActive: Boolean,
        val lastExportSmartInitStatus: Int
    )

    data class PreviewTelemetrySnapshot(
        val reason: String,
        val playing: Boolean,
        val isStarted: Boolean,
        val currentMs: Float,
        val durationSeconds: Int,
        val tone: Int,
        val rhythm: Int,
        val noiseSuppressionLevel: Int,
        val peakEwma: Float,
        val rmsEwma: Float
    )

    data class PreviewSourceRestorePlan(
        val requiresAudioSource: Boolean,
        val requiresDuetVideoSource: Boolean
    )

    enum class ExportMode {
        PREVIEW,
        EXPORT
    }

    var audioVolume = 0
    var autoSyncSystemSeed = 0
    var isEffectEnabled = false
    var autoSyncApplied = false
    var exportProgress = 0
    var voiceVolume = 0
    var musicVolume = 0

    var denoiseLevel2 = 0
    var denoiseLevelSaved = 0
    var cancelRequested = false
    var exporting = false
    var reverbRoomSize = 0
    /**
     * Timer task that posts its work onto the activity's UI thread.
     */
    inner class ProgressTask : TimerTask() {
        /**
         * TimerTask.run executes on the Timer's own background thread, so the work is posted to
         * the UI thread instead of running here. A new EmojiTask is created on every run.
         */
        override fun run() {
            runOnUiThread(EmojiTask(this@ProcessActivity, 4))
        }
    }
}
