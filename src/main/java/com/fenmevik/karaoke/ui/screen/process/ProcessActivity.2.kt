package com.fenmevik.karaoke.ui.screen.process

import android.widget.LinearLayout
import app.audio3.AudioSourceRestorer
import app.audio3.FileCallback
import app.audio3.MixerControlListener
import app.audio3.PitchSelectionListener
import app.audio3.ProcessCallbacks
import app.audio3.ProcessSurfaceListener
import app.audio3.VoiceCachePaths
import app.viewmodel.BaseActivity
import com.antonkarpenko.ffmpegkit.FFmpegKitConfig
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.Recording
import com.fenmevik.karaoke.data.model.Song
import app.databinding.PlayerBinding
import download.SourcePaths
import duet.deleteOtherFormats
import duet.extensionOf
import duet.fileFor
import app.entity.RecordingEntity
import app.enums.MediaMode
import app.enums.StreamKind
import ffmpeg.FfmpegRunner
import format.MediaFormat
import java.io.File
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import app.login.LoginCallback
import tools.isVoiceCacheValid
import tools.markVoiceCacheUsed
import tools.quotePath
import app.binding.view.DirectoryUtils
import util.logDebug
import util.makeGone
import util.makeInvisible

class ProcessActivity : BaseActivity(), PitchSelectionListener, MixerControlListener, ProcessCallbacks, LoginCallback {

    var exporting = false

    var exportProgress = 0

    internal var exportStage: ExportStage = ExportStage.IDLE

    var includeVideo = false

    var currentRecording: RecordingEntity? = null

    internal var duetPath: String? = null

    internal var fullVideoPath: String = ""

    var cancelled: Boolean = false
    var denoiseJobId: Long = 0L

    var autoSyncActive: Boolean = false

    var outputFile: File? = null

    var denoiseJob: Job? = null

    var exportProgressJob: Job? = null
    var exportProgressStartedAt: Long = 0L

    internal var fileBaseName: String? = null
    internal lateinit var fileExtension: String
    internal var audioProcessing: Boolean = false

    var fadeInMs: Int = 0
    var effectType: Int = 0
    var selectedEffect: Int = 0
    var effectsReady: Boolean = false
    var appliedSeed: Int = 0
    var autoSyncSystemSeed: Int = 0
    var ffmpegSessionId: Long = 0L
    var musicVolume: Int = 0
    var durationMs: Long = 0L
    internal var exportActive: Boolean = false

    var audioVolume: Int = 0
    var denoiseLevel: Int = 0
    var denoiseEnabled: Boolean = false
    var smartVadEnabled: Boolean = false
    var mediaMode: Int = 0

    val cachedFiles = ArrayList<Any>()
    val doneJobs = ArrayList<Any>()
    val cachedResults = LinkedHashMap<Long, File>()

    val playbackStore: ProcessSurfaceListener
    val duetTextureListener: ProcessSurfaceListener

    internal var duetJob: Job? = null

    val backgroundImages = ArrayList<Any>()
    var currentBackground: String? = null

    internal lateinit var controlsState: EffectState

    var audioLevel: Int = 0
    var reverbRoomSize: Int = 0
    var channelCount = 0
    internal lateinit var baseDir: String
    internal lateinit var voiceDirectory: String

    internal var exportAnalysis: ExportPipelineRequest? = null
    internal var exportSettings: ExportAudioPolicy? = null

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

    internal data class PreviewSourceRestorePlan(
            val requiresAudioSource: Boolean,
            val requiresDuetVideoSource: Boolean
    )

    internal enum class MasterMode(val rawValue: Int) {
        MATCH_REALTIME(0),
        PUBLISH_MASTERED(1);

        companion object
    }

