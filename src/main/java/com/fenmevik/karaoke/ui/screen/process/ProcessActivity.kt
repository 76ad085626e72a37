package com.fenmevik.karaoke.ui.screen.process

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.audio3.MixerControlListener
import app.audio3.PitchSelectionListener
import app.audio3.ProcessCallbacks
import app.audio3.ProcessResultHandler
import app.audio3.TaggedCommand
import app.viewmodel.BaseActivity
import com.google.android.material.tabs.TabLayout
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.UserMeta
import app.databinding.PlayerBinding
import app.enums.DuetMode
import app.enums.StreamKind
import ext.logMessage
import ext.makeGone
import format.AudioFormat
import java.io.File
import java.util.Locale
import app.di.AsyncJob
import app.login.LoginCallback
import media.PathUtils
import prefs.AppPrefs
import recording.RecordingFiles
import app.sing.RhythmAction
import session.SessionManager
import settings.getPreferences
import util.AppUtils

class ProcessActivity : BaseActivity(), PitchSelectionListener, MixerControlListener,
    ProcessCallbacks, LoginCallback {

    var controlsState: EffectState? = null
    var autoSyncOffsetMs: Int = 0
    var effectRevision: Long = 0L
    var processStage: ProcessStage? = null
    var durationMs: Long = 0L
    var elapsedMs: Long = 0L
    var isPlayerReady: Boolean = false
    var denoiseJobId: Long = 0L
    var isPlaying: Boolean = false
    var outputFile: File? = null
    var audioOnlyBlockedWarned: Boolean = false
    var savingJob: AsyncJob? = null
    var duetVideoDisabled: Boolean = false
    var shouldPlayOnReady: Boolean = false
    var audioOnlyMode: Boolean = false
    var exportBusy: Boolean = false
    var denoiseEnabled: Boolean = false
    var denoiseLevel: Int = 0
    var autoSyncEnabled: Boolean = false
    var autoSyncSeedMs: Int = 0
    var autoSyncSystemMs: Int = 0
    var autoSyncApplied: Boolean = false
    var previewFailureAttempt: Int = 0
    var denoiseToggleRequestKey: Int = 0
    var audioProcessing: Boolean = false
    var previewPlaying: Boolean = false
    var autoDenoiseOnReady: Boolean = false
    var autoEncodeJob: AsyncJob? = null
    var exporting: Boolean = false
    var normalizeProgressPercent: Int = 0
    lateinit var songId: String
    lateinit var recordingDirPath: String
    lateinit var duetMusicPath: String
    val backgroundImages: ArrayList<String> = ArrayList()
    lateinit var currentBackground: String
    var singType: Int = 0
    var audioFormat: Int = 0
    lateinit var routeKey: String
    var currentSecond: Int = 0
    var audioMimeTypeCode: Int = 0
    val videoArrayCache: ArrayList<String> = ArrayList()
    val audioArrayCache: ArrayList<String> = ArrayList()
    val effectValues: LinkedHashMap<String, Any> = LinkedHashMap()
    var isNewDenoiseEnabled: Boolean = false
    lateinit var resultHandler: ProcessResultHandler

    enum class NormalizeMode {
        NONE,
        NATIVE_NORMALIZE,
        FFMPEG_LOUDNORM
    }

    enum class MasterMode(val rawValue: Int) {
        MATCH_REALTIME(0), PUBLISH_MASTERED(1);

        companion object
    }

    fun setupEffectTabs(state: EffectState) {
        val isVideo = state.isVideo
        // An identical state leaves the tabs alone; the revision goes up only when a new adapter
        // is built.
        if (controlsState == state) return
        effectRevision += 1L
        val tabLayout = findViewById<TabLayout>(R.id.effect_tab_layout)
        val pager = findViewById<ViewPager>(R.id.effect_view_pager)
        val currentItem = pager.currentItem
        // A limit of 3 keeps every page alive, since there are at most three tabs.
        pager.offscreenPageLimit = 3
        val adapter = EffectPagerAdapter(effectRevision, supportFragmentManager)
        val effectFragment = EffectFragment.newInstance(state.effectType, state.effectLevel, isVideo)
        val effectTitle = resources.getString(R.string.text_effect)
        val fragments = adapter.fragments
        fragments.add(effectFragment)
        val titles = adapter.titles
        titles.add(effectTitle)
        val volumeFragment = VolumeFragment.newInstance(
            state.rightVolume, state.leftVolume, state.delayEffect,
            state.backVocalVolume, state.leadVocalVolume, state.reverbRoomSize
        )
        val volumeTitle = resources.getString(R.string.text_volume)
        fragments.add(volumeFragment)
        titles.add(volumeTitle)
        // The background tab is only offered for non-video output.
        if (!isVideo) {
            val backgroundFragment: Fragment = BackgroundFragment()
            backgroundFragment.arguments = Bundle()
            val backgroundTitle = resources.getString(R.string.text_background)
            fragments.add(backgroundFragment)
            titles.add(backgroundTitle)
        }
        pager.adapter = adapter
        tabLayout.setupWithViewPager(pager)
        if (fragments.size > 0) {
            // The selected tab is kept but clamped, because the background tab goes away for
            // video: tab 2 with two tabs becomes tab 1.
            pager.currentItem = currentItem.coerceIn(0, fragments.size - 1)
        }
        controlsState = state
    }

    fun showPrepareProgress(percent: Int) {
        // Progress never moves backwards.
        normalizeProgressPercent = percent.coerceIn(normalizeProgressPercent, 100)
        (viewBinding as PlayerBinding).tvRank.text =
            getString(R.string.message_processing_voice_prepare_progress, normalizeProgressPercent)
    }

    fun canStartFullVideoPreview(): Boolean =
        audioFormat == StreamKind.VIDEO.value && singType == DuetMode.DUET_JOIN.type &&
            !duetVideoDisabled && !duetMusicPath.isBlank() && File(duetMusicPath).exists()

    fun stopNativePreview() {
        cancelProgressUpdates()
        // Progress updates are always cancelled; player teardown and state reset happen only while
        // processing is active.
        if (!audioProcessing) return
        previewPlaying = false
        releasePlayers()
        (viewBinding as PlayerBinding).btnPlay.setImageResource(R.drawable.ic_play_white_30dp)
        onCleanup()
        audioProcessing = false
        isPlayerReady = false
    }

    fun maybeLoadPersistedAutoSyncAfterDelay(): Boolean {
        // Auto-sync is applied at most once per activity, never during export, never over an
        // existing offset, and never when there is no seed.
        if (autoSyncApplied || !autoSyncEnabled || exporting || autoSyncOffsetMs != 0 || autoSyncSeedMs == 0) return false
        autoSyncApplied = true
        // FNV-1a hash of the route key, so the key itself is not logged.
        val routeHash = if (routeKey.length == 0) {
            "none"
        } else {
            var hash = -2128831035
            for (b in routeKey.encodeToByteArray()) {
                hash = (hash xor (b.toInt() and 0xff)) * 16777619
            }
            (hash.toLong() and 0xffffffffL).toString(16).padStart(8, '0')
        }
        logMessage("[ProcessActivity][auto_sync] apply route=$routeHash system=$autoSyncSystemMs seed=$autoSyncSeedMs")
        val seed = autoSyncSeedMs
        autoSyncOffsetMs = seed
        // The third value is the seed minus the system value, e.g. seed 120 and system 80 give 40.
        sendAutoSyncEvent(RhythmAction.SEED_APPLIED, seed, seed - autoSyncSystemMs, "apply_seed")
        // With no active processing the offset is only stored; it is pushed to the player only
        // while processing runs.
        if (audioProcessing) {
            setPositionRhythm(autoSyncOffsetMs.toFloat())
        }
        return true
    }

    fun isAutoSyncEnabled(): Boolean {
        val meta = getUserMeta()
        val preferences = getPreferences()
        // The order is the auto-rhythm flag, then the general auto-sync flag, then the stored
        // preference; a missing preference means disabled.
        return meta?.autoRhythmAutoSyncEnabled
            ?: meta?.autoSyncEnabled
            ?: (preferences != null && preferences.contains("karaoke.autoRhythm.autoSyncEnabled.v1") &&
                preferences.getBoolean("karaoke.autoRhythm.autoSyncEnabled.v1", false))
    }

    fun applyExportAudioSettings(policy: ExportAudioPolicy) {
        val normalizeMode = resolveNormalizeMode(policy)
        // The output guard is on only for PUBLISH_MASTERED, and native normalization only when the
        // resolved mode is NATIVE_NORMALIZE.
        setExportOutputGuardEnabled(policy.mode == MasterMode.PUBLISH_MASTERED)
        setExportNormalizeEnabled(normalizeMode == NormalizeMode.NATIVE_NORMALIZE)
        setExportProcessingMode(policy.mode.rawValue)
        logMessage(
            "export_gain_owner owner=${normalizeMode.name} " +
                "nativeNormalize=${normalizeMode == NormalizeMode.NATIVE_NORMALIZE}"
        )
    }

    fun resolveExportAudioPolicy(): ExportAudioPolicy {
        val meta = getUserMeta()

        val exportAudioCodec = meta?.exportAudioCodec
            ?: AppUtils.fromJson(
                String::class.java,
                AppUtils.createGson(),
                AppPrefs.preferences.getString("processing_export_audio_codec", null)
            )
        val normalizedCodec = exportAudioCodec?.trim()?.lowercase(Locale.US)
        // A null, blank or unknown codec resolves to M4A, and "aac" is accepted as another name
        // for M4A.
        val codec = when (normalizedCodec) {
            AudioCodec.MP3.rawValue -> AudioCodec.MP3
            AudioCodec.M4A.rawValue, "aac" -> AudioCodec.M4A
            else -> AudioCodec.M4A
        }
        // Audio-only output is always M4A, whatever codec was chosen; the policy keeps both the
        // chosen codec and the output codec.
        val outputCodec = if (audioOnlyMode) AudioCodec.M4A else codec

        val exportAudioMode = meta?.exportAudioMode
            ?: AppUtils.fromJson(
                Int::class.javaObjectType,
                AppUtils.createGson(),
                AppPrefs.preferences.getString("processing_export_audio_mode", null)
            )
        // A null or unknown mode value resolves to MATCH_REALTIME.
        val mode = MasterMode.values().firstOrNull { exportAudioMode != null && it.rawValue == exportAudioMode }
            ?: MasterMode.MATCH_REALTIME

        val rawBitrate = meta?.exportAudioBitrateKbps
            ?: AppUtils.fromJson(
                Int::class.javaObjectType,
                AppUtils.createGson(),
                AppPrefs.preferences.getString("processing_export_audio_bitrate_kbps", null)
            )
        val bitrateKbps = when (outputCodec) {
            // M4A accepts only 128, 192 or 256 kbps and MP3 only 128 or 192; anything else,
            // including null, falls back to the default (M4A 320 gives 192, MP3 256 gives 128).
            AudioCodec.M4A -> rawBitrate?.takeIf { it == 128 || it == 192 || it == 256 } ?: 192
            AudioCodec.MP3 -> rawBitrate?.takeIf { it == 128 || it == 192 } ?: 128
        }

        val loudnormEnabled = meta?.exportAudioLoudnormEnabled
            ?: AppUtils.fromJson(
                Boolean::class.javaObjectType,
                AppUtils.createGson(),
                AppPrefs.preferences.getString("processing_export_audio_loudnorm_enabled", null)
            )
            ?: false

        val muxAudioCopyEnabled = meta?.exportMuxAudioCopyEnabled
            ?: AppUtils.fromJson(
                Boolean::class.javaObjectType,
                AppUtils.createGson(),
                AppPrefs.preferences.getString("processing_export_mux_audio_copy_enabled", null)
            )
            ?: false

        // A missing or non-finite target becomes -15.0, and the rest is clamped to -24..-10 LUFS,
        // so -30 gives -24 and -5 gives -10.
        val targetLufs = (meta?.exportAudioTargetLufs
            ?: AppUtils.fromJson(
                Double::class.javaObjectType,
                AppUtils.createGson(),
                AppPrefs.preferences.getString("processing_export_audio_target_lufs", null)
            )
            ?: -15.0)
            .takeIf { it.isFinite() }
            ?.coerceIn(-24.0, -10.0)
            ?: -15.0

        return ExportAudioPolicy(
            mode = mode,
            codec = codec,
            outputCodec = outputCodec,
            bitrateKbps = bitrateKbps,
            loudnormEnabled = loudnormEnabled,
            targetLufs = targetLufs,
            muxAudioCopyEnabled = muxAudioCopyEnabled
        )
    }

    fun onDenoiseToggled(enabled: Boolean) {
        denoiseEnabled = enabled
        // The legacy toggle uses a fixed level of 4 when on.
        denoiseLevel = if (enabled) 4 else 0
        // Without active processing, only the selection is recorded.
        if (!audioProcessing) {
            onDenoiseStateChanged("legacy_denoise_selection_changed")
            return
        }
        val files = vocalFiles()
        val vocalFile = files.vocalFile
        val inputFile = denoiseInputFile()
        // The source, vocal and denoise input files must all exist; otherwise processing is
        // restarted from scratch.
        if (files.sourceFile.exists() && vocalFile.exists() && inputFile.exists()) {
            if (!enabled) {
                setDenoiseLoading(false)
                (viewBinding as PlayerBinding).layoutLoadingNoise.makeGone()
                // Turning denoise off resumes the plain vocal at the current position.
                playFrom(vocalFile, currentMs())
                onDenoiseStateChanged("legacy_denoise_disabled")
                return
            }
            runLegacyDenoise(inputFile, files.denoisedFile, { setDenoiseLoading(false) }, { })
            return
        }
        restartProcessing()
    }

    val isAudioOnlyOutput: Boolean
        get() = audioFormat != StreamKind.VIDEO.value || (isPlaying && (!canStartFullVideoPreview() || audioOnlyBlockedWarned))

    fun getUserMeta(): UserMeta? =
        SessionManager.userMeta ?: viewModel.userMeta.value ?: SessionManager.me?.meta ?: viewModel.me.value?.meta

    fun tryMuxWithVideoInput(
        task: ExportTask,
        videoInputs: ArrayList<String>,
        index: Int,
        audioPath: String,
        outputPath: String
    ) {
        // All video inputs are used up, so any partial output at the task's path is deleted before
        // the failure is reported.
        if (index >= videoInputs.size) {
            File(task.outputPath).takeIf { it.exists() }?.deleteRecursively()
            onExportFailed("Gh\u00e9p video th\u1ea5t b\u1ea1i sau khi th\u1eed l\u1ea1i.")
            return
        }
        val videoInputPath = videoInputs[index]
        val policy = task.policy
        val bitrateKbps = policy.bitrateKbps
        val muxAudioCopyEnabled = policy.muxAudioCopyEnabled
        val copyArgs = "-i " + PathUtils.quote(videoInputPath) + " -i " + PathUtils.quote(audioPath) +
            " -map 0:v:0 -map 1:a:0 -c:v copy -c:a copy -shortest -movflags +faststart -y " + PathUtils.quote(outputPath)
        val aacArgs = "-i " + PathUtils.quote(videoInputPath) + " -i " + PathUtils.quote(audioPath) +
            " -map 0:v:0 -map 1:a:0 -c:v copy -c:a aac -b:a " + bitrateKbps +
            "k -shortest -movflags +faststart -y " + PathUtils.quote(outputPath)
        // With audio copy enabled, a stream copy is tried first and the AAC re-encode is kept as
        // the fallback; otherwise only the re-encode runs. Attempts count from 1.
        runMuxAttempt(
            task, videoInputs, index, audioPath, outputPath,
            if (muxAudioCopyEnabled) listOf(TaggedCommand("copy", copyArgs), TaggedCommand("aac_fallback", aacArgs))
            else listOf(TaggedCommand("aac", aacArgs)),
            1
        )
    }

    fun resolveNewDenoiseEnabled(): Boolean =
        viewModel.userMeta.value?.newDenoiseEnabled
            ?: SessionManager.userMeta?.newDenoiseEnabled
            ?: SessionManager.me?.meta?.newDenoiseEnabled
            ?: true

    override fun setLevel(level: Int) {
        // On the legacy path any positive level means on.
        if (!isNewDenoiseEnabled) {
            onDenoiseToggled(level > 0)
            return
        }
        val newLevel = toDenoiseLevel(level)
        denoiseLevel = newLevel
        denoiseEnabled = newLevel > 0
        if (audioProcessing) {
            if (!isNewDenoiseEnabled) {
                setNoiseSuppressionEnabled(false)
                setNoiseSuppressionLevel(0)
            } else {
                setNoiseSuppressionEnabled(newLevel > 0)
                setNoiseSuppressionLevel(denoiseLevel)
            }
        }
        onDenoiseStateChanged("denoise_selection_changed")
    }

    fun runMuxAttempt(
        task: ExportTask,
        videoInputs: ArrayList<String>,
        index: Int,
        audioPath: String,
        outputPath: String,
        commands: List<TaggedCommand>,
        attempt: Int
    ) {
        // After two attempts move on to the next video input.
        if (attempt > 2) {
            tryMuxWithVideoInput(task, videoInputs, index + 1, audioPath, outputPath)
            return
        }
        executeMuxCommand(task, videoInputs, index, audioPath, outputPath, commands, attempt, 0)
    }

    fun recordedVocalFile(): File {
        // Cached recordings resolve through RecordingFiles; otherwise the file is the song id with
        // the M4A extension in the recording folder.
        if (isCachedRecording()) {
            return RecordingFiles.resolveFile(recordingDirPath, songId)
        }
        return File(recordingDirPath, songId + AudioFormat.M4A.extension)
    }
}
