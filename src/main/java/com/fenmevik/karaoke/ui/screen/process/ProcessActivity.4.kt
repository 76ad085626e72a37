package com.fenmevik.karaoke.ui.screen.process

import android.view.animation.AnimationUtils
import androidx.camera.core.impl.c1_2
import app.viewmodel.BaseActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.common.CallbackHandler
import com.fenmevik.karaoke.data.model.Song
import app.databinding.PlayerBinding
import app.entity.RecordingEntity
import app.enums.DuetMode
import app.enums.StreamKind
import ffmpeg.FfmpegRunner
import helpers.CoroutineAwaiter
import helpers.PathUtils
import json.JsonUtils
import app.login.LoginCallback
import app.login.LoginFragment
import media.MediaFileType
import org.json.JSONObject
import prefs.AppPrefs
import app.audio3.EncodeListener
import app.audio3.MixerControlListener
import app.audio3.MuxListener
import app.audio3.PitchSelectionListener
import app.audio3.ProcessCallbacks
import app.audio3.ProcessCleanupTask
import app.audio3.TaggedCommand
import app.sing.KaraokeTimingHelper
import app.sing.RhythmAction
import app.sing.RhythmTelemetryEvent
import app.sing.SharedRegistry
import app.sing.ThrottleState
import util.copyStream
import util.getModelDirectory
import util.logMessage
import util.makeInvisible
import util.makeVisible
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import kotlin.math.abs

