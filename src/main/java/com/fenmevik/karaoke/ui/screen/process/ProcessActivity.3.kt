package com.fenmevik.karaoke.ui.screen.process

import android.graphics.Matrix
import android.media.MediaPlayer
import android.os.Build
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import audio2.AudioFormat2
import app.login.LoginCallback
import app.viewmodel.BaseActivity
import com.antonkarpenko.ffmpegkit.FFmpegKit
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.common.CallbackHandler
import com.fenmevik.karaoke.data.model.Image
import com.fenmevik.karaoke.data.model.Song
import com.fenmevik.karaoke.data.model.User
import app.databinding.PlayerBinding
import dates.formatDate
import entity.EffectSettings
import app.entity.RecordingEntity
import extensions.logMessage
import extensions.setEnabledRecursive
import ffmpeg.FfmpegRunner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import media.MediaPlayerCompat
import processing.DraftConvertedAction
import app.audio3.MixerControlListener
import app.audio3.PitchSelectionListener
import app.audio3.ProcessCallbacks
import app.audio3.ProcessResultHandler
import app.audio3.VoiceCachePaths
import session.SessionManager
import strings.normalizeExtension
import tracking.DraftFallbackAction
import tracking.OffsetSource
import util.buildMixArguments
import util.quotePath
import util.resetVoiceCache
import app.tabs.ScaleMatrices
import java.io.File
import java.util.Date
import java.util.Locale
import java.util.Timer
import kotlin.coroutines.resume

