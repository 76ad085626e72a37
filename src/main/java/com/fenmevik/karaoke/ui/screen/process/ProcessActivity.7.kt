package com.fenmevik.karaoke.ui.screen.process

import android.content.Context
import android.content.Intent
import app.audio3.MixerControlListener
import app.audio3.PitchSelectionListener
import app.audio3.ProcessCallbacks
import app.chat.Helpers
import app.di.AsyncJob
import app.login.LoginCallback
import app.viewmodel.BaseActivity
import java.io.File

class ProcessActivity : BaseActivity(), PitchSelectionListener, MixerControlListener,
    ProcessCallbacks, LoginCallback {
    private data class PreviewSessionFiles(
        val audioFile: File,
        val voiceFile: File,
        val deNoiseFile: File
    )
    
    companion object {
        fun createIntent(
            context: Context,
            filename: String,
            folderName: String,
            recordingEntityId: Long,
            isFromDraft: Boolean = false,
            currentTone: Int,
            currentRhythm: Int = 0,
            autoSyncSeedRhythm: Int = 0,
            autoSyncSystemSeedRhythm: Int = 0,
            autoSyncRouteKey: String = "",
            duration: Int,
            singType: Int,
            format: Int,
            videoRatio: Int
        ): Intent {
            return Intent(
                context,
                ProcessActivity::class.java
            ).apply {
                // The extra keys are plain strings with no shared constants here. A reader must
                // use the same spelling for each key.
                putExtra("file_name", filename)
                putExtra("folder_name", folderName)
                // The id is stored as a Long, so a reader must use getLongExtra. Reading it with
                // getIntExtra returns the default instead.
                putExtra("recording_entity_id", recordingEntityId)
                putExtra("is_from_draft", isFromDraft)
                putExtra("current_tone", currentTone)
                putExtra("current_rhythm", currentRhythm)
                putExtra("auto_sync_seed_rhythm", autoSyncSeedRhythm)
                putExtra("auto_sync_system_seed_rhythm", autoSyncSystemSeedRhythm)
                putExtra("auto_sync_route_key", autoSyncRouteKey)
                putExtra("duration", duration)
                putExtra("format", format)
                putExtra("video_ratio", videoRatio)
                putExtra("sing_type", singType)
            }
        }
    }
    
    /**
     * Both the requested codec and the codec in use are recorded, so a snapshot shows when they
     * differ.
     */
    private data class ExportTelemetrySnapshot(
        val reason: String,
        val state: ExportStage,
        val outputPath: String?,
        val peak: Float,
        val rms: Float,
        val normalizeGain: Float,
        val guardHitCount: Int,
        val clipSampleCount: Int,
        val noiseSuppressionEnabled: Boolean,
        val noiseSuppressionLevel: Int,
        val exportMode: Int,
        val requestedCodec: AudioCodec,
        val codec: AudioCodec,
        val bitrateKbps: Int,
        val loudnormEnabled: Boolean,
        val muxAudioCopyEnabled: Boolean,
        val targetLufs: Double,
    )

    private var audioOnlyMode = false

    private var audioVolume: Int = 0
    private var autoSyncSystemSeed: Int = 0
    private var isEffectEnabled = false
    private var autoSyncApplied = false
    private var exportProgress = 0
    private var voiceVolume: Int = 0
    private var musicVolume: Int = 0
    private var denoiseLevel2 = 0
    private var denoiseLevelSaved = 0
    private var inputReady = false
    private var exporting = false
    private var duetJob: AsyncJob? = null
    private var cancelled = false

    private var reverbRoomSize: Int = 0
    private var encodeProgress = 0
    private var clipSampleCount: Int = 0

    private enum class NormalizeMode { NONE, NATIVE_NORMALIZE, FFMPEG_LOUDNORM }

    private enum class ExportStage {
        IDLE,
        PREPARING_VOICE,
        MIXING,
        ENCODING_AUDIO,
        PREPARING_VIDEO,
        MUXING_VIDEO,
        FINALIZING,
        COMPLETED,
        FAILED,
    }

    /**
     * Each entry has an explicit rawValue, so reordering the entries does not change the number
     * each one maps to.
     */
    private enum class MasterMode(val rawValue: Int) {
        MATCH_REALTIME(0),
        PUBLISH_MASTERED(1);

        companion object
    }

    private data class ExportAudioPolicy(
        val mode: MasterMode,
        val requestedCodec: AudioCodec,
        val codec: AudioCodec,
        val bitrateKbps: Int,
        val loudnormEnabled: Boolean,
        val muxAudioCopyEnabled: Boolean,
        val targetLufs: Double,
    )

    // Maps a stage and its own 0..100 progress onto the overall export progress.
    private fun stageProgress(stage: ExportStage, stageRatio: Int): Int {
        /**
         * Clamping keeps a stray stage value from pushing the result outside that stage's band.
         */
        val ratio = stageRatio.coerceIn(0, 100)
        return when (stage) {
            ExportStage.PREPARING_VOICE -> 0
            // Mixing covers 0..55 with integer division, so a ratio of 50 gives 27 and 99 gives
            // 54.
            ExportStage.MIXING -> (ratio * 55 / 100)
            ExportStage.ENCODING_AUDIO -> {
                // The third argument passed is 55, where mixing ends. Audio-only exports hand
                // encoding a span of 20 instead of 45 because no video stages follow.
                if (audioOnlyMode) Helpers.proportionalOffsetMulFirst(ratio, 20, 100, 55)
                else Helpers.proportionalOffsetMulFirst(ratio, 45, 100, 55)
            }
            // The video stages pass 75 and 85 as their offsets, each with its own span.
            ExportStage.PREPARING_VIDEO -> Helpers.proportionalOffsetMulFirst(ratio, 10, 100, 75)
            ExportStage.MUXING_VIDEO -> Helpers.proportionalOffsetMulFirst(ratio, 14, 100, 85)
            // Finalizing is pinned at 99 so that 100 is reported only once the stage is COMPLETED.
            ExportStage.FINALIZING -> 99
            ExportStage.COMPLETED -> 100
            // Failed and idle both report 0, so the progress number alone cannot tell a failure
            // from not having started.
            ExportStage.FAILED -> 0
            ExportStage.IDLE -> 0
        }
    }
    private data class ExportPipelineRequest(
        val mixedAudioPath: String,
        val encodedAudioPath: String,
        val encodedVideoPath: String,
        val duetCombinedVideoPath: String,
        val duetSourceVideoPath: String,
        val thumbnailPath: String,
        val audioPolicy: ExportAudioPolicy,
    )

    private data class DraftProcessingState(
        val fileExtension: String,
        val voiceVolume: Int,
        val musicVolume: Int,
        val reverbMix: Int,
        val reverbRoomSize: Int,
        val low: Int,
        val mid: Int,
        val high: Int,
        val effectValue: Int,
        val effectCheckedId: Int,
        val noiseSuppressionLevel: Int,
        val thumbnail: String,
        val imageUrls: List<String>,
    )

    private data class CustomEffectUiState(
        val reverbMix: Int,
        val reverbRoomSize: Int,
        val low: Int,
        val mid: Int,
        val high: Int,
    )

    /**
     * The external functions are JNI entry points. Calling any of them before its native library
     * is loaded throws UnsatisfiedLinkError.
     */
    private external fun onMixer(
        pathAudio: String, pathVoice: String, outputPath: String, effect: Int,
        rhythmOffsetMs: Int
    ): Boolean
    /**
     * This takes the same inputs as onMixer plus a tone value, and also reports success as a
     * Boolean.
     */
    private external fun onMixerWithTone(
        pathAudio: String, pathVoice: String, outputPath: String, effect: Int,
        tone: Int, rhythmOffsetMs: Int
    ): Boolean
    private external fun onPlayPause(play: Boolean)
    private external fun onBackground()
    private external fun onForeground()
    private external fun onAudioPause()
    private external fun effect(value: Int)
    private external fun currentMs(): Float
    private external fun currentSeconds(): Int
    private external fun durationSeconds(): Int
    private external fun setPositionRhythm(value: Float)
    private external fun setTone(value: Int)
    private external fun onCleanup()
    private external fun setSeek(value: Float, currentRhythm: Float)
    private external fun updateSeekByMs(value: Float)
    /**
     * The music and voice volumes are passed in at setup. setVolume changes them afterwards.
     */
    private external fun processingAudio(
        sampleRate: Int, bufferSize: Int, pathAudio: String, pathVoice: String,
        musicVol: Int, voiceVol: Int, fileOffset: Int, fileLength: Int
    )


    private external fun processingEnableReverb(value: Boolean)
    private external fun processingCustomReverb(mix: Int, roomSize: Int, low: Float, mid: Float, high: Float)
    private external fun setExportProcessingMode(value: Int)
    private external fun setExportNormalizeEnabled(value: Boolean)
    private external fun setExportOutputGuardEnabled(value: Boolean)
    private external fun setNoiseSuppressionEnabled(value: Boolean)
    private external fun isLastExportSmartVadActive(): Boolean
    private external fun setNativeDenoiseRuntimeEnabled(value: Boolean)
    private external fun isSmartVadRuntimeSupported(): Boolean
    private external fun isSmartVadModelAvailable(): Boolean
    private external fun setVadModelPaths(primaryModelPath: String, fallbackModelPath: String)
    private external fun setSmartVad32BitExperimentEnabled(value: Boolean)
    private external fun isSmartVad32BitExperimentEnabled(): Boolean
    private external fun isPreviewSmartVadActive(): Boolean
    private external fun getPreviewSmartVadInitStatus(): Int
    private external fun getPreviewPeakEwma(): Float
    private external fun getPreviewRmsEwma(): Float
    private external fun setNoiseSuppressionLevel(value: Int)
    private external fun getLastExportSmartVadInitStatus(): Int
    private external fun getLastExportPeak(): Float
    private external fun getLastExportRms(): Float
    private external fun getLastExportNormalizeGain(): Float
    private external fun getLastExportGuardHitCount(): Int
    private external fun getLastExportClipSampleCount(): Int
    private external fun getLastExportNoiseSuppressionEnabled(): Boolean
    private external fun getLastExportNoiseSuppressionLevel(): Int
    private external fun getLastExportMode(): Int
    /**
     * This replaces the voice input using the same offset-and-length pair as processingAudio.
     */
    private external fun updateVoice(newVoicePath: String, fileOffset: Int, fileLength: Int)
    private external fun setVolume(audio: Int, voice: Int)


}