    // Builds the side-by-side duet video; gives up after three attempts.
    internal fun prepareVideoSource(request: ExportPipelineRequest, attempt: Int, failureReason: String, callback: FileCallback) {
        // Attempts are counted from 0, so 0, 1 and 2 run and the third failure reports the reason
        // passed in by the caller.
        if (attempt > 2) {
            callback.onError(failureReason)
            return
        }
        // Removes output left by an earlier attempt, so each retry starts without a leftover file
        // at the target path.
        val preparedFile = File(request.preparedVideoPath)
        if (preparedFile.exists()) {
            preparedFile.deleteRecursively()
        }
        // Each input is cropped to 270x480 at 30 fps and stacked side by side into a 540x480 frame
        // with no audio; shortest=1 ends it with the shorter input.
        val command = "-i " + quotePath(request.recordedVideoPath) + " -i " + quotePath(fullVideoPath) +
                " -filter_complex \"[0:v]setpts=PTS-STARTPTS,fps=30,scale=270:480:flags=lanczos:force_original_aspect_ratio=increase,crop=270:480,setsar=1[left];[1:v]setpts=PTS-STARTPTS,fps=30,scale=270:480:flags=lanczos:force_original_aspect_ratio=increase,crop=270:480,setsar=1[right];[left][right]hstack=inputs=2:shortest=1,format=yuv420p[v]\" -map \"[v]\" -an -c:v libx264 -preset veryfast -crf 22 -maxrate 1400k -bufsize 2800k -profile:v high -level:v 4.0 -pix_fmt yuv420p -r 30 -vsync 1 -movflags +faststart -y " +
                quotePath(request.preparedVideoPath)
        logDebug("prepare_video_source attempt=$attempt")
        logDebug(command)
        // The session id is kept so cancelExport can stop this encode.
        ffmpegSessionId = FfmpegRunner.executeAsync(command) { session ->
            handleVideoSourceSession(session, request, preparedFile, callback, attempt, failureReason)
        }.sessionId
    }

    internal fun buildDenoiseFiles(): DenoiseFiles {
        val inputFile = getExportFile()
        val sourceFile = resolveVoiceSourceFile(currentRecording)
        val denoisedFile = File(voiceDirectory, "${fileBaseName}_denoise.m4a")
        return DenoiseFiles(inputFile, sourceFile, denoisedFile)
    }

    override fun onEffectChecked(checkedId: Int) {
        // Selections made before the effects are ready are ignored.
        if (!effectsReady) {
            return
        }
        if (checkedId == R.id.rbNone) {
            processingEnableReverb(false)
        }
        selectedEffect = mapRadioToEffect(checkedId)
        // Custom reverb values are pushed before the effect is applied, so it starts with them.
        if (checkedId == R.id.rbCustom) {
            updateReverbParameters()
        }
        effect(selectedEffect)
    }

    fun getVoiceCachePaths(): VoiceCachePaths {
        val directory = voiceDirectory
        // A null base name gives files such as "-android-cache.wav"; with base "42" and extension
        // ".m4a" they are 42.m4a, 42-android-cache.wav and 42-android-cache.json.
        val baseName = fileBaseName ?: ""
        val extension = fileExtension
        return VoiceCachePaths(
            File(directory, baseName + extension),
            File(directory, "$baseName-android-cache.wav"),
            File(directory, "$baseName-android-cache.json")
        )
    }

    // Mono ALAC recordings are played from the decoded WAV cache when it is usable.
    fun resolveVoiceSourceFile(recording: RecordingEntity?): File {
        val defaultFile = getVoiceSourceFile()
        // Trimmed and lowercased with Locale.US, so " ALAC " also matches.
        val codec = recording?.codec?.trim()?.lowercase(Locale.US)
        if (recording != null && recording.sourceType == 1 && codec == "alac") {
            val cachePaths = getVoiceCachePaths()
            if (isVoiceCacheValid(cachePaths, codec)) {
                markVoiceCacheUsed(cachePaths)
                return cachePaths.cacheWav
            }
        }
        return defaultFile
    }