class ProcessActivity : BaseActivity(), PitchSelectionListener, MixerControlListener, ProcessCallbacks,
    LoginCallback {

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

    enum class ExportMode {
        PREVIEW,
        EXPORT
    }

    enum class IntermediateFormat {
        DRAFT_ALAC,
        WAV_CACHE
    }

    var isExporting = false

    var currentRecording: RecordingEntity? = null

    var rhythmOffset = 0

    var currentTone = 0

    var previewCallback: (() -> Unit)? = null

    lateinit var firebaseAnalytics: FirebaseAnalytics

    var exportCallback: (() -> Unit)? = null

    var cacheOutputFile: File? = null

    var cacheFormat: IntermediateFormat? = null

    var encodeJobId: Long = 0L

    var denoiseJobId: Long = 0L

    var denoiseOutputFile: File? = null

    var encodingDone = false

    var ffmpegSessionId: Long = 0L

    var denoiseEnabled = false

    var denoiseLevel = 0

    lateinit var fileVoice: File

    var audioProcessing = false

    var mixingDone = false

    var exportRequest: ExportPipelineRequest? = null

    var exportProgress = 0

    var exportPolicy: ExportAudioPolicy? = null

    var currentSecond = 0

    var muxingDone = false

    val layoutId: Int

    var fileBaseName: String? = null

    var folderDir: String? = null

    var exportInputPath: String? = null

    var cacheDirPath: String? = null

    var singType = 0

    var audioFormat = 0

    var routeKey: String = ""

    var exportStage: ExportStage? = null

    val cachedFiles: ArrayList<(File) -> Unit> = ArrayList()

    val doneJobs: ArrayList<() -> Unit> = ArrayList()

    var cancelled = false

    fun sendAutoSyncEvent(
        action: RhythmAction,
        valueMs: Int,
        deltaMs: Int,
        actionKey: String,
    ) {
        val stats = KaraokeTimingHelper.getStartLatency(routeKey)
        // With no latency stats for this route, the sample count is reported as 0.
        val sampleCount = stats?.sampleCount ?: 0
        // 32-bit FNV-1a over the UTF-8 bytes, written as 8 hex digits
        val hashText: (String) -> String = audioCutFields@{ text ->
            if (text.isEmpty()) return@audioCutFields "none"
            var hash = 0x811C9DC5L
            for (b in text.encodeToByteArray()) {
                hash = hash xor (b.toLong() and 0xFF)
                // Masking after each multiply keeps the value within 32 bits inside the Long.
                hash = (hash * 0x01000193L) and 0xFFFFFFFFL
            }
            // Padding keeps the hash at exactly 8 digits, e.g. 0x0A1B2C3D becomes "0a1b2c3d".
            hash.toString(16).padStart(8, '0')
        }

        // The lock spans the read, update and write-back of the shared throttle state, so two
        // concurrent calls with the same key cannot both count as the same event or both emit it.
        val event = synchronized(SharedRegistry) {
            // Without a route key nothing is counted or logged.
            if (routeKey.isBlank()) return@synchronized null
            // Both values are clamped to ±500 ms, e.g. 730 becomes 500 and -900 becomes -500.
            val clampedValueMs = valueMs.coerceIn(-500, 500)
            val clampedDeltaMs = deltaMs.coerceIn(-500, 500)

            val routeHash = hashText(routeKey)
            // Throttling is tracked per action and per route, and the route is keyed by its hash,
            // so the raw route key is never used as a map key or sent in telemetry.
            val mapKey = "process|${action.rawValue}|$routeHash"
            val now = System.currentTimeMillis()

            // A key seen for the first time starts with the current value as its last value, so no
            // jump is detected; it is emitted because its count is 1.
            val state = SharedRegistry.registry[mapKey] ?: ThrottleState(0, 0L, clampedValueMs)
            val nextCount = state.count + 1
            // Measured against the last emitted value, e.g. last 120 ms and now 136 ms is a jump
            // of 16 and is emitted, while 130 ms is not.
            val valueJump = abs(clampedValueMs - state.lastValueMs) >= 15
            // The first two events, a value jump or 10 s of quiet are reported; the rest only counted
            val shouldEmit =
                nextCount == 1 || nextCount == 2 || valueJump || now - state.lastEmitAtMs >= 10_000L
            val nextState = if (shouldEmit) {
                ThrottleState(nextCount, now, clampedValueMs)
            } else {
                // Suppressed events advance only the count and keep the last emitted time and
                // value, so the 10 s window and the jump test both refer to the last report.
                ThrottleState(nextCount, state.lastEmitAtMs, state.lastValueMs)
            }
            // The count grows on every call, so an emitted event's count includes the suppressed
            // ones before it.
            SharedRegistry.registry[mapKey] = nextState
            if (shouldEmit) {
                RhythmTelemetryEvent(
                    action = action,
                    screen = "process",
                    routeHash = routeHash,
                    valueMs = clampedValueMs,
                    sampleCount = sampleCount.coerceAtLeast(0),
                    deltaMs = clampedDeltaMs,
                    count = nextCount
                )
            } else {
                null
            }
        } ?: return

        firebaseAnalytics.logEvent("sing_auto_sync") {
            param("screen", event.screen)
            param("action", event.action.rawValue)
            param("route_hash", event.routeHash)
            param("value_ms", event.valueMs.toLong())
            param("sample_count", event.sampleCount.toLong())
            param("delta_ms", event.deltaMs.toLong())
            param("count", event.count.toLong())
        }
        logMessage(
            buildString {
                append("[AutoSync][")
                append(event.screen)
                append("] reason=")
                append(actionKey)
                append(" action=")
                append(event.action.rawValue)
                append(" route=")
                append(event.routeHash)
                append(" valueMs=")
                append(event.valueMs)
                append(" sampleCount=")
                append(event.sampleCount)
                append(" deltaMs=")
                append(event.deltaMs)
                append(" count=")
                append(event.count)
            }
        )
    }

    fun isDuetAudioJoin(): Boolean {
        return singType == DuetMode.DUET_JOIN.type && audioFormat == StreamKind.AUDIO.value
    }

    fun prepareDenoisedVoice(
        inputFile: File,
        outputFile: File,
        onSuccess: (File) -> Unit,
        onFailure: () -> Unit,
    ) {
        // A cached output is considered only if it is non-empty and not older than the input.
        if (outputFile.exists() &&
            outputFile.length() > 0L &&
            outputFile.lastModified() >= inputFile.lastModified()
        ) {
            val metadataFile = getVoiceMetadataFile(outputFile)
            val metadata = runCatching {
                JSONObject(metadataFile.readText())
            }.getOrNull()
            // The cached output is reused only while it still matches the source it was made from
            val metadataValid = metadata != null &&
                    metadata.optInt("cacheVersion") == 2 &&
                    metadata.optString("sourcePath") == inputFile.path &&
                    metadata.optLong("sourceLength") == inputFile.length() &&
                    metadata.optLong("sourceLastModified") == inputFile.lastModified()
            if (metadataValid) {
                onSuccess(outputFile)
                return
            }
            // A stale or unverifiable cache is removed so it cannot be reused later.
            deleteOutputFile(outputFile)
        } else {
            deleteOutputFile(outputFile)
        }
        (viewBinding as PlayerBinding).subtitleText.text =
            getString(R.string.txt_noise_loading, 0.coerceIn(0, 100))
        (viewBinding as PlayerBinding).layoutLoadingNoise.makeVisible()
        // Callers are queued rather than called directly, so every caller waiting on the same job
        // is notified when it ends.
        cachedFiles.add(onSuccess)
        doneJobs.add(onFailure)
        // A job is already running, so this caller only joins the queue and no second process
        // starts.
        if (denoiseJobId > 0L) {
            return
        }
        deleteOutputFile(outputFile)
        val inputPath = PathUtils.quotePath(inputFile.path)
        val outputPath = PathUtils.quotePath(outputFile.path)
        val savedModelJson = AppPrefs.preferences.getString("noise_model", null)
        val savedModel = JsonUtils.decode(String::class.java, JsonUtils.parser(), savedModelJson) as String?
        val command: String
        // A saved model name selects the neural denoiser; otherwise a filter string from
        // preferences is used, defaulting to afftdn.
        if (savedModel != null) {
            val modelFileName = "$savedModel.rnnn"
            val modelDirectory = getModelDirectory(applicationContext)
            val modelFile = File(modelDirectory, modelFileName)
            // The model is copied from assets on first use only and reused from the model
            // directory after that.
            if (!modelFile.exists()) {
                assets.open("models/$modelFileName").use { input ->
                    FileOutputStream(modelFile).use { output ->
                        copyStream(input, output)
                    }
                }
            }
            command = buildString {
                append("-i ")
                append(inputPath)
                // Output is resampled to 44100 Hz and, with -ac 1, written as mono; -y allows
                // overwriting.
                append(" -ar 44100 -af arnndn=m=")
                append(modelFile.path)
                append(" -ac 1 -y ")
                append(outputPath)
            }
        } else {
            val fallbackJson = AppPrefs.preferences.getString("de_noise_command", null)
            val fallbackCommand = JsonUtils.decode(String::class.java, JsonUtils.parser(), fallbackJson) as String?
                ?: "-filter:a 'afftdn=nr=10:nf=-30:tn=0'"
            command = buildString {
                append("-i ")
                append(inputPath)
                append(' ')
                append(fallbackCommand)
                append(" -ac 1 -y ")
                append(outputPath)
            }
        }
        logMessage(command)
        // The output file and job id are stored so the completion callback and later calls can see
        // which job is in flight.
        denoiseOutputFile = outputFile
        denoiseJobId = FfmpegRunner.execute(
            command,
            c1_2(this, outputFile, inputFile, 10)
        ).sessionId
    }

    fun isReadyToStart(): Boolean {
        return !cancelled && denoiseEnabled
    }

    fun startVoicePreview(recording: RecordingEntity, mode: ExportMode, callback: () -> Unit) {
        currentRecording = recording
        val normalizedCodec = recording.voiceCodec?.trim()?.lowercase(Locale.US)
        val voiceFiles = buildVoiceFiles()
        val wavFile = voiceFiles.wavFile
        val draftFile = voiceFiles.draftFile
        // Only an existing ALAC draft with fileExt 1 needs a WAV cache; anything else goes
        // straight to the callback.
        if (recording.fileExt != 1 || normalizedCodec != "alac" || !draftFile.exists()) {
            callback()
            return
        }
        // A valid cache is marked as used and the conversion is skipped.
        if (CoroutineAwaiter.isCacheValid(
                voiceFiles,
                normalizedCodec
            )
        ) {
            CoroutineAwaiter.markCacheUsed(
                voiceFiles
            )
            callback()
            return
        }
        // One callback is kept per mode, so a later call in the same mode replaces the stored one.
        when (mode) {
            ExportMode.PREVIEW -> previewCallback = callback
            ExportMode.EXPORT -> exportCallback = callback
        }
        // A conversion is already running; it is not restarted, and only the callback above is
        // recorded.
        if (isExporting) {
            return
        }
        isExporting = true
        // Playback is stopped before the cache file it may be reading is rewritten.
        if (audioProcessing) {
            stopPlayback()
        }
        CoroutineAwaiter.prepareCache(voiceFiles)
        currentSecond = 0
        showPrepareProgress(0)
        (viewBinding as PlayerBinding).txtVoiceCachePreparing.makeVisible()
        val command = buildString {
            append("-i ")
            append(PathUtils.quotePath(draftFile.path))
            // Video is dropped and only the first audio stream is decoded to 16-bit little-endian
            // PCM.
            append(" -vn -map 0:a:0 -c:a pcm_s16le -y ")
            append(PathUtils.quotePath(wavFile.path))
        }
        val format = IntermediateFormat.WAV_CACHE
        val prepareMode = ProcessCleanupTask(voiceFiles, this, 0)
        val prepareFailureAction = ProcessCleanupTask(voiceFiles, this, 1)
        logMessage(command)
        cacheOutputFile = wavFile
        cacheFormat = format
        ffmpegSessionId = FfmpegRunner.execute(
            command,
            CallbackHandler(this, wavFile, prepareMode, prepareFailureAction, 4)
        ).sessionId
    }

    fun showLoginForm() {
        LoginFragment.newInstance(0).show(supportFragmentManager, "LoginForm")
    }

    override fun getContentLayoutId(): Int {
        return layoutId
    }

    fun encodeAudio(
        request: ExportPipelineRequest,
        commands: List<TaggedCommand>,
        label: String,
        index: Int,
        onComplete: (File?) -> Unit,
    ) {
        // Every command has been tried without success; null reports failure to the caller.
        if (index >= commands.size) {
            onComplete(null)
            return
        }
        val taggedCommand = commands[index]
        val command = taggedCommand.command
        val attemptName = label + "_" + taggedCommand.tag
        val nextAttempt = EncodeListener(index, commands, this, request, label, onComplete)
        val outputFile = File(request.audioPath)
        // Any previous output is deleted so that an old file cannot be mistaken for this attempt's
        // result.
        if (outputFile.exists()) {
            outputFile.deleteRecursively()
        }
        logMessage("encode_audio $attemptName")
        encodeJobId = FfmpegRunner.execute(
            command,
            CallbackHandler(this, request, outputFile, nextAttempt)
        ).sessionId
    }

    fun startExport() {
        val voiceFile = fileVoice
        // Without a recorded voice file the export does not start and nothing is shown.
        if (!voiceFile.exists()) {
            return
        }
        val policy = readExportSettings()
        val bitrateKbps = policy.bitrateKbps
        val requestedCodec = policy.requestedCodec
        val codec = policy.codec
        this.exportPolicy = policy
        firebaseAnalytics.logEvent("mixed_audio") {
            val song = viewModel.song.value as Song?
            param("song_name", song?.name.toString())
            param("export_audio_requested_codec", requestedCodec.rawValue)
            param("export_audio_codec", codec.rawValue)
            param("export_audio_bitrate_kbps", bitrateKbps.toLong())
        }
        // With cacheDirPath "/c" and fileBaseName "s1", these resolve to "/c/s1" plus each
        // extension; the combined video and the thumbnail go to folderDir as "s1-combine.mp4" and
        // "thumbnail_s1.png".
        val wavPath = "$cacheDirPath/$fileBaseName${MediaFileType.WAV.extension}"
        val audioPath = "$cacheDirPath/$fileBaseName${codec.extension}"
        val videoPath = "$cacheDirPath/$fileBaseName${MediaFileType.MP4.extension}"
        val combinePath = "$folderDir/${fileBaseName}-combine${MediaFileType.MP4.extension}"
        val thumbnailPath = "$folderDir/thumbnail_$fileBaseName.png"
        this.exportRequest = ExportPipelineRequest(
            wavPath,
            audioPath,
            videoPath,
            combinePath,
            exportInputPath,
            thumbnailPath,
            policy
        )
        // All completion flags and the job id are cleared so that state from a previous export
        // cannot advance this one.
        resetExportState()
        exportStage = ExportStage.IDLE
        encodeJobId = 0L
        mixingDone = false
        encodingDone = false
        muxingDone = false
        applyExportSettings(policy)
        // Locale.US keeps a dot as the decimal separator in the log on every device.
        val locale = Locale.US
        logMessage(
            "export_policy mode=${policy.mode.name} requestedCodec=${requestedCodec.rawValue}" +
                    " codec=${codec.rawValue} bitrate=${bitrateKbps}k loudnorm=${policy.loudnormEnabled}" +
                    " gainOwner=${resolveNormalizeMode(policy).name}" +
                    " targetLufs=${String.format(locale, "%.1f", policy.targetLufs)}" +
                    " muxAudioCopy=${policy.muxAudioCopyEnabled}"
        )
        val currentPolicy = exportPolicy ?: readExportSettings()
        val currentMode = currentPolicy.mode
        logMessage(
            buildString {
                append("export_baseline stage=preview_baseline peak=")
                append(String.format(locale, "%.4f", getPreviewPeakEwma()))
                append(" rms=")
                append(String.format(locale, "%.4f", getPreviewRmsEwma()))
                append(" denoise=")
                append(denoiseLevel)
                append(" tone=")
                append(currentTone)
                append(" rhythm=")
                append(rhythmOffset)
                append(" requestedCodec=")
                append(currentPolicy.requestedCodec.rawValue)
                append(" codec=")
                append(currentPolicy.codec.rawValue)
                append(" mode=")
                append(currentMode.rawValue)
                append(" bitrate=")
                append(currentPolicy.bitrateKbps)
                append(" loudnorm=")
                // Loudness normalisation is reported as active only in PUBLISH_MASTERED mode.
                append(currentMode == MasterMode.PUBLISH_MASTERED && currentPolicy.loudnormEnabled)
                append(" muxAudioCopy=")
                append(currentPolicy.muxAudioCopyEnabled)
                append(" targetLufs=")
                append(String.format(locale, "%.1f", currentPolicy.targetLufs))
            }
        )
        // The preview is released before the export pipeline starts.
        releasePreview()
        updateControlsForExport()
        val animation = AnimationUtils.loadAnimation(applicationContext, R.anim.fade_in)
        (viewBinding as PlayerBinding).layoutSaveMixing.startAnimation(animation)
        (viewBinding as PlayerBinding).layoutSaveMixing.makeVisible()
        (viewBinding as PlayerBinding).txtProgress.makeVisible()
        (viewBinding as PlayerBinding).imgProgressSuccess.makeInvisible()
        exportProgress = 0
        setProgressPercent(0)
        (viewBinding as PlayerBinding).txtProcessingMessage.text = getString(R.string.message_processing)
        updateExportStage(ExportStage.PREPARING_VOICE)
        val request = exportRequest
        if (request != null) {
            startExportPipeline(request)
        }
    }

    fun runMuxCommand(
        request: ExportPipelineRequest,
        candidates: ArrayList<String>,
        candidateIndex: Int,
        label: String,
        outputPath: String,
        commands: List<TaggedCommand>,
        attempt: Int,
        commandIndex: Int,
    ) {
        // All commands of this attempt used up: move on to the next attempt
        if (commandIndex >= commands.size) {
            tryMuxCandidate(request, candidates, candidateIndex, label, outputPath, commands, attempt + 1)
            return
        }
        val taggedCommand = commands[commandIndex]
        val outputFile = File(outputPath)
        // The output is removed before each command so that a leftover file is never taken for a
        // successful mux.
        if (outputFile.exists()) {
            outputFile.deleteRecursively()
        }
        logMessage(
            "mux_video attempt=$attempt candidate=${candidates[candidateIndex]} tag=${taggedCommand.tag}"
        )
        encodeJobId = FfmpegRunner.execute(
            taggedCommand.command,
            MuxListener(
                this,
                request,
                outputFile,
                candidates,
                candidateIndex,
                label,
                outputPath,
                commands,
                attempt,
                commandIndex
            )
        ).sessionId
    }
}