class ProcessActivity : BaseActivity<PlayerBinding>(),
    PitchSelectionListener, MixerControlListener, ProcessCallbacks, LoginCallback {

    var isConverting: Boolean = false
    var rhythmOffset: Int = 0
    var onConversionSuccess: (() -> Unit)? = null
    var onConversionFailure: (() -> Unit)? = null
    var videoPlayer: MediaPlayer? = null
    var conversionOutputFile: File? = null
    var conversionTarget: ConversionTarget? = null
    var audioPlayer: MediaPlayer? = null
    var exportStartedAt: Long = 0L
    var exportJob: Job? = null
    var activeExportToken: Long = 0L
    var exportTokenCounter: Long = 0L
    var isTracking: Boolean = false
    var crashlyticsKeysSet: Boolean = false
    var isVideoPrepared: Boolean = false
    var ffmpegSessionId: Long = 0L
    var noiseSuppressionLevel: Int = 0
    var baseRhythmOffset: Int = 0
    var syncReportEnabled: Boolean = false
    var recordedFile: File? = null
    var isNativeEngineLoaded: Boolean = false
    var progressTimer: Timer? = null
    var progressJob: Job? = null
    var skipDraftConversion: Boolean = false
    var isAudioEncoded: Boolean = false
    var currentExport: ExportJob? = null
    var audioConfig: AudioConfig? = null
    var isFallbackUsed: Boolean = false
    var baseName: String? = null
    var audioExtension: String = ""
    var voiceDirectory: String? = null
    var pitch: Int = 0
    val selectedItems: ArrayList<Any?> = ArrayList()
    var customTitle: String = ""
    var selectedImages: ArrayList<Image> = ArrayList()
    var echoLevel: Int = 0
    var syncReportId: String = ""
    var selectedEffect: Int = 0
    var effectLevel: Int = 0
    var lastProgressPosition: Int = 0
    var lastProgressDuration: Int = 0
    var lastProgressFraction: Float = 0.0f
    var exportStage: ExportStage = ExportStage.IDLE
    var denoiseEnabled: Boolean = false

    enum class NormalizationMode {
        NONE,
        NATIVE_NORMALIZE,
        FFMPEG_LOUDNORM
    }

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

    enum class MasteringMode(val rawValue: Int) {
        MATCH_REALTIME(0),
        PUBLISH_MASTERED(1);

        companion object
    }

    enum class ConversionTarget {
        DRAFT_ALAC,
        WAV_CACHE
    }

    /** Loads the song of [recording] and applies it; returns false when no song is found. */
    suspend fun loadSongForRecording(recording: RecordingEntity): Boolean {
        // Bridges the callback into a suspend call; resuming the continuation a second time
        // throws, so loadSong's callback must fire once.
        val song = suspendCancellableCoroutine<Song?> { continuation ->
            viewModel.loadSong(recording.songId) { loaded -> continuation.resume(loaded) }
        }
        // A missing song ends the load here, before currentSong or applySong is touched.
        if (song == null) {
            return false
        }
        viewModel.currentSong.value = song
        return applySong(song)
    }

    override fun onRecordingDiscarded() {
        stopPlayback(true)
        val recordedFile = this.recordedFile
        if (recordedFile != null) {
            deleteOutputFile(recordedFile)
        }
    }

    /**
     * Cancelling the timer alone leaves the last readings in place; with resetValues they become
     * -1, a value no real position, duration or fraction takes.
     */
    fun stopProgressTimer(resetValues: Boolean) {
        val progressTimer = this.progressTimer
        progressTimer?.cancel()
        this.progressTimer = null
        if (resetValues) {
            // -1 marks "no reading yet" rather than a real position of 0.
            lastProgressPosition = -1
            lastProgressDuration = -1
            lastProgressFraction = -1.0f
        }
    }

    /**
     * The fallback mix passes null as the last argument and result code 0, unlike the regular
     * export path.
     */
    fun runFallbackExport(job: ExportJob) {
        val inputPath = job.inputPath
        val outputPath = job.outputPath
        val config = job.audioConfig
        runExport(
            job,
            buildMixArguments(inputPath, outputPath, config.sampleRate, config.channelCount, null),
            "fallback",
            0,
            ProcessResultHandler(this, 0)
        )
    }

    /**
     * Clears every conversion field even when no session is running, so it is safe to call
     * repeatedly.
     */
    fun cancelConversion(force: Boolean) {
        val sessionId = ffmpegSessionId
        // A session id of 0 means no FFmpeg session was started.
        if (sessionId > 0L) {
            FFmpegKit.cancel(sessionId)
        }
        val file = conversionOutputFile
        if (file != null && file.exists()) {
            // Removes the partially written output so it is not mistaken for a finished file.
            file.deleteRecursively()
        }
        // The WAV cache and its metadata are dropped only when forced or when the cache itself was
        // being built; cancelling a draft ALAC conversion keeps them.
        if (force || conversionTarget == ConversionTarget.WAV_CACHE) {
            val paths = voiceCachePaths()
            val metadataFile = paths.metadataFile
            val wavCacheFile = paths.wavCacheFile
            if (wavCacheFile.exists()) {
                wavCacheFile.delete()
            }
            if (metadataFile.exists()) {
                metadataFile.delete()
            }
        }
        ffmpegSessionId = 0L
        isConverting = false
        conversionOutputFile = null
        conversionTarget = null
        // Dropping both callbacks means neither can be invoked through these fields afterwards.
        onConversionSuccess = null
        onConversionFailure = null
        updateUiState()
    }

    fun startExport(job: ExportJob) {
        // The previous pipeline is cancelled before the token advances, so at most one export job
        // is held in exportJob.
        cancelExportJob()
        // Each export gets a new token so stale pipelines can detect they were superseded.
        val token = exportTokenCounter + 1L
        exportTokenCounter = token
        activeExportToken = token
        // Runs on the Default dispatcher, off the main thread; the block receives its token to
        // compare with activeExportToken.
        exportJob = lifecycleScope.launch(Dispatchers.Default, block = ExportPipelineBlock(token, job, this))
    }

    override fun onLipSyncOffsetChanged(value: Int) {
        logMessage(value.toString())
        rhythmOffset = value
        if (syncReportEnabled && !syncReportId.isBlank()) {
            val source = OffsetSource.USER_ADJUSTED
            val offset = rhythmOffset
            // The last value is the change from the base offset, e.g. base 40 and value 55 report
            // 15.
            reportOffset(source, offset, offset - baseRhythmOffset, "user_adjusted")
        }
        // The offset is stored either way so saveDraft persists it; the native engine only gets it
        // once loaded.
        if (isNativeEngineLoaded) {
            setPositionRhythm(rhythmOffset.toFloat())
        }
    }

    /**
     * Stores the current effect settings on the recording, saves it and, for a WAV voice file,
     * converts the voice to an ALAC draft before calling [onDone].
     */
    fun saveDraft(onDone: () -> Unit) {
        // With no recording, nothing is saved and onDone is called at once.
        val recording = viewModel.recording.value as RecordingEntity?
        if (recording != null) {
            val extension = audioExtension
            val effect = selectedEffect
            val level = effectLevel
            val mix = binding.layoutEffect.seekBarMix.progress
            val roomSize = binding.layoutEffect.seekBarRoomSize.progress
            val low = binding.layoutEffect.seekBarLow.progress
            val mid = binding.layoutEffect.seekBarMid.progress
            val high = binding.layoutEffect.seekBarHigh.progress
            val currentPitch = pitch
            val echo = echoLevel
            val strength = denoiseStrength(noiseSuppressionLevel)
            val title = if (!customTitle.isBlank()) customTitle else recording.title
            val items = selectedItems.toList()
            // Captures the current UI and field values in one snapshot before the recording is
            // modified.
            val snapshot = EffectSnapshot(
                extension, effect, level, mix, roomSize, low, mid,
                high, currentPitch, echo, strength, title, items
            )
            val user: User? = SessionManager.currentUser()
            // 0 is stored when no user is signed in.
            recording.userId = if (user != null) user.id else 0
            if (isNativeEngineLoaded) {
                // Without the native engine the previous duration is kept.
                recording.duration = durationSeconds()
            }
            recording.pitch = snapshot.pitch
            recording.effectSettings = EffectSettings(
                snapshot.selectedEffect,
                snapshot.effectLevel,
                snapshot.mix,
                snapshot.roomSize,
                snapshot.low,
                snapshot.mid,
                snapshot.high
            )
            recording.rhythmOffset = rhythmOffset
            val denoise = snapshot.denoiseStrength
            // Denoise counts as enabled only for a strength above 0.
            recording.denoiseEnabled = denoise > 0
            recording.denoiseLevel = denoise
            val date = Date()
            val locale = Locale.getDefault()
            recording.createdAt = formatDate(date, locale).toString()
            val snapshotTitle = snapshot.title
            if (!snapshotTitle.isBlank()) {
                recording.title = snapshotTitle
            }
            // An empty selection leaves the stored image lists untouched instead of clearing them.
            if (!selectedImages.isEmpty()) {
                val imageUrls = ArrayList<String>()
                val imageIds = ArrayList<Int>()
                for (image in selectedImages) {
                    imageIds.add(image.id)
                    imageUrls.add(image.image)
                }
                // joinToString uses ", " by default, so ids 3 and 7 become "3, 7".
                recording.imageUrls = imageUrls.joinToString()
                recording.imageIds = imageIds.joinToString()
            }
            if (recording.type == 1) {
                deleteAudioFile(File(voiceDirectory, "$baseName${AudioFormat2.WAV.extension}"))
            }
            viewModel.saveRecording(recording)
            // The recording is already saved at this point; only the ALAC conversion is skipped.
            if (skipDraftConversion) {
                onDone()
                return
            }
            val extensionLower = audioExtension.lowercase(Locale.US)
            val voiceFile = File(voiceDirectory, "$baseName$audioExtension")
            val wavExtension = AudioFormat2.WAV.extension.lowercase(Locale.US)
            // Compared in lowercase with Locale.US, so ".WAV" also matches.
            if (extensionLower == wavExtension && voiceFile.exists()) {
                val m4aFormat = AudioFormat2.M4A
                val draftFile = File(voiceDirectory, "$baseName${m4aFormat.extension}")
                val directory = voiceDirectory
                val name = baseName ?: ""
                val m4aExtension = m4aFormat.extension
                val cacheDraftFile = File(directory, name + m4aExtension)
                val cacheWavFile = File(directory, "$name-android-cache.wav")
                val cacheMetadataFile = File(directory, "$name-android-cache.json")
                // Clears the cached voice files before a new draft is written.
                resetVoiceCache(VoiceCachePaths(cacheDraftFile, cacheWavFile, cacheMetadataFile))
                if (draftFile.exists()) {
                    draftFile.deleteRecursively()
                }
                val voicePath = voiceFile.path
                val draftPath = draftFile.path
                // -vn drops any video stream, -c:a alac encodes the voice losslessly into the .m4a
                // file and -y overwrites an existing output.
                val command = "-i " + quotePath(voicePath) + " -vn -c:a alac -y " + quotePath(draftPath)
                val target = ConversionTarget.DRAFT_ALAC
                val onSuccess = DraftConvertedAction(this, recording, voiceFile, draftFile, onDone)
                val onFailure = DraftFallbackAction(this, recording, voiceFile, onDone, 2)
                logMessage(command)
                // Recorded so cancelConversion can stop this session and delete the partial draft.
                conversionOutputFile = draftFile
                conversionTarget = target
                ffmpegSessionId = FfmpegRunner.executeAsync(
                    command,
                    CallbackHandler(this, draftFile, onSuccess, onFailure, 4)
                ).sessionId
                // onDone is handed to the success and failure actions rather than called here.
                return
            }
            // Non-WAV voice files, or a WAV that no longer exists, are saved without conversion.
            finishSave(recording, voiceFile, normalizeExtension(audioExtension), onDone)
            return
        }
        onDone()
    }

    fun resetExportState() {
        // With currentExport null and stage IDLE, isExportActive is false for any running
        // pipeline.
        cancelExportJob()
        currentExport = null
        audioConfig = null
        exportStage = ExportStage.IDLE
        exportStartedAt = 0L
        isAudioEncoded = false
        isVideoPrepared = false
        isFallbackUsed = false
    }

    /** Records device and ABI details as Crashlytics keys, once per activity. */
    fun setCrashlyticsKeys() {
        // Keys are written once per activity instance.
        if (crashlyticsKeysSet) {
            return
        }
        // Throws instead of silently skipping when Crashlytics is not registered with Firebase.
        val crashlytics = FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java)
            ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
        val manufacturer: String? = Build.MANUFACTURER
        // Build fields are typed nullable here; null is stored as an empty string.
        crashlytics.setCustomKey("process_manufacturer", manufacturer ?: "")
        val model: String? = Build.MODEL
        crashlytics.setCustomKey("process_model", model ?: "")
        val sdkInt = Build.VERSION.SDK_INT
        crashlytics.setCustomKey("process_sdk", sdkInt)
        val nativeLibraryDir: String? = applicationInfo.nativeLibraryDir
        crashlytics.setCustomKey("process_native_lib_dir", nativeLibraryDir ?: "")
        val supportedAbis = Build.SUPPORTED_ABIS
        crashlytics.setCustomKey("process_supported_abis", joinAbis(supportedAbis))
        val supported32BitAbis = Build.SUPPORTED_32_BIT_ABIS
        crashlytics.setCustomKey("process_supported32_abis", joinAbis(supported32BitAbis))
        val supported64BitAbis = Build.SUPPORTED_64_BIT_ABIS
        crashlytics.setCustomKey("process_supported64_abis", joinAbis(supported64BitAbis))
        crashlytics.setCustomKey("process_runtime_64bit", android.os.Process.is64Bit())
        crashlyticsKeysSet = true
    }

    fun deleteOutputFile(file: File) {
        if (file.exists()) {
            file.deleteRecursively()
        }
        // The metadata file is deleted even when the output file itself is already gone.
        val metadataFile = metadataFileFor(file)
        if (metadataFile.exists()) {
            metadataFile.delete()
        }
    }

    fun seekPlayersTo(position: Int) {
        var target = position
        // Negative positions are clamped to 0 before seeking.
        if (target < 0) {
            target = 0
        }
        // API 26 added MediaPlayer.seekTo(long, int); older devices use seekTo(int).
        if (Build.VERSION.SDK_INT >= 26) {
            val player = videoPlayer
            if (player != null) {
                MediaPlayerCompat.seekTo(player, target)
            }
            val player1 = audioPlayer
            if (player1 != null) {
                MediaPlayerCompat.seekTo(player1, target)
            }
        } else {
            val player = videoPlayer
            player?.seekTo(target)
            val player1 = audioPlayer
            player1?.seekTo(target)
        }
    }

    fun stopProgressTracking() {
        val progressJob = this.progressJob
        progressJob?.cancel()
        this.progressJob = null
        // Resets the stored readings to -1 as well, unlike a plain timer stop.
        stopProgressTimer(true)
        isTracking = false
    }

    fun applyCustomReverb() {
        if (isNativeEngineLoaded) {
            processingCustomReverb(
                binding.layoutEffect.seekBarMix.progress,
                binding.layoutEffect.seekBarRoomSize.progress,
                binding.layoutEffect.seekBarLow.progress / 20 + 1.0f,
                binding.layoutEffect.seekBarMid.progress / 20 + 1.0f,
                binding.layoutEffect.seekBarHigh.progress / 20 + 1.0f
            )
        }
    }

    fun configureNativeDenoise() {
        setSmartVad32BitExperimentEnabled(false)
        val config = this.audioConfig
        // Falls back to the default configuration when no export has set one.
        applyAudioConfig(config ?: defaultAudioConfig())
        if (!denoiseEnabled) {
            setNativeDenoiseRuntimeEnabled(false)
            setNoiseSuppressionEnabled(false)
            setNoiseSuppressionLevel(0)
            return
        }
        setNativeDenoiseRuntimeEnabled(true)
        setVadModelPaths(
            rawResourcePath(R.raw.silero_vad_v5, "silero_vad_v5.onnx"),
            rawResourcePath(R.raw.silero_vad, "silero_vad.onnx")
        )
        if (!denoiseEnabled) {
            setNoiseSuppressionEnabled(false)
            setNoiseSuppressionLevel(0)
            return
        }
        // A level of 0 turns suppression off even with denoise enabled.
        setNoiseSuppressionEnabled(noiseSuppressionLevel > 0)
        setNoiseSuppressionLevel(noiseSuppressionLevel)
    }

    fun showCustomEffectLayout(visible: Boolean) {
        binding.layoutEffect.layoutEffectCustom.visibility = if (visible) View.VISIBLE else View.GONE
        // INVISIBLE keeps the pager's space in the layout, and disabling its children stops hidden
        // controls from taking input.
        binding.layoutPagerEffect.visibility = if (visible) View.INVISIBLE else View.VISIBLE
        val layout: LinearLayout = binding.layoutPagerEffect
        setEnabledRecursive(layout, !visible)
        val customLayout: RelativeLayout = binding.layoutEffect.layoutEffectCustom
        setEnabledRecursive(customLayout, visible)
    }

    fun updateVideoTransform() {
        if (videoPlayer != null) {
            val viewWidth = binding.textureVideo.width.toFloat()
            val viewHeight = binding.textureVideo.height.toFloat()
            val player = videoPlayer
            // Video dimensions fall back to 0 if the player was cleared between reads.
            val videoWidth = if (player != null) player.videoWidth.toFloat() else 0.0f
            val player1 = videoPlayer
            val matrix: Matrix = ScaleMatrices.getVideoScaleMatrix(
                2,
                viewWidth,
                viewHeight,
                videoWidth,
                if (player1 != null) player1.videoHeight.toFloat() else 0.0f
            )
            binding.textureVideo.setTransform(matrix)
        }
    }

    fun isExportActive(job: ExportJob): Boolean {
        // Identity comparison: only the exact job instance still current, in an activity not
        // finishing or destroyed, counts as active.
        return !isFinishing && !isDestroyed && currentExport === job && exportStage != ExportStage.IDLE
    }

    override fun reprocessDenoise(restart: Boolean) {
        stopPlayback(true)
        val recordedFile = this.recordedFile
        if (recordedFile != null) {
            deleteOutputFile(recordedFile)
        }
        // Processing restarts only when denoise is off; otherwise only the old output is removed.
        if (restart && !denoiseEnabled) {
            restartProcessing(true)
        }
    }
}