    internal fun buildExportTelemetry(reason: String): ExportTelemetrySnapshot {
        // Falls back to freshly read settings when no export has cached a policy.
        val policy = exportSettings ?: readExportSettings()
        val stage = exportStage
        val request = exportAnalysis
        val outputPath: String? = if (request == null) {
            null
        } else {
            // The reported path follows the stage: while encoding it is the encoded audio; from
            // video preparation on it is the video only when video is included; any other stage
            // reports the mixed audio.
            when (stage) {
                ExportStage.ENCODING_AUDIO -> request.encodedAudioPath
                ExportStage.PREPARING_VIDEO,
                ExportStage.MUXING_VIDEO,
                ExportStage.FINALIZING,
                ExportStage.COMPLETED -> if (includeVideo) request.outputVideoPath else request.encodedAudioPath
                else -> request.mixedAudioPath
            }
        }
        return ExportTelemetrySnapshot(
            reason,
            stage,
            outputPath,
            getLastExportPeak(),
            getLastExportRms(),
            getLastExportNormalizeGain(),
            getLastExportGuardHitCount(),
            getLastExportClipSampleCount(),
            getLastExportNoiseSuppressionEnabled(),
            getLastExportNoiseSuppressionLevel(),
            getLastExportMode(),
            policy.requestedCodec,
            policy.codec,
            policy.bitrateKbps,
            policy.mode == MasterMode.PUBLISH_MASTERED && policy.loudnormEnabled,
            policy.muxAudioCopyEnabled,
            policy.targetLufs
        )
    }

    fun getVoiceSourceFile(): File {
        return File(voiceDirectory, fileBaseName + fileExtension)
    }

    internal fun buildEffectState(): EffectState {
        val smartVadMode = resolveSmartVadMode(denoiseLevel)
        return EffectState(
            fadeInMs,
            effectType,
            includeVideo,
            smartVadMode > 0,
            smartVadMode,
            smartVadEnabled && isSmartVadRuntimeSupported(),
            smartVadEnabled,
            audioLevel,
            reverbRoomSize
        )
    }

    internal suspend fun restorePreviewSources(recording: RecordingEntity, plan: PreviewSourceRestorePlan): Boolean {
        // The remote lookup runs only when the base name is numeric; otherwise only the entity's
        // own URL is used.
        val recordingId = fileBaseName?.toIntOrNull()
        val remoteRecording: Recording? = if (recordingId != null) {
            suspendCancellableCoroutine { continuation ->
                getViewModel().loadRecording(recordingId) { continuation.resume(it) }
            }
        } else {
            null
        }
        val fallbackUrl = recording.fileUrl?.takeUnless { it.isBlank() }
        // The remote URL wins over the stored one; blank URLs count as missing, and with neither
        // the restore fails.
        val url = remoteRecording?.url?.takeUnless { it.isBlank() } ?: fallbackUrl ?: return false
        remoteRecording?.song?.let { getViewModel().selectedSong.value = it }
        // In video mode the duet video path handles the restore, including any audio the plan
        // needs.
        if (mediaMode == MediaMode.VIDEO.value) {
            return restoreDuetVideoSource(url, plan)
        }
        if (!plan.requiresAudioSource) {
            return true
        }
        // A duet audio join keeps the source URL's extension; anything else is stored as M4A.
        val targetFile = if (isDuetAudioJoin()) {
            fileFor(baseDir, fileBaseName, extensionOf(url))
        } else {
            File(baseDir, "$fileBaseName${MediaFormat.M4A.extension}")
        }
        // Other formats under the same base name are removed so only the target copy remains.
        deleteOtherFormats(baseDir, fileBaseName, targetFile.extension)
        val tempFile = File(
            DirectoryUtils.getTmpPath(applicationContext),
            "${fileBaseName ?: ""}-duet-source${extensionOf(url)}"
        )
        return AudioSourceRestorer.downloadAndConvert({ logDebug(it) }, tempFile, targetFile, url)
    }

    fun cancelExport() {
        // Request and session id are read before the fields are cleared, since cleanup and
        // cancellation still need them.
        val request = exportAnalysis
        val sessionId = ffmpegSessionId
        exportAnalysis = null
        exportSettings = null
        exportStage = ExportStage.IDLE
        ffmpegSessionId = 0L
        exporting = false
        exportActive = false
        audioProcessing = false
        stopExportProgress()
        // An id of 0 means no FFmpeg session is running.
        if (sessionId > 0L) {
            FFmpegKitConfig.nativeFFmpegCancel(sessionId)
        }
        if (request != null) {
            // Null paths are skipped, and distinct stops a path shared by two stages from being
            // handled twice.
            val paths = listOfNotNull(
                request.mixedAudioPath,
                request.encodedAudioPath,
                request.outputVideoPath,
                request.preparedVideoPath
            ).distinct()
            for (path in paths) {
                val file = File(path)
                if (file.exists()) {
                    file.deleteRecursively()
                }
            }
        }
        val layout: LinearLayout = (getBinding() as PlayerBinding).layoutSaveMixing
        makeGone(layout)
    }

    internal suspend fun restoreDuetVideoSource(url: String, plan: PreviewSourceRestorePlan): Boolean {
        val duetsDirectory = DirectoryUtils.getFilesPath(applicationContext) + "/duets"
        // The duets folder must exist before the video is written into it.
        DirectoryUtils.ensureDirectory(duetsDirectory)
        val format = MediaFormat.MP4
        val duetVideoFile = File(duetsDirectory, "$fileBaseName${format.extension}")
        val tempFile = File(
            DirectoryUtils.getTmpPath(applicationContext),
            "${fileBaseName ?: ""}-duet-source${format.extension}"
        )
        val restored = AudioSourceRestorer.restoreDuetSources(
            url,
            tempFile,
            getExportFile(),
            duetVideoFile,
            plan.requiresAudioSource,
            plan.requiresDuetVideoSource,
            { logDebug(it) }
        )
        // duetPath changes only when the video was both required and restored.
        if (restored && plan.requiresDuetVideoSource) {
            duetPath = duetVideoFile.path
        }
        return restored
    }

    // When discarding, the output is remembered under the cancelled session id before it is deleted.
    fun cancelDenoise(discardOutput: Boolean) {
        val sessionId = denoiseJobId
        // An id of 0 means no denoise session is running, so nothing is cancelled or cached.
        if (sessionId > 0L) {
            if (discardOutput) {
                outputFile?.let { cachedResults[sessionId] = it }
            }
            FFmpegKitConfig.nativeFFmpegCancel(sessionId)
        }
        // Cleared even when nothing ran, so a later call cannot cancel a stale session.
        denoiseJobId = 0L
        cachedFiles.clear()
        doneJobs.clear()
        if (discardOutput) {
            outputFile?.let { deleteOutputFile(it) }
        }
        outputFile = null
        denoiseJob?.cancel()
        denoiseJob = null
        val layout: LinearLayout = (getBinding() as PlayerBinding).layoutLoadingNoise
        makeInvisible(layout)
    }

    suspend fun restoreSongAudio(song: Song): Boolean {
        // A stored link is used first; otherwise one is fetched, and a null result fails the
        // restore.
        val link = song.link?.takeUnless { it.isBlank() }
            ?: suspendCancellableCoroutine<String?> { continuation ->
                getViewModel().fetchStreamLink(song.youtubeId ?: "", StreamKind.AUDIO.type) { continuation.resume(it) }
            }
            ?: return false
        val tmpPath = DirectoryUtils.getTmpPath(applicationContext)
        val sourceFile = SourcePaths.audioFile(tmpPath, fileBaseName, link)
        return AudioSourceRestorer.downloadAndConvert({ logDebug(it) }, sourceFile, getExportFile(), link)
    }

    override fun onEffectSettingsClicked() {
        setEffectPanelVisible(true)
    }

    fun stopExportProgress() {
        // A zero start time marks that no export progress is being tracked.
        exportProgressStartedAt = 0L
        exportProgressJob?.cancel()
        exportProgressJob = null
    }

    companion object
}
