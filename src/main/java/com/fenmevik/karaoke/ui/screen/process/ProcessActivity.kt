package com.fenmevik.karaoke.ui.screen.process

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.Surface
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import com.antonkarpenko.ffmpegkit.FFmpegSession
import com.antonkarpenko.ffmpegkit.ReturnCode
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewpager.widget.ViewPager
import app.audio3.AudioSourceRestorer
import app.audio3.CancelProcessAction
import app.audio3.DismissDialogAction
import app.audio3.EncodeListener
import app.audio3.FileCallback
import app.audio3.MixerControlListener
import app.audio3.MusicCacheStore
import app.audio3.MuxListener
import app.audio3.PitchSelectionListener
import app.audio3.ProcessActivityAction
import app.audio3.ProcessCallbacks
import app.audio3.ProcessCleanupTask
import app.audio3.ProcessClickListener
import app.audio3.ProcessResultHandler
import app.audio3.ProcessSeekBarListener
import app.audio3.ProcessSurfaceListener
import app.audio3.SettingsSeekBarListener
import app.audio3.TaggedCommand
import app.audio3.ExportTask
import app.audio3.VoiceCachePaths
import app.audio3.updateVoiceLabel
import app.binding.view.DialogUtils
import app.binding.view.DirectoryUtils
import app.binding.view.logMessage
import app.binding.view.makeInvisible
import app.binding.view.setOnClickAction
import app.binding.view.showToast
import app.binding.view.showToastRes
import app.chat.Helpers
import app.chat.TaskRunner
import app.databinding.OptionsMenuBinding as BottomSheetAudioCancelBinding
import app.databinding.PlayerBinding
import kotlinx.coroutines.Job as AsyncJob
import app.emoji.EmojiTask
import app.entity.RecordingEntity
import app.enums.DuetMode
import app.enums.MediaMode
import app.enums.StreamKind
import app.event.ImageSelectedEvent
import app.login.LoginCallback
import app.login.LoginFragment
import app.sing.DuetViewModel
import app.sing.loadUser
import app.sing.KaraokeTimingHelper
import app.sing.RhythmAction
import app.sing.RhythmTelemetryEvent
import app.sing.SharedRegistry
import app.sing.ThrottleState
import app.tabs.ScaleMatrices
import app.viewmodel.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import audio2.AudioFormat2
import app.listeners.SeekBarChangeListener
import com.antonkarpenko.ffmpegkit.FFmpegKit
import com.antonkarpenko.ffmpegkit.FFmpegKitConfig
import com.fenmevik.karaoke.MainApplication
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.common.CallbackHandler
import com.fenmevik.karaoke.data.common.NowPlayingMetadata
import com.fenmevik.karaoke.data.model.Image
import com.fenmevik.karaoke.data.model.Recording
import com.fenmevik.karaoke.data.model.Song
import com.fenmevik.karaoke.data.model.User
import com.fenmevik.karaoke.data.model.UserMeta
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dates.formatDate
import util.songSourceFile
import util.deleteOtherFormats
import util.extensionOf
import util.fileFor
import app.entity.MetaDraft
import app.binding.view.makeGone
import app.binding.view.setEnabledRecursive
import audio2.AudioFormat2 as AudioFormat
import audio2.AudioFormat2 as MediaFormat
import insets.InsetsListener
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlin.coroutines.resume
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import audio2.AudioFormat2 as MediaFileType
import media.MediaInfo
import media.MediaPlayerCompat
import app.profile.actions.FunctionObserver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import com.devbrackets.android.playlistcore.manager.ListPlaylistManager as PlaylistManager
import prefs.AppPrefs
import processing.DraftConvertedAction
import app.audio3.ProcessResultHandler as VSettingsListener
import app.duet.AudioFilesKt.newestFile
import app.session.SessionManager
import app.duet.AudioFilesKt.normalizeExtension
import kotlinx.coroutines.Job as TaskHandle
import util.isVoiceCacheValid
import util.markVoiceCacheUsed
import util.quotePath
import tracking.DraftFallbackAction
import app.util2.AppUtils
import util.buildMixArguments
import app.binding.view.DirectoryUtils.copyStream
import util.getModelDirectory
import app.binding.view.logMessage as logDebug
import app.binding.view.makeVisible
import util.resetVoiceCache
import utils.applyTopInset
import app.binding.view.makeGone as hide
import app.binding.view.getScreenWidth as screenWidth
import utils.setOnSingleClickListener
import utils.setShown
import utils.setupSystemBars
import app.binding.view.makeVisible as show
import app.binding.view.statusBarHeight

const val INITIAL_DELAY = 0

/**
 * Screen that processes a recording: effect, tone/rhythm, noise suppression and volume
 * settings, with preview playback and export.
 */
class ProcessActivity : BaseActivity<PlayerBinding, DuetViewModel>(), PitchSelectionListener, MixerControlListener,
    ProcessCallbacks, LoginCallback {

    /**
     * The tab state that setupEffectTabs last built. Because ProcessTabUiState is a data class, an
     * equal state makes setupEffectTabs return at once. updatePlaybackState rebuilds the tabs only
     * when this is non-null, that is, only when tabs already exist.
     */
    var controlsState: ProcessTabUiState? = null
    /**
     * Alias of appliedSeed, as rhythmOffset and currentRhythm are. All three read and write the
     * same rhythm offset in milliseconds, which is sent to the engine through setPositionRhythm.
     */
    var autoSyncOffsetMs: Int get() = appliedSeed; set(value) { appliedSeed = value }
    /**
     * Raised by one on each tab rebuild and handed to EffectPagerAdapter, so each rebuilt adapter
     * carries a new revision number.
     */
    var effectRevision: Long = 0L
    var processStage: ExportStage? = null
    @JvmField
    var durationMs: Long = 0L
    var elapsedMs: Long = 0L
    /**
     * Tells startPlayback whether this session's players were started before. When set, the video
     * player is started, then seeked to the engine's position, and then the duet player starts.
     * stopNativePreview and a new session clear it.
     */
    var isPlayerReady: Boolean = false
    @JvmField
    var denoiseJobId: Long = 0L
    /**
     * Read by isAudioOnlyOutput for video recordings; onDestroy clears it.
     */
    var isPlaying: Boolean = false
    /**
     * The denoise output that cancelDenoise deals with: when discarding, it is remembered in
     * cachedResults under the cancelled session id and then deleted with its sidecar.
     */
    var outputFile: File? = null
    var audioOnlyBlockedWarned: Boolean = false
    var savingJob: AsyncJob? = null
    var duetVideoDisabled: Boolean = false
    /**
     * Set by restartProcessing from previewPlaying, and consumed once by resumePlaybackIfReady, so
     * that a preview that was playing plays on after its session is rebuilt.
     */
    var shouldPlayOnReady: Boolean = false
    /**
     * onCreate sets this for video recordings. resolveExportAudioPolicy then forces M4A output,
     * and stageProgress gives the audio encode a smaller share of the progress bar.
     */
    var audioOnlyMode: Boolean = false
    @JvmField
    var exportBusy: Boolean = false
    @JvmField
    var denoiseEnabled: Boolean = false
    /**
     * Chosen noise level, 0 (off) to 4 (smart). onDenoiseToggled writes 4 or 0, and setLevel
     * writes the clamped level.
     */
    var denoiseLevel: Int = 0
    /**
     * The three getters below are aliases: autoSyncActive, the seed that the sing screen handed on
     * (kept in audioVolume), and the system seed. The event delta is seed minus system seed.
     */
    val autoSyncEnabled: Boolean get() = autoSyncActive
    val autoSyncSeedMs: Int get() = audioVolume
    val autoSyncSystemMs: Int get() = autoSyncSystemSeed
    /**
     * One-shot guard: once maybeLoadPersistedAutoSyncAfterDelay has applied the seed, later calls
     * return false.
     */
    var autoSyncApplied: Boolean = false
    var previewFailureAttempt: Int = 0
    var denoiseToggleRequestKey: Int = 0
    /**
     * True while a native preview session runs. startPreview sets it; stopNativePreview and
     * cancelExport clear it. Engine calls that need a session (seek, volume, denoise level, voice
     * swap) are skipped while it is false.
     */
    var audioProcessing: Boolean = false
    var previewPlaying: Boolean = false
    var autoDenoiseOnReady: Boolean = false
    var autoEncodeJob: AsyncJob? = null
    @JvmField var exporting: Boolean = false
    /**
     * Ratchet for showPrepareProgress. startVoicePreview resets it to 0 before the WAV cache
     * decode starts, because a value left from an earlier run would hold the shown percent above
     * the new run's progress.
     */
    var normalizeProgressPercent: Int = 0
    /**
     * songId and recordingDirPath are read by recordedVocalFile, and duetMusicPath by
     * canStartFullVideoPreview. Reading any lateinit field before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var songId: String
    lateinit var recordingDirPath: String
    lateinit var duetMusicPath: String
    /**
     * URLs shown by the background view of audio recordings. onBackgroundSelected and onImageEvent
     * replace the whole list, unless the background is locked.
     */
    val backgroundImages: ArrayList<String> = ArrayList()
    /**
     * singType holds a DuetMode type and audioFormat a StreamKind value. Both come from the launch
     * intent; together they decide duet join, video layout and which players exist.
     */
    var singType: Int = 0
    var audioFormat: Int = 0
    var currentSecond: Int = 0
    var audioMimeTypeCode: Int = 0
    val videoArrayCache: ArrayList<String> = ArrayList()
    val audioArrayCache: ArrayList<String> = ArrayList()
    val effectValues: LinkedHashMap<String, Any> = LinkedHashMap()
    /**
     * Selects setLevel's path: when false, a level becomes the legacy on/off toggle
     * (onDenoiseToggled); when true, the level goes to the native engine.
     */
    var isNewDenoiseEnabled: Boolean = false
    lateinit var resultHandler: ProcessResultHandler

    /**
     * Who owns the export gain, as the companion's resolveNormalizeMode decides.
     * applyExportAudioSettings switches on the native normaliser only for NATIVE_NORMALIZE.
     */
    enum class NormalizeMode {
        NONE,
        NATIVE_NORMALIZE,
        FFMPEG_LOUDNORM
    }

    /**
     * Rebuilds the effect pager with the Effect tab, the Volume tab and, for audio recordings, the
     * Background tab. A new adapter is installed on each change, and the page the user was on is
     * kept when it still exists.
     */
    fun setupEffectTabs(state: ProcessTabUiState) {
        val isVideo = state.isVideo
        // Data-class equality: calling again with the same values does nothing, so observers may
        // call this freely without the pager being rebuilt.
        if (controlsState == state) return
        effectRevision += 1L
        val tabLayout = findViewById<TabLayout>(R.id.effect_tab_layout)!!
        val pager = findViewById<ViewPager>(R.id.effect_view_pager)!!
        val currentItem = pager.currentItem
        // Up to three pages exist, and a limit of 3 keeps every page alive while the user swipes.
        pager.offscreenPageLimit = 3
        val adapter = EffectPagerAdapter(effectRevision, supportFragmentManager)
        // buildEffectState fills effectCheckedId from fadeInMs (the checked effect button) and
        // toneOrRhythmValue from appliedSeed.
        val effectFragment = EffectFragment.newInstance(effectChecked = state.effectCheckedId, currentTone = state.toneOrRhythmValue, isVideo = isVideo)
        val effectTitle = resources.getString(R.string.text_effect)
        val fragments = adapter.fragments
        fragments.add(effectFragment)
        val titles = adapter.titles
        titles.add(effectTitle)
        val volumeFragment = VolumeFragment.newInstance(
            isDeNoise = state.isDeNoise, noiseLevel = state.noiseSuppressionLevel, smartNoiseAvailable = state.smartNoiseAvailable,
            newDenoiseEnabled = state.newDenoiseEnabled, voiceVolume = state.voiceVolume, musicVolume = state.musicVolume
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
            // Keeps the previous page where possible. For example, page 2 (Background) of an audio
            // layout becomes page 1 when only two tabs are built; an empty list would make the
            // range invalid, hence the size check.
            pager.currentItem = currentItem.coerceIn(0, fragments.size - 1)
        }
        controlsState = state
    }

    /**
     * Shows the voice preparation percent. Values below the last one are raised to it, and values
     * above 100 are capped: for example, after 40, a report of 30 shows 40 and a report of 120
     * shows 100.
     */
    fun showPrepareProgress(percent: Int) {
        // Progress never moves backwards.
        normalizeProgressPercent = percent.coerceIn(normalizeProgressPercent, 100)
        (viewBinding as PlayerBinding).rankText.text =
            getString(R.string.message_processing_voice_prepare_progress, normalizeProgressPercent)
    }

    /**
     * Full video preview needs a video duet join whose duet video is not disabled and whose duet
     * music path names an existing file; a blank path is rejected before the file check.
     */
    fun canStartFullVideoPreview(): Boolean =
        audioFormat == StreamKind.VIDEO.value && singType == DuetMode.DUET_JOIN.type &&
            !duetVideoDisabled && !duetMusicPath.isBlank() && File(duetMusicPath).exists()

    /**
     * Progress tracking stops even without a session. With a session, the media players are
     * released before the engine's onCleanup runs, and then the session flags are cleared, so a
     * later startPreview sees no running session and builds a new one.
     */
    fun stopNativePreview() {
        stopProgressTracking()
        if (!audioProcessing) return
        previewPlaying = false
        releasePlayers()
        (viewBinding as PlayerBinding).closeButton.setImageResource(R.drawable.ic_play_white_30dp)
        onCleanup()
        audioProcessing = false
        isPlayerReady = false
    }

    /**
     * Probes the audio stream of [voiceFile] off the main thread, then saves [recording] with its
     * codec, sample rate and channels ([fallbackCodec] when the probe names no codec) on the main
     * thread; [onDone] runs once the row is submitted.
     */
    fun probeMediaInfo(recording: RecordingEntity, voiceFile: File, fallbackCodec: String, onDone: (() -> Unit)?) {
        lifecycleScope.launch(Dispatchers.IO) {
            // ffprobe-style arguments: JSON output of format and streams, errors only.
            val session = com.antonkarpenko.ffmpegkit.MediaInformationSession.create(
                arrayOf("-v", "error", "-print_format", "json", "-show_format", "-show_streams", "-i", voiceFile.path)
            )
            // Blocks this IO coroutine for up to 5000 ms while the probe runs.
            FFmpegKitConfig.getMediaInformationExecute(session, 5000)
            // The first audio stream is used. When the probe fails or finds none, all three
            // MediaInfo values are null, and the fallback codec stands in for the codec when the
            // row is saved.
            val stream = session.mediaInformation?.streams?.firstOrNull { it.getStringProperty("codec_type") == "audio" }
            val info = MediaInfo(
                stream?.getStringProperty("codec_name"),
                stream?.getStringProperty("sample_rate")?.toIntOrNull(),
                stream?.getStringProperty("channels")?.toIntOrNull()
            )
            // Written from the IO thread and read later from the main thread.
            mediaInfo = info
            // The database row is submitted on the main thread through ExportTask, which then
            // calls onDone.
            runOnUiThread(ExportTask(recording, info, fallbackCodec, this@ProcessActivity, onDone))
        }
    }

    /** Seeks the native engine to [seconds] from the start. */
    fun applySeekPosition(seconds: Float) = updateSeekByMs(seconds * 1000f)

    /** Logs the denoise state after a change, with the [reason] of the change. */
    fun onDenoiseStateChanged(reason: String) = logSmartState(reason)

    /** Releases the preview's media players. */
    fun releasePlayers() {
        videoPlayer?.release()
        videoPlayer = null
        audioPlayer?.release()
        audioPlayer = null
    }

    /**
     * Applies the auto sync seed as the rhythm offset once and returns true when it did. It does
     * nothing when the seed was already applied, auto sync is off, an export runs, an offset is
     * already set, or the seed is zero. Example: seed 120 and system seed 80 give an offset of 120
     * and an event delta of 40.
     */
    fun maybeLoadPersistedAutoSyncAfterDelay(): Boolean {
        if (autoSyncApplied || !autoSyncEnabled || exporting || autoSyncOffsetMs != 0 || autoSyncSeedMs == 0) return false
        autoSyncApplied = true
        // FNV-1a hash of the route key, so the key itself is not logged.
        val routeHash = if (routeKey.length == 0) {
            "none"
        } else {
            // The same hash as sendAutoSyncEvent's, computed in Int arithmetic; overflow of the
            // multiply wraps, which is what the 32-bit hash needs.
            var hash = -2128831035
            for (b in routeKey.encodeToByteArray()) {
                hash = (hash xor (b.toInt() and 0xff)) * 16777619
            }
            (hash.toLong() and 0xffffffffL).toString(16).padStart(8, '0')
        }
        logMessage("[ProcessActivity][auto_sync] apply route=$routeHash system=$autoSyncSystemMs seed=$autoSyncSeedMs")
        val seed = autoSyncSeedMs
        autoSyncOffsetMs = seed
        sendAutoSyncEvent(RhythmAction.SEED_APPLIED, seed, seed - autoSyncSystemMs, "apply_seed")
        // Without a running session the engine is not told now; startPlayback pushes
        // currentRhythm, which is the same offset, when playback begins.
        if (audioProcessing) {
            setPositionRhythm(autoSyncOffsetMs.toFloat())
        }
        return true
    }

    /**
     * Precedence: the meta's autoRhythmAutoSyncEnabled, then its autoSyncEnabled, then the stored
     * preference, which counts only when its key exists. With none of them, auto sync is off.
     */
    fun isAutoSyncEnabled(): Boolean {
        val meta = getUserMeta()
        val preferences = AppPrefs.preferences
        return meta?.autoRhythmAutoSyncEnabled
            ?: meta?.autoSyncEnabled
            ?: (preferences != null && preferences.contains("karaoke.autoRhythm.autoSyncEnabled.v1") &&
                preferences.getBoolean("karaoke.autoRhythm.autoSyncEnabled.v1", false))
    }

    /**
     * Pushes the export policy to the native engine before the mix: the output guard only for a
     * mastered export, the native normaliser only when it owns the gain, and the mode's raw value.
     * startExport calls this before startExportPipeline.
     */
    fun applyExportAudioSettings(policy: ExportAudioPolicy) {
        val normalizeMode = resolveNormalizeMode(policy)
        setExportOutputGuardEnabled(policy.mode == MasterMode.PUBLISH_MASTERED)
        setExportNormalizeEnabled(normalizeMode == NormalizeMode.NATIVE_NORMALIZE)
        setExportProcessingMode(policy.mode.rawValue)
        logMessage(
            "export_gain_owner owner=${normalizeMode.name} " +
                "nativeNormalize=${normalizeMode == NormalizeMode.NATIVE_NORMALIZE}"
        )
    }

    /**
     * Each setting comes from the user meta first, then from a JSON-encoded preference string,
     * then from a default. Invalid values fall back to defaults rather than failing.
     */
    fun resolveExportAudioPolicy(): ExportAudioPolicy {
        val meta = getUserMeta()

        val exportAudioCodec = meta?.exportAudioCodec
            ?: AppUtils.fromJson(
                String::class.java,
                AppUtils.createGson(),
                AppPrefs.preferences.getString("processing_export_audio_codec", null)
            )
        // Codec names are trimmed and lower-cased, so " MP3 " selects MP3; "aac" and any unknown
        // or missing name select M4A.
        val normalizedCodec = exportAudioCodec?.trim()?.lowercase(Locale.US)
        val codec = when (normalizedCodec) {
            AudioCodec.MP3.rawValue -> AudioCodec.MP3
            AudioCodec.M4A.rawValue, "aac" -> AudioCodec.M4A
            else -> AudioCodec.M4A
        }
        // audioOnlyMode forces M4A output, while requestedCodec keeps the user's choice for
        // telemetry and analytics.
        val outputCodec = if (audioOnlyMode) AudioCodec.M4A else codec

        val exportAudioMode = meta?.exportAudioMode
            ?: AppUtils.fromJson(
                Int::class.javaObjectType,
                AppUtils.createGson(),
                AppPrefs.preferences.getString("processing_export_audio_mode", null)
            )
        // A missing or unknown stored mode gives MATCH_REALTIME.
        val mode = MasterMode.values().firstOrNull { exportAudioMode != null && it.rawValue == exportAudioMode }
            ?: MasterMode.MATCH_REALTIME

        val rawBitrate = meta?.exportAudioBitrateKbps
            ?: AppUtils.fromJson(
                Int::class.javaObjectType,
                AppUtils.createGson(),
                AppPrefs.preferences.getString("processing_export_audio_bitrate_kbps", null)
            )
        // Bitrates outside each codec's allowed set fall back: M4A accepts 128, 192 or 256
        // (default 192), and MP3 accepts 128 or 192 (default 128). For example, MP3 with 256 gives
        // 128, and M4A with 160 gives 192.
        val bitrateKbps = when (outputCodec) {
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

        // The target loudness must be finite and is clamped to -24..-10 LUFS: NaN gives -15, -30
        // gives -24, and -5 gives -10.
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
            requestedCodec = codec,
            codec = outputCodec,
            bitrateKbps = bitrateKbps,
            loudnormEnabled = loudnormEnabled,
            targetLufs = targetLufs,
            muxAudioCopyEnabled = muxAudioCopyEnabled
        )
    }

    /**
     * Legacy on/off denoise. On means level 4. Without a session, the choice is only logged and
     * takes effect when the next session is configured. With the backing track, voice and denoiser
     * input all present, turning off swaps the plain voice back in at the current position, and
     * turning on runs the legacy denoiser. When any of those files is missing, the preview is
     * rebuilt.
     */
    fun onDenoiseToggled(enabled: Boolean) {
        denoiseEnabled = enabled
        denoiseLevel = if (enabled) 4 else 0
        if (!audioProcessing) {
            onDenoiseStateChanged("legacy_denoise_selection_changed")
            return
        }
        val files = vocalFiles()
        val vocalFile = files.vocalFile
        val inputFile = denoiseInputFile()
        if (files.sourceFile.exists() && vocalFile.exists() && inputFile.exists()) {
            if (!enabled) {
                setDenoiseLoading(false)
                (viewBinding as PlayerBinding).leftPanel.makeGone()
                playFrom(vocalFile, currentMs())
                onDenoiseStateChanged("legacy_denoise_disabled")
                return
            }
            // The success callback hides the progress panel; a failure leaves the panel to
            // onDenoiseFinished, which hides it too.
            runLegacyDenoise(inputFile, files.denoisedFile, { setDenoiseLoading(false) }, { })
            return
        }
        restartProcessing()
    }

    /**
     * Audio recordings are audio-only. A video recording counts as audio-only only while isPlaying
     * and either the full video preview cannot start or the warning was already given.
     */
    val isAudioOnlyOutput: Boolean
        get() = audioFormat != StreamKind.VIDEO.value || (isPlaying && (!canStartFullVideoPreview() || audioOnlyBlockedWarned))

    /**
     * Precedence: the session's user meta, the view model's user meta, the session user's meta,
     * then the view model user's meta.
     */
    fun getUserMeta(): UserMeta? =
        SessionManager.userMeta ?: viewModel.userMeta.value ?: SessionManager.me?.meta ?: viewModel.me.value?.meta

    /**
     * Muxes the encoded audio with video input [index]. Past the last input, the partial output is
     * removed and the export fails. With audio copy enabled, each attempt tries stream copy first
     * and then an AAC re-encode at the policy's bitrate; otherwise only the AAC command is used.
     */
    fun tryMuxWithVideoInput(
        task: ExportPipelineRequest,
        videoInputs: ArrayList<String>,
        index: Int,
        audioPath: String,
        outputPath: String
    ) {
        if (index >= videoInputs.size) {
            File(outputPath).takeIf { it.exists() }?.deleteRecursively()
            onExportFailed("Gh\u00e9p video th\u1ea5t b\u1ea1i sau khi th\u1eed l\u1ea1i.")
            return
        }
        val videoInputPath = videoInputs[index]
        val policy = task.audioPolicy
        val bitrateKbps = policy.bitrateKbps
        val muxAudioCopyEnabled = policy.muxAudioCopyEnabled
        // Video is copied untouched. -shortest ends the file at the shorter stream, and +faststart
        // moves the index to the front of the MP4 so playback can begin before the whole file is
        // read.
        val copyArgs = "-i " + quotePath(videoInputPath) + " -i " + quotePath(audioPath) +
            " -map 0:v:0 -map 1:a:0 -c:v copy -c:a copy -shortest -movflags +faststart -y " + quotePath(outputPath)
        val aacArgs = "-i " + quotePath(videoInputPath) + " -i " + quotePath(audioPath) +
            " -map 0:v:0 -map 1:a:0 -c:v copy -c:a aac -b:a " + bitrateKbps +
            "k -shortest -movflags +faststart -y " + quotePath(outputPath)
        // Starts attempt 1 of this input; runMuxAttempt moves on to the next input after attempt
        // 2.
        runMuxAttempt(
            task, videoInputs, index, audioPath, outputPath,
            if (muxAudioCopyEnabled) listOf(TaggedCommand("copy", copyArgs), TaggedCommand("aac_fallback", aacArgs))
            else listOf(TaggedCommand("aac", aacArgs)),
            1
        )
    }

    /**
     * Precedence: the view model's meta, the session's meta, the session user's meta; with none
     * set, new denoise is on.
     */
    fun resolveNewDenoiseEnabled(): Boolean =
        viewModel.userMeta.value?.newDenoiseEnabled
            ?: SessionManager.userMeta?.newDenoiseEnabled
            ?: SessionManager.me?.meta?.newDenoiseEnabled
            ?: true

    /**
     * With new denoise off, any level above 0 means legacy on. Otherwise the level is clamped to
     * 0..4 and, while a session runs, pushed to the engine: suppression on for levels above 0,
     * with that level.
     */
    override fun setLevel(level: Int) {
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

    /**
     * Runs attempt [attempt] for the current video input from its first command. Two inputs with
     * two commands each can take up to eight FFmpeg runs before the export fails.
     */
    fun runMuxAttempt(
        task: ExportPipelineRequest,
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
        runMuxCommand(task, videoInputs, index, audioPath, outputPath, commands, attempt, 0)
    }

    /**
     * A duet audio join takes the newest file for songId in the recording folder; any other
     * recording uses songId plus the M4A extension.
     */
    fun recordedVocalFile(): File {
        if (isDuetAudioJoin()) {
            return newestFile(recordingDirPath, songId)
        }
        return File(recordingDirPath, songId + AudioFormat.M4A.extension)
    }

    /**
     * Overall export percent, 0..100, written by setProgressPercent and shown in scoreText.
     */
    var exportProgress = 0

    /**
     * Set for video recordings in onCreate. buildEffectState reports it as isVideo, and
     * buildExportTelemetry uses it to name the video output once the video stages start.
     */
    var includeVideo = false

    /**
     * The recording whose voice is previewed, set by startVoicePreview. restartProcessing needs
     * it, and resolveVoiceSourceFile reads its codec to pick the WAV cache.
     */
    @JvmField
    var currentRecording: RecordingEntity? = null

    /**
     * The singer's own video in the video folder. It is the right-hand input of the side-by-side
     * duet build.
     */
    @JvmField internal var fullVideoPath: String = ""

    /**
     * Holds the new-denoise flag that resolveNewDenoiseEnabled gives (set in onCreate and
     * updatePlaybackState), and isReadyToStart reads it.
     */
    var cancelled: Boolean = false

    @JvmField
    var autoSyncActive: Boolean = false

    var denoiseJob: Job? = null

    /**
     * exportProgressJob and its start time are cleared together by stopExportProgress.
     */
    var exportProgressJob: Job? = null
    var exportProgressStartedAt: Long = 0L

    /**
     * Extension of the stored voice. getVoiceCachePaths, getVoiceSourceFile and saveDraft build
     * the voice file name from fileBaseName plus this.
     */
    internal lateinit var fileExtension: String
    /**
     * Holds the checked effect button id: buildEffectState passes it as effectCheckedId, and
     * startPreview ends by applying it through onStepChanged.
     */
    @JvmField
    var fadeInMs: Int = 0
    val effectType: Int get() = selectedEffect
    /**
     * Native effect code from mapRadioToEffect, saved as the recording's effect.
     */
    @JvmField
    var selectedEffect: Int = 0
    /**
     * Set by startPreview once a session runs; onEffectChecked ignores choices until then, since
     * there is no engine to receive them.
     */
    var effectsReady: Boolean = false
    /**
     * Rhythm offset in ms, first taken from the current_rhythm extra. The aliases
     * autoSyncOffsetMs, rhythmOffset and currentRhythm read and write it.
     */
    @JvmField var appliedSeed: Int = 0
    @JvmField
    var autoSyncSystemSeed: Int = 0
    /**
     * FFmpeg session of the duet video build, the draft ALAC conversion or the WAV cache decode.
     * Each new session overwrites the id, so cancelExport and cancelConversion stop only the most
     * recent one.
     */
    @JvmField var ffmpegSessionId: Long = 0L
    @JvmField
    var musicVolume: Int = 0
    @JvmField
    internal var exportActive: Boolean = false

    /**
     * Holds the auto sync seed (auto_sync_seed_rhythm), read through autoSyncSeedMs and
     * baseRhythmOffset, not a volume.
     */
    @JvmField
    var audioVolume: Int = 0
    /**
     * Together with isSmartVadRuntimeSupported, decides whether the smart level 4 is kept or shown
     * as 2.
     */
    var smartVadEnabled: Boolean = false
    /**
     * restorePreviewSources compares it with MediaMode.VIDEO.type to choose the video restore
     * path.
     */
    var mediaMode: Int = 0

    /**
     * Denoise outputs discarded by cancelDenoise, keyed by the cancelled FFmpeg session id.
     */
    val cachedResults = LinkedHashMap<Long, File>()

    /**
     * playbackStore is the texture listener of the main video view and duetTextureListener that of
     * the duet view; onCreate attaches them.
     */
    val playbackStore: ProcessSurfaceListener = ProcessSurfaceListener(this, 1)
    val duetTextureListener: ProcessSurfaceListener = ProcessSurfaceListener(this, 0)

    /**
     * Cancelled by cancelJob.
     */
    @JvmField internal var duetJob: Job? = null

    @JvmField
    var currentBackground: String? = null

    var audioLevel: Int = 0
    @JvmField
    var reverbRoomSize: Int = 0
    /**
     * Holds the video_ratio extra, not an audio channel count.
     */
    var channelCount = 0
    /**
     * baseDir is the audio directory holding backing tracks; voiceDirectory is the per-folder
     * voice directory. onCreate sets both.
     */
    internal lateinit var baseDir: String
    internal lateinit var voiceDirectory: String

    /**
     * The request of the export in flight, set by startExportPipeline and cleared by cancelExport.
     * buildExportTelemetry reads it to name the current output.
     */
    internal var exportAnalysis: ExportPipelineRequest? = null
    /**
     * Policy reported in telemetry; while null, the telemetry resolves a fresh policy each time.
     */
    internal var exportSettings: ExportAudioPolicy? = null

    // Builds the side-by-side duet video; gives up after three attempts.
    @JvmName("prepareVideoSource")
    internal fun prepareVideoSource(request: ExportPipelineRequest, attempt: Int, failureReason: String, callback: FileCallback) {
        // Attempts count from the value the caller passes. An attempt above 2 ends the build with
        // the failure reason instead of running FFmpeg.
        if (attempt > 2) {
            callback.onError(failureReason)
            return
        }
        // A leftover file is removed first, so the existence check on completion shows what this
        // run wrote.
        val preparedFile = File(request.duetCombinedVideoPath)
        if (preparedFile.exists()) {
            preparedFile.deleteRecursively()
        }
        // Each input is reset to start at time zero, set to 30 fps, scaled to cover 270x480 and
        // cropped to it. The two are placed side by side into one 540x480 video that ends with the
        // shorter input. Audio is dropped (-an), because the mux step adds the mixed audio.
        val command = "-i " + quotePath(request.duetSourceVideoPath) + " -i " + quotePath(fullVideoPath) +
                " -filter_complex \"[0:v]setpts=PTS-STARTPTS,fps=30,scale=270:480:flags=lanczos:force_original_aspect_ratio=increase,crop=270:480,setsar=1[left];[1:v]setpts=PTS-STARTPTS,fps=30,scale=270:480:flags=lanczos:force_original_aspect_ratio=increase,crop=270:480,setsar=1[right];[left][right]hstack=inputs=2:shortest=1,format=yuv420p[v]\" -map \"[v]\" -an -c:v libx264 -preset veryfast -crf 22 -maxrate 1400k -bufsize 2800k -profile:v high -level:v 4.0 -pix_fmt yuv420p -r 30 -vsync 1 -movflags +faststart -y " +
                quotePath(request.duetCombinedVideoPath)
        logDebug("prepare_video_source attempt=$attempt")
        logDebug(command)
        // The session id is kept so that cancelExport can stop this build.
        ffmpegSessionId = FFmpegKit.executeAsync(command) { session ->
            handleVideoSourceSession(session, request, preparedFile, callback, attempt, failureReason)
        }.sessionId
    }

    /**
     * audioFile is the backing track, voiceFile the voice as resolveVoiceSourceFile picks it
     * (possibly the WAV cache), and deNoiseFile is <base>_denoise.m4a in the voice folder.
     */
    fun buildDenoiseFiles(): PreviewSessionFiles {
        val inputFile = getExportFile()
        val sourceFile = resolveVoiceSourceFile(currentRecording)
        val denoisedFile = File(voiceDirectory, "${fileBaseName}_denoise.m4a")
        return PreviewSessionFiles(inputFile, sourceFile, denoisedFile)
    }

    /**
     * Ignored before a session exists. None turns reverb off before effect code 0 is sent. Custom
     * first pushes the reverb values from the custom seek bars, so effect 5 starts with them.
     */
    override fun onEffectChecked(checkedId: Int) {
        if (!effectsReady) {
            return
        }
        if (checkedId == R.id.rbNone) {
            processingEnableReverb(false)
        }
        selectedEffect = mapRadioToEffect(checkedId)
        if (checkedId == R.id.rbCustom) {
            updateReverbParameters()
        }
        effect(selectedEffect)
    }

    /**
     * All three paths share the base name. For example, base 42 with extension .m4a gives 42.m4a,
     * 42-android-cache.wav and 42-android-cache.json in the voice folder. A null base name gives
     * file names that start directly with the suffix.
     */
    fun getVoiceCachePaths(): VoiceCachePaths {
        val directory = voiceDirectory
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
        val codec = recording?.voiceCodec?.trim()?.lowercase(Locale.US)
        // The cache is considered only for an M4A-stored (fileExt 1) recording whose trimmed,
        // lower-cased codec is alac. When the cache is not valid, the stored voice file is used.
        if (recording != null && recording.fileExt == 1 && codec == "alac") {
            val cachePaths = getVoiceCachePaths()
            if (isVoiceCacheValid(cachePaths, codec)) {
                markVoiceCacheUsed(cachePaths)
                return cachePaths.wavFile
            }
        }
        return defaultFile
    }

    @JvmName("buildUiState")
    internal fun buildExportTelemetry(reason: String): ExportTelemetrySnapshot {
        val policy = exportSettings ?: resolveExportAudioPolicy()
        val stage = exportStage
        val request = exportAnalysis
        val outputPath: String? = if (request == null) {
            null
        } else {
            when (stage) {
                ExportStage.ENCODING_AUDIO -> request.encodedAudioPath
                ExportStage.PREPARING_VIDEO,
                ExportStage.MUXING_VIDEO,
                ExportStage.FINALIZING,
                ExportStage.COMPLETED -> if (includeVideo) request.encodedVideoPath else request.encodedAudioPath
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

    /** The song's audio (the backing track) in the songs folder. */
    fun getExportFile(): File = File(baseDir, "$fileBaseName${MediaFormat.M4A.extension}")

    /**
     * The stored voice file itself, without the ALAC cache lookup that resolveVoiceSourceFile
     * adds.
     */
    fun getVoiceSourceFile(): File {
        return File(voiceDirectory, fileBaseName + fileExtension)
    }

    /**
     * Snapshot for the tabs. The denoise values are the resolved smart mode (4 falls back to 2
     * without smart support), smart availability needs both the flag and runtime support, and the
     * volumes are passed as they stand.
     */
    internal fun buildEffectState(): ProcessTabUiState {
        val smartVadMode = resolveSmartVadMode(denoiseLevel)
        return ProcessTabUiState(
            fadeInMs,
            appliedSeed,
            includeVideo,
            smartVadMode > 0,
            smartVadMode,
            smartVadEnabled && isSmartVadRuntimeSupported(),
            smartVadEnabled,
            voiceVolume,
            musicVolume
        )
    }

    /**
     * Reloads missing preview sources for [recording]. A numeric fileBaseName is used as the
     * remote recording id, and its URL wins over the local one. Without any URL the result is
     * false. A video recording restores through restoreDuetVideoSource; an audio one downloads the
     * backing track only when the plan needs it.
     */
    internal suspend fun restorePreviewSources(recording: RecordingEntity, plan: PreviewSourceRestorePlan): Boolean {
        val recordingId = fileBaseName?.toIntOrNull()
        val remoteRecording: Recording? = if (recordingId != null) {
            suspendCancellableCoroutine { continuation ->
                getViewModel().loadRecording(recordingId) { continuation.resume(it) }
            }
        } else {
            null
        }
        val fallbackUrl = recording.url?.takeUnless { it.isBlank() }
        val url = remoteRecording?.url?.takeUnless { it.isBlank() } ?: fallbackUrl ?: return false
        // The remote recording's song becomes the selected song.
        remoteRecording?.song?.let { getViewModel().selectedSong.value = it }
        if (mediaMode == MediaMode.VIDEO.type) {
            return restoreDuetVideoSource(url, plan)
        }
        if (!plan.requiresAudioSource) {
            return true
        }
        // A duet audio join keeps the URL's own extension; any other recording stores the backing
        // track as M4A.
        val targetFile = if (isDuetAudioJoin()) {
            fileFor(baseDir, fileBaseName, extensionOf(url))
        } else {
            File(baseDir, "$fileBaseName${MediaFormat.M4A.extension}")
        }
        // Other formats under the same base name are removed, so only the restored file remains
        // for later lookups.
        deleteOtherFormats(baseDir, fileBaseName, targetFile.extension)
        val tempFile = File(
            DirectoryUtils.getTmpPath(applicationContext),
            "${fileBaseName ?: ""}-duet-source${extensionOf(url)}"
        )
        // The download goes to a temporary file first and is then restored into the target.
        return AudioSourceRestorer.restoreSource({ logDebug(it) }, tempFile, targetFile, url)
    }

    fun cancelExport() {
        // Stops the export in flight. The ids are read first, the request fields are cleared so
        // late callbacks of this export find themselves stale, the FFmpeg sessions are cancelled,
        // the partial outputs are deleted, and the progress panel is hidden.
        val request = exportAnalysis
        val sessionId = ffmpegSessionId
        exportAnalysis = null
        // Stages of the cancelled export still under way (the mix, an encode) check this request and stop.
        exportRequest = null
        exportSettings = null
        exportStage = ExportStage.IDLE
        ffmpegSessionId = 0L
        exporting = false
        exportActive = false
        audioProcessing = false
        stopExportProgress()
        // Zero means no session, so nothing is cancelled.
        if (sessionId > 0L) {
            FFmpegKit.cancel(sessionId)
        }
        val encodeSessionId = encodeJobId
        encodeJobId = 0L
        if (encodeSessionId > 0L) {
            FFmpegKit.cancel(encodeSessionId)
        }
        if (request != null) {
            // listOfNotNull and distinct let a path named twice be handled once.
            val paths = listOfNotNull(
                request.mixedAudioPath,
                request.encodedAudioPath,
                request.encodedVideoPath,
                request.duetCombinedVideoPath
            ).distinct()
            for (path in paths) {
                val file = File(path)
                if (file.exists()) {
                    file.deleteRecursively()
                }
            }
        }
        val layout: LinearLayout = (viewBinding as PlayerBinding).bottomPanel
        layout.makeGone()
    }

    /**
     * The download at [url] yields the backing audio (written to getExportFile) and, when the plan
     * asks for it, the duet video, which is written to duets/<base>.mp4. On success with the
     * video, duetPath points at that file for the duet player.
     */
    internal suspend fun restoreDuetVideoSource(url: String, plan: PreviewSourceRestorePlan): Boolean {
        val duetsDirectory = DirectoryUtils.getFilesPath(applicationContext) + "/duets"
        DirectoryUtils.ensureDirectory(duetsDirectory)
        val format = MediaFormat.MP4
        val duetVideoFile = File(duetsDirectory, "$fileBaseName${format.extension}")
        val tempFile = File(
            DirectoryUtils.getTmpPath(applicationContext),
            "${fileBaseName ?: ""}-duet-source${format.extension}"
        )
        val restored = AudioSourceRestorer.extractTracks(
            url,
            tempFile,
            getExportFile(),
            duetVideoFile,
            plan.requiresAudioSource,
            plan.requiresDuetVideoSource,
            { logDebug(it) }
        )
        if (restored && plan.requiresDuetVideoSource) {
            duetPath = duetVideoFile.path
        }
        return restored
    }

    // When discarding, the output is remembered under the cancelled session id before it is deleted.
    fun cancelDenoise(discardOutput: Boolean) {
        val sessionId = denoiseJobId
        if (sessionId > 0L) {
            if (discardOutput) {
                outputFile?.let { cachedResults[sessionId] = it }
            }
            FFmpegKit.cancel(sessionId)
        }
        // The queued callbacks are dropped without running, so callers waiting on this job get
        // neither success nor failure.
        denoiseJobId = 0L
        cachedFiles.clear()
        doneJobs.clear()
        if (discardOutput) {
            outputFile?.let { deleteOutputFile(it) }
        }
        outputFile = null
        denoiseJob?.cancel()
        denoiseJob = null
        // Hides the noise progress panel.
        val layout: LinearLayout = (viewBinding as PlayerBinding).leftPanel
        layout.makeInvisible()
    }

    /**
     * Uses the song's link, or asks the view model for an audio stream link for its YouTube id.
     * With neither, the result is false; otherwise the audio is restored into getExportFile
     * through a temporary file.
     */
    suspend fun restoreSongAudio(song: Song): Boolean {
        val link = song.link?.takeUnless { it.isBlank() }
            ?: suspendCancellableCoroutine<String?> { continuation ->
                getViewModel().fetchStreamLink(song.youtubeId ?: "", StreamKind.AUDIO.value) { continuation.resume(it) }
            }
            ?: return false
        val tmpPath = DirectoryUtils.getTmpPath(applicationContext)
        val sourceFile = songSourceFile(tmpPath, fileBaseName, link)
        return AudioSourceRestorer.restoreSource({ logDebug(it) }, sourceFile, getExportFile(), link)
    }

    /**
     * Opens the custom effect panel in place of the tab panels.
     */
    override fun onEffectSettingsClicked() {
        setEffectPanelVisible(true)
    }

    /** The effect panel's confirm button: the custom reverb values are applied and the panel closes. */
    override fun onApply() {
        applyCustomReverb()
        showCustomEffectLayout(false)
    }

    /** The effect panel's bar reads as rhythm (lip-sync offset, ms) on this screen: a step or drag sets the offset. */
    override fun setPitch(i: Int) = onLipSyncOffsetChanged(i)

    /** The effect panel reports the checked effect button's id. */
    override fun onStepChanged(i: Int) {
        onEffectChecked(i)
    }

    /** The legacy noise switch of the volume panel. */
    override fun setEnabled(enabled: Boolean) {
        onDenoiseToggled(enabled)
    }

    /** Music and voice volumes from the volume panel, in that order. */
    override fun setValues(reverbAmount: Int, reverbDamping: Int) {
        musicVolume = reverbAmount
        voiceVolume = reverbDamping
        if (audioProcessing) {
            setVolume(musicVolume, voiceVolume)
        }
    }

    /** Turns denoise off; reinitialize then turns it on again, which prepares the voice anew. */
    override fun reset() {
        onDenoiseToggled(false)
    }

    /**
     * Thin wrappers that give the listeners and the draft code stable names for the methods they
     * call.
     */
    fun cancelNoiseLoad(discardOutput: Boolean) = cancelDenoise(discardOutput)

    fun setEffectPanelVisible(visible: Boolean) = showCustomEffectLayout(visible)

    fun updateReverbParameters() = applyCustomReverb()

    fun reportDeviceInfo() = setCrashlyticsKeys()

    fun joinAbis(abis: Array<String>): String = abis.joinToString(",")

    /** Denoise levels run from 0 (off) to 4 (smart). */
    fun toDenoiseLevel(level: Int): Int = level.coerceIn(0, 4)

    /**
     * The same 0..4 clamp, used by saveDraft on noiseSuppressionLevel: 7 gives 4, and -1 gives 0.
     */
    fun denoiseStrength(level: Int): Int = toDenoiseLevel(level)

    /**
     * Pauses a player only when it reports that it is playing; a missing or stopped player is left
     * alone.
     */
    fun pauseMediaPlayers() {
        videoPlayer?.takeIf { it.isPlaying }?.pause()
        audioPlayer?.takeIf { it.isPlaying }?.pause()
    }

    /** Puts the video players at the engine's position. */
    fun syncSeekPosition() {
        if (audioProcessing) {
            seekPlayersTo(currentMs().toInt())
        }
    }

    /**
     * Does nothing unless the preview plays. The engine pauses first, then the players. The timer
     * stops but keeps the last progress values, so a resumed preview continues from them; the icon
     * returns to play.
     */
    fun pausePreview() {
        if (!previewPlaying) return
        previewPlaying = false
        onPlayPause(false)
        pauseMediaPlayers()
        stopProgressTimer(false)
        (viewBinding as PlayerBinding).closeButton.setImageResource(R.drawable.ic_play_white_30dp)
        logPreviewTelemetry("preview_paused")
    }

    /** Pauses the preview; [rewind] also puts it back at the start. */
    fun stopPlayback(rewind: Boolean = false) {
        pausePreview()
        if (rewind && audioProcessing) {
            // The engine seeks to fraction 0 with the current rhythm offset, and the players go to
            // 0 ms, so audio and video restart together.
            setSeek(0f, currentRhythm.toFloat())
            seekPlayersTo(0)
            previewPositionMs = 0L
        }
    }

    /**
     * FFmpeg statistics of the running session: its encoded time over the recording's length
     * (durationSec) becomes the current stage's share of the export progress, on the main thread.
     * Statistics of any other session, or before the length is known, are ignored.
     */
    fun onFfmpegStatistics(statistics: com.antonkarpenko.ffmpegkit.Statistics) {
        // Statistics from the encode session are matched against encodeJobId; any other session is
        // compared with ffmpegSessionId. Example: a 200 s recording and 50,000 ms encoded give 25,
        // which in the MIXING stage becomes 25 * 55 / 100 = 13%.
        val sessionId = if (statistics.sessionId == encodeJobId) encodeJobId else ffmpegSessionId
        val lengthMs = durationSec * 1000.0
        if (sessionId == 0L || statistics.sessionId != sessionId || lengthMs <= 0.0) return
        val ratio = (statistics.time * 100.0 / lengthMs).toInt()
        runOnUiThread { setProgressPercent(stageProgress(exportStage, ratio)) }
    }

    /**
     * Clamps to 0..100 and shows the result with a percent sign.
     */
    fun setProgressPercent(percent: Int) {
        exportProgress = percent.coerceIn(0, 100)
        (viewBinding as PlayerBinding).scoreText.text = "$exportProgress%"
    }

    /** Drops the export in flight: its jobs, session ids and flags. */
    fun resetState() {
        // The mix coroutine is cancelled before the session ids and flags are cleared.
        mixJob?.cancel()
        mixJob = null
        stopExportProgress()
        encodeJobId = 0L
        exportSessionId = 0L
        exporting = false
        exportBusy = false
        exportPending = false
        exportActive = false
    }

    /** Cancels the preview's restore and voice-swap jobs. */
    fun cancelJob() {
        duetJob?.cancel()
        duetJob = null
        voiceLoadJob?.cancel()
        voiceLoadJob = null
    }

    /**
     * Clears the start time and cancels the progress job together.
     */
    fun stopExportProgress() {
        exportProgressStartedAt = 0L
        exportProgressJob?.cancel()
        exportProgressJob = null
    }

    /**
     * isConverting and the two callbacks belong to a running voice conversion; cancelConversion
     * clears them without calling either callback.
     */
    var isConverting: Boolean = false
    var rhythmOffset: Int get() = appliedSeed; set(value) { appliedSeed = value }
    var onConversionSuccess: (() -> Unit)? = null
    var onConversionFailure: (() -> Unit)? = null
    @JvmField var videoPlayer: MediaPlayer? = null
    /**
     * cancelConversion deletes the partial output. A WAV_CACHE target also removes the cache WAV
     * and its sidecar.
     */
    var conversionOutputFile: File? = null
    var conversionTarget: ConversionTarget? = null
    var audioPlayer: MediaPlayer? = null
    var exportStartedAt: Long = 0L
    var exportJob: Job? = null
    /**
     * Token of the export pipeline allowed to act. startExport sets it, and cancelExportJob sets
     * it to 0, so any running pipeline then holds a token that no longer matches.
     */
    var activeExportToken: Long = 0L
    /**
     * Only grows, so each export gets a token no earlier export had.
     */
    var exportTokenCounter: Long = 0L
    var isTracking: Boolean = false
    /**
     * Guard that makes setCrashlyticsKeys run once per activity.
     */
    var crashlyticsKeysSet: Boolean = false
    @JvmField var isVideoPrepared: Boolean = false
    /**
     * Level read by configureNativeDenoise and saveDraft; setLevel writes denoiseLevel instead.
     */
    @set:JvmName("setNoiseSuppressionLevelValue")
    @JvmField
    var noiseSuppressionLevel: Int = 0
    val baseRhythmOffset: Int get() = audioVolume
    val syncReportEnabled: Boolean get() = autoSyncActive
    var recordedFile: File? = null
    val isNativeEngineLoaded: Boolean get() = audioProcessing
    /**
     * onCreate makes an idle Timer; startPlayback replaces it with a scheduled one;
     * stopProgressTimer cancels it and sets the field to null.
     */
    var progressTimer: Timer? = null
    var progressJob: Job? = null
    /**
     * Set by startExport around its saveDraft call, so that the draft is stored without converting
     * the voice being mixed.
     */
    var skipDraftConversion: Boolean = false
    var isAudioEncoded: Boolean = false
    /**
     * isExportActive compares by identity, so only the very ExportJob instance that was started
     * counts as current.
     */
    var currentExport: ExportJob? = null
    /**
     * Configuration that configureNativeDenoise applies; while null, defaultAudioConfig is used.
     */
    var audioConfig: AudioConfig? = null
    var isFallbackUsed: Boolean = false
    // The draft's voice file as the loaded recording names it (fileBaseName, fileExtension): saveDraft converts and stores it.
    val baseName: String? get() = fileBaseName
    val audioExtension: String get() = fileExtension
    @set:JvmName("setPitchValue")
    var pitch: Int = 0
    val selectedItems: ArrayList<Any?> = ArrayList()
    var customTitle: String = ""
    var selectedImages: ArrayList<Image> = ArrayList()
    var echoLevel: Int = 0
    val syncReportId: String get() = routeKey
    var effectLevel: Int = 0
    /**
     * Last reported progress values; stopProgressTimer(true) sets all three to -1.
     */
    var lastProgressPosition: Int = 0
    var lastProgressDuration: Int = 0
    var lastProgressFraction: Float = 0.0f
    /**
     * Written through setExportState, which also updates the stage text and progress.
     * handleExitRequest and isExportActive read it.
     */
    var exportStage: ExportStage = ExportStage.IDLE

    enum class NormalizationMode {
        NONE,
        NATIVE_NORMALIZE,
        FFMPEG_LOUDNORM
    }

    enum class MasteringMode(val rawValue: Int) {
        MATCH_REALTIME(0),
        PUBLISH_MASTERED(1);

        companion object
    }

    /**
     * DRAFT_ALAC marks saveDraft's WAV-to-ALAC conversion; WAV_CACHE makes cancelConversion also
     * remove the cache pair.
     */
    enum class ConversionTarget {
        DRAFT_ALAC,
        WAV_CACHE
    }

    /** Loads the song of [recording] and applies it; returns false when no song is found. */
    suspend fun loadSongForRecording(recording: RecordingEntity): Boolean {
        // Suspends until the view model's callback delivers the song or null.
        val song = suspendCancellableCoroutine<Song?> { continuation ->
            viewModel.loadSong(recording.songId) { loaded -> continuation.resume(loaded) }
        }
        if (song == null) {
            return false
        }
        viewModel.currentSong.value = song
        return restoreSongAudio(song)
    }

    /**
     * Rewinds the preview and removes the recorded file with its sidecar.
     */
    override fun onRecordingDiscarded() {
        stopPlayback(true)
        val recordedFile = this.recordedFile
        if (recordedFile != null) {
            deleteOutputFile(recordedFile)
        }
    }

    /**
     * [resetValues] also marks the last progress values as unknown (-1).
     */
    fun stopProgressTimer(resetValues: Boolean) {
        val progressTimer = this.progressTimer
        progressTimer?.cancel()
        this.progressTimer = null
        if (resetValues) {
            lastProgressPosition = -1
            lastProgressDuration = -1
            lastProgressFraction = -1.0f
        }
    }

    /**
     * Remixes [job] with arguments from buildMixArguments at the job's sample rate and channel
     * count. The pass is labelled fallback and completes the export with result code 0 on success.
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
     * Stops a voice conversion. The FFmpeg session is cancelled, the partial output is deleted
     * and, for a WAV cache target or when [force] is set, the cache WAV and sidecar go too. The
     * state is then cleared, the callbacks are dropped without running, and the controls take
     * input again.
     */
    fun cancelConversion(force: Boolean) {
        val sessionId = ffmpegSessionId
        if (sessionId > 0L) {
            FFmpegKit.cancel(sessionId)
        }
        val file = conversionOutputFile
        if (file != null && file.exists()) {
            file.deleteRecursively()
        }
        if (force || conversionTarget == ConversionTarget.WAV_CACHE) {
            val paths = getVoiceCachePaths()
            val metadataFile = paths.metadataFile
            val wavCacheFile = paths.wavFile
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
        onConversionSuccess = null
        onConversionFailure = null
        updateUiState()
    }

    /** Cancels the export pipeline job in flight; its token stops being the active one. */
    fun cancelExportJob() {
        exportJob?.cancel()
        exportJob = null
        activeExportToken = 0L
    }

    /**
     * Runs one FFmpeg pass of [job] under [label]. Only a job still current gets the result: a
     * written output completes the export with [resultCode] as the activity result, anything else
     * hands the session output to [onFailure].
     */
    fun runExport(job: ExportJob, arguments: String, label: String, resultCode: Int, onFailure: (String?) -> Any?) {
        logMessage("export_$label $arguments")
        // encodeJobId is overwritten, so statistics and cancellation follow this pass. The
        // completion arrives on an FFmpeg thread and is moved to the main thread.
        encodeJobId = FFmpegKit.executeAsync(arguments) { session ->
            runOnUiThread {
                // A pass whose job was replaced or cancelled, or whose activity is going away, is
                // ignored.
                if (!isExportActive(job)) return@runOnUiThread
                // Success needs both a success return code and an output file on disk.
                if (ReturnCode.isSuccess(session.returnCode) && File(job.outputPath).exists()) {
                    setResult(resultCode)
                    setExportState(ExportStage.COMPLETED)
                } else {
                    onFailure(session.output)
                }
            }
        }.sessionId
    }

    /** Pushes [config]'s noise suppression to the native engine (level 0 turns it off). */
    fun applyAudioConfig(config: AudioConfig) {
        val enabled = config.noiseSuppressionLevel > 0
        setNativeDenoiseRuntimeEnabled(enabled)
        setNoiseSuppressionEnabled(enabled)
        setNoiseSuppressionLevel(config.noiseSuppressionLevel)
    }

    /** The configuration used when no export has set one: the output rate (44.1 kHz if unset), stereo, the chosen denoise level. */
    fun defaultAudioConfig(): AudioConfig =
        AudioConfig(if (outputSampleRate > 0) outputSampleRate else 44100, 2, if (denoiseEnabled) denoiseLevel else 0)

    fun startExport(job: ExportJob) {
        cancelExportJob()
        // Each export gets a new token so stale pipelines can detect they were superseded.
        val token = exportTokenCounter + 1L
        exportTokenCounter = token
        activeExportToken = token
        // Runs on Dispatchers.Default. The block carries the token, so it can tell when a later
        // startExport or a cancel has replaced it.
        exportJob = lifecycleScope.launch(Dispatchers.Default, block = ExportPipelineBlock(token, job, this))
    }

    /**
     * Stores the new offset. The change is reported only when auto sync is on and a route id
     * exists, with its delta from the seed: seed 120 and user value 150 give a delta of 30. The
     * engine gets the offset while a session runs.
     */
    override fun onLipSyncOffsetChanged(value: Int) {
        logMessage(value.toString())
        rhythmOffset = value
        if (syncReportEnabled && !syncReportId.isBlank()) {
            val source = RhythmAction.USER_ADJUSTED
            val offset = rhythmOffset
            sendAutoSyncEvent(source, offset, offset - baseRhythmOffset, "user_adjusted")
        }
        if (isNativeEngineLoaded) {
            setPositionRhythm(rhythmOffset.toFloat())
        }
    }

    /**
     * Stores the current effect settings on the recording, saves it and, for a WAV voice file,
     * converts the voice to an ALAC draft before calling [onDone].
     */
    fun saveDraft(onDone: () -> Unit) {
        val recording = viewModel.recording.value
        if (recording != null) {
            val extension = audioExtension
            val effect = selectedEffect
            val level = effectLevel
            // The custom panel's seek bars: fourth is the reverb mix, fifth the room size, second
            // low, third mid and first high, as in applyCustomReverb and startPreview.
            val mix = binding.micControls.fourthSeekBar.progress
            val roomSize = binding.micControls.fifthSeekBar.progress
            val low = binding.micControls.secondSeekBar.progress
            val mid = binding.micControls.thirdSeekBar.progress
            val high = binding.micControls.firstSeekBar.progress
            val currentPitch = currentTone
            val echo = echoLevel
            // Noise level from noiseSuppressionLevel, clamped to 0..4.
            val strength = denoiseStrength(noiseSuppressionLevel)
            val title = if (!customTitle.isBlank()) customTitle else recording.name
            val items = selectedItems.toList()
            val snapshot = EffectSnapshot(
                extension, effect, level, mix, roomSize, low, mid,
                high, currentPitch, echo, strength, title, items
            )
            val user: User? = SessionManager.currentUser()
            // Without a signed-in user, the draft is stored with user id 0.
            recording.userId = if (user != null) user.id else 0
            // The duration comes from the engine only while a session runs; otherwise the stored
            // value stays.
            if (isNativeEngineLoaded) {
                recording.duration = durationSeconds()
            }
            recording.tone = snapshot.pitch
            recording.effect = snapshot.selectedEffect
            // MetaDraft order: voice volume, music volume, mix, room size, low, mid, high.
            recording.effectCustom = MetaDraft(
                voiceVolume,
                musicVolume,
                snapshot.mix,
                snapshot.roomSize,
                snapshot.low,
                snapshot.mid,
                snapshot.high
            )
            recording.rhythm = rhythmOffset
            val denoise = snapshot.denoiseStrength
            recording.deNoise = denoise > 0
            recording.deNoiseLevel = denoise
            val date = Date()
            val locale = Locale.getDefault()
            // createdAt is now, formatted in the device locale.
            recording.createdAt = formatDate(date, locale)
            val snapshotTitle = snapshot.title
            if (!snapshotTitle.isBlank()) {
                recording.name = snapshotTitle
            }
            if (!selectedImages.isEmpty()) {
                val imageUrls = ArrayList<String>()
                val imageIds = ArrayList<Int>()
                for (image in selectedImages) {
                    imageIds.add(image.id)
                    imageUrls.add(image.image.orEmpty())
                }
                // Joined with Kotlin's default ", " separator, so URL i and id i match by
                // position.
                recording.images = imageUrls.joinToString()
                recording.imageIds = imageIds.joinToString()
            }
            // The row is saved before any conversion, so the settings are stored even when the
            // conversion fails.
            viewModel.saveRecording(recording)
            if (skipDraftConversion) {
                onDone()
                return
            }
            val extensionLower = audioExtension.lowercase(Locale.US)
            val voiceFile = File(voiceDirectory, "$baseName$audioExtension")
            val wavExtension = AudioFormat2.WAV.extension.lowercase(Locale.US)
            // The case-insensitive extension check means a .WAV voice is converted too.
            if (extensionLower == wavExtension && voiceFile.exists()) {
                val m4aFormat = AudioFormat2.M4A
                val draftFile = File(voiceDirectory, "$baseName${m4aFormat.extension}")
                val directory = voiceDirectory
                val name = baseName ?: ""
                val m4aExtension = m4aFormat.extension
                val cacheDraftFile = File(directory, name + m4aExtension)
                val cacheWavFile = File(directory, "$name-android-cache.wav")
                val cacheMetadataFile = File(directory, "$name-android-cache.json")
                // The M4A name gets a new file below, so any WAV cache kept for it would no longer
                // match and is reset.
                resetVoiceCache(VoiceCachePaths(cacheDraftFile, cacheWavFile, cacheMetadataFile))
                if (draftFile.exists()) {
                    draftFile.deleteRecursively()
                }
                val voicePath = voiceFile.path
                val draftPath = draftFile.path
                // Audio-only (-vn) ALAC conversion of the WAV voice; -y overwrites the target.
                val command = "-i " + quotePath(voicePath) + " -vn -c:a alac -y " + quotePath(draftPath)
                val target = ConversionTarget.DRAFT_ALAC
                // The success and failure actions decide the draft's final file; onDone runs from
                // them instead of here.
                val onSuccess = DraftConvertedAction(this, recording, voiceFile, draftFile, onDone)
                val onFailure = DraftFallbackAction(this, recording, voiceFile, onDone, 2)
                logMessage(command)
                // Kept so that cancelConversion can delete a partial draft.
                conversionOutputFile = draftFile
                conversionTarget = target
                ffmpegSessionId = FFmpegKit.executeAsync(
                    command,
                    CallbackHandler(this, draftFile, onSuccess, onFailure, 4)
                ).sessionId
                return
            }
            // A duet invite's leftover WAV goes only here, once no WAV voice is left to convert (a WAV voice is
            // removed by the conversion's success; deleting it first lost the voice).
            if (recording.type == 1) {
                deleteAudioFile(File(voiceDirectory, "$baseName${AudioFormat2.WAV.extension}"))
            }
            // The voice is not a WAV (or is missing): the recording notes its format and its media
            // info is probed before onDone runs.
            finishSave(recording, voiceFile, normalizeExtension(audioExtension), onDone)
            return
        }
        // Without a loaded recording, nothing is saved and onDone runs at once.
        onDone()
    }

    /**
     * Cancels the pipeline job and clears the per-export state, so the next export starts from
     * IDLE.
     */
    fun resetExportState() {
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
        if (crashlyticsKeysSet) {
            return
        }
        // FirebaseApp.getInstance throws when Firebase was not initialised; a missing Crashlytics
        // component throws the NullPointerException below.
        val crashlytics = FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java)
            ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
        val manufacturer: String? = Build.MANUFACTURER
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

    /**
     * Removes [file] and its JSON sidecar, which metadataFileFor names: 42_denoise.m4a pairs with
     * 42_denoise.json.
     */
    fun deleteOutputFile(file: File) {
        if (file.exists()) {
            file.deleteRecursively()
        }
        val metadataFile = metadataFileFor(file)
        if (metadataFile.exists()) {
            metadataFile.delete()
        }
    }

    /**
     * Negative targets are clamped to 0. On API 26 and later the seek goes through
     * MediaPlayerCompat; older devices use MediaPlayer.seekTo(int).
     */
    fun seekPlayersTo(position: Int) {
        var target = position
        if (target < 0) {
            target = 0
        }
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

    /**
     * Unlike pausePreview, this also resets the last progress values, for a stop rather than a
     * pause.
     */
    fun stopProgressTracking() {
        val progressJob = this.progressJob
        progressJob?.cancel()
        this.progressJob = null
        stopProgressTimer(true)
        isTracking = false
    }

    /**
     * Sends the custom reverb to the engine while a session runs. Mix and room size go raw, and
     * low, mid and high are scaled as progress / 20 + 1: 0 gives 1.0, 20 gives 2.0 and 40 gives
     * 3.0.
     */
    fun applyCustomReverb() {
        if (isNativeEngineLoaded) {
            processingCustomReverb(
                binding.micControls.fourthSeekBar.progress,
                binding.micControls.fifthSeekBar.progress,
                binding.micControls.secondSeekBar.progress / 20f + 1.0f,
                binding.micControls.thirdSeekBar.progress / 20f + 1.0f,
                binding.micControls.firstSeekBar.progress / 20f + 1.0f
            )
        }
    }

    /**
     * Puts the custom reverb values a draft restored into the custom panel's seek bars, the ones
     * [applyCustomReverb] and [saveDraft] read (mix, room size, low, mid, high), as [startPreview] does.
     */
    fun refreshEffectControls() {
        // denoiseLevel2 and isMutedStateKey hold the reverb mix and room size; the seek bar
        // listeners that startPreview attaches write them.
        binding.micControls.fourthSeekBar.progress = denoiseLevel2
        binding.micControls.fifthSeekBar.progress = isMutedStateKey
        binding.micControls.secondSeekBar.progress = reverbLow
        binding.micControls.thirdSeekBar.progress = reverbMid
        binding.micControls.firstSeekBar.progress = reverbHigh
    }

    /**
     * Sets up the engine's noise suppression for a new session. The 32-bit smart experiment is
     * turned off, and the configuration (or the default) is applied. With denoise off, suppression
     * and its runtime are turned off. Otherwise the runtime is enabled, the VAD model files are
     * made available, and the level from noiseSuppressionLevel is applied.
     */
    fun configureNativeDenoise() {
        setSmartVad32BitExperimentEnabled(false)
        val config = this.audioConfig
        applyAudioConfig(config ?: defaultAudioConfig())
        if (!denoiseEnabled) {
            setNativeDenoiseRuntimeEnabled(false)
            setNoiseSuppressionEnabled(false)
            setNoiseSuppressionLevel(0)
            return
        }
        setNativeDenoiseRuntimeEnabled(true)
        // Both models are copied out of the raw resources on first use; the engine gets the v5
        // model as primary and the other as fallback.
        setVadModelPaths(
            extractRawResourceToFile(R.raw.silero_vad_v5, "silero_vad_v5.onnx"),
            extractRawResourceToFile(R.raw.silero_vad, "silero_vad.onnx")
        )
        if (!denoiseEnabled) {
            setNoiseSuppressionEnabled(false)
            setNoiseSuppressionLevel(0)
            return
        }
        setNoiseSuppressionEnabled(noiseSuppressionLevel > 0)
        setNoiseSuppressionLevel(noiseSuppressionLevel)
    }

    /**
     * The custom panel and the tab panels swap places. The tab panel turns INVISIBLE rather than
     * GONE, so the layout keeps its space, and whichever panel is hidden is disabled recursively
     * so it takes no touches.
     */
    fun showCustomEffectLayout(visible: Boolean) {
        binding.micControls.controlsLayout.visibility = if (visible) View.VISIBLE else View.GONE
        binding.rightPanel.visibility = if (visible) View.INVISIBLE else View.VISIBLE
        val layout: LinearLayout = binding.rightPanel
        setEnabledRecursive(layout, !visible)
        val customLayout: RelativeLayout = binding.micControls.controlsLayout
        setEnabledRecursive(customLayout, visible)
    }

    /**
     * Fits the video into the view through a transform matrix from ScaleMatrices; a missing player
     * gives a video size of 0.
     */
    fun updateVideoTransform() {
        if (videoPlayer != null) {
            val viewWidth = binding.videoView.width.toFloat()
            val viewHeight = binding.videoView.height.toFloat()
            val player = videoPlayer
            val videoWidth = if (player != null) player.videoWidth.toFloat() else 0.0f
            val player1 = videoPlayer
            val matrix: Matrix = ScaleMatrices.createScaleMatrix(
                2,
                viewWidth,
                viewHeight,
                videoWidth,
                if (player1 != null) player1.videoHeight.toFloat() else 0.0f
            )
            binding.videoView.setTransform(matrix)
        }
    }

    /**
     * Current only while the activity lives, [job] is the very job started, and the stage has left
     * IDLE.
     */
    fun isExportActive(job: ExportJob): Boolean {
        return !isFinishing && !isDestroyed && currentExport === job && exportStage != ExportStage.IDLE
    }

    /**
     * Rewinds, removes the recorded output, and rebuilds the preview only when asked to and
     * denoise is off.
     */
    override fun reprocessDenoise(restart: Boolean) {
        stopPlayback(true)
        val recordedFile = this.recordedFile
        if (recordedFile != null) {
            deleteOutputFile(recordedFile)
        }
        if (restart && !denoiseEnabled) {
            restartProcessing(true)
        }
    }

    /**
     * Selects which callback slot startVoicePreview fills: previewCallback or exportCallback.
     */
    enum class ExportMode {
        PREVIEW,
        EXPORT
    }

    /**
     * Set while startVoicePreview decodes the WAV cache; a second call during that decode only
     * replaces its callback.
     */
    @JvmField var isExporting = false

    /**
     * Semitone shift from the current_tone extra, sent with setTone in startPreview and saved with
     * the draft.
     */
    var currentTone = 0

    @JvmField var previewCallback: (() -> Unit)? = null

    lateinit var firebaseAnalytics: FirebaseAnalytics

    @JvmField var exportCallback: (() -> Unit)? = null

    /**
     * The WAV cache being decoded and its format, set when the decode starts.
     */
    var cacheOutputFile: File? = null

    var cacheFormat: IntermediateFormat? = null

    /**
     * Session of the audio encode, the mux or runExport's pass. Statistics from it drive the
     * export progress, cancelExport cancels it, and handleExitRequest treats a value above 0 as
     * work in progress.
     */
    @JvmField
    var encodeJobId: Long = 0L

    var denoiseOutputFile: File? = null

    /**
     * mixingDone, encodingDone and muxingDone are reset to false when startExport begins a new
     * export.
     */
    var encodingDone = false

    /**
     * Voice of the current preview, set by startPreview; startExport reads it, so a preview must
     * have been set up first.
     */
    lateinit var fileVoice: File

    var mixingDone = false

    /**
     * The request that the export callbacks check through isCurrentRequestActive; clearing it
     * makes them stand down.
     */
    var exportRequest: ExportPipelineRequest? = null

    /** True while [request] is still the export in flight, in an activity that is neither finishing nor destroyed. */
    fun isCurrentRequestActive(request: ExportPipelineRequest): Boolean =
        !isFinishing && !isDestroyed && exportRequest === request

    var exportPolicy: ExportAudioPolicy? = null

    var muxingDone = false

    @JvmField val layoutId: Int = R.layout.process_activity

    /**
     * Base name from the file_name extra, used for every derived file name. When numeric, it is
     * the remote recording id in restorePreviewSources.
     */
    @JvmField var fileBaseName: String? = null

    /**
     * The recording's video folder; the duet combine video and the thumbnail are written there.
     */
    @JvmField
    var folderDir: String? = null

    /**
     * Becomes the request's duetSourceVideoPath; null gives an empty path.
     */
    var exportInputPath: String? = null

    @JvmField
    var cacheDirPath: String? = null

    /**
     * Auto sync route key from the launch extras. Telemetry hashes it, and a blank key stops
     * events from being sent.
     */
    @JvmField
    var routeKey: String = ""

    /**
     * Success callbacks waiting for the running denoise job, each given the output file.
     */
    val cachedFiles: ArrayList<(File) -> Unit> = ArrayList()

    /**
     * Failure callbacks waiting for the same job; onDenoiseFinished or cancelDenoise empties both
     * lists.
     */
    val doneJobs: ArrayList<() -> Unit> = ArrayList()

    /**
     * Sends a throttled sing_auto_sync analytics event and a log line about a rhythm change.
     */
    fun sendAutoSyncEvent(
        action: RhythmAction,
        valueMs: Int,
        deltaMs: Int,
        actionKey: String,
    ) {
        // The route's measured start latency gives the sample count; without stats it is 0.
        val stats = KaraokeTimingHelper().getStartLatency(routeKey)
        val sampleCount = stats?.sampleCount ?: 0
        // 32-bit FNV-1a over the UTF-8 bytes, written as 8 hex digits
        val hashText: (String) -> String = audioCutFields@{ text ->
            if (text.isEmpty()) return@audioCutFields "none"
            var hash = 0x811C9DC5L
            for (b in text.encodeToByteArray()) {
                hash = hash xor (b.toLong() and 0xFF)
                hash = (hash * 0x01000193L) and 0xFFFFFFFFL
            }
            hash.toString(16).padStart(8, '0')
        }

        // The throttle entry is read and replaced under the registry's lock, so concurrent callers
        // cannot count the same step twice.
        val event = synchronized(SharedRegistry.registry) {
            if (routeKey.isBlank()) return@synchronized null
            // Values are kept within ±500 ms: 620 is reported as 500.
            val clampedValueMs = valueMs.coerceIn(-500, 500)
            val clampedDeltaMs = deltaMs.coerceIn(-500, 500)

            val routeHash = hashText(routeKey)
            // A separate throttle entry exists for each screen, action and route.
            val mapKey = "process|${action.rawValue}|$routeHash"
            val now = System.currentTimeMillis()

            val state = SharedRegistry.registry[mapKey] as ThrottleState? ?: ThrottleState(0, 0L, clampedValueMs)
            val nextCount = state.count + 1
            // A change of 15 ms or more against the last reported value counts as a jump.
            val valueJump = abs(clampedValueMs - state.lastValueMs) >= 15
            // The first two events, a value jump or 10 s of quiet are reported; the rest only counted
            val shouldEmit =
                nextCount == 1 || nextCount == 2 || valueJump || now - state.lastEmitAtMs >= 10_000L
            // When suppressed, the count still rises but the last emit time and value stay.
            // Example: events 1 and 2 are sent; event 3 moving from 100 to 105 within 10 s is held
            // back; event 4 at 120 is sent, since it is 20 away from the reported 100.
            val nextState = if (shouldEmit) {
                ThrottleState(nextCount, now, clampedValueMs)
            } else {
                ThrottleState(nextCount, state.lastEmitAtMs, state.lastValueMs)
            }
            SharedRegistry.registry[mapKey] = nextState
            if (shouldEmit) {
                RhythmTelemetryEvent(
                    action,
                    "process",
                    routeHash,
                    clampedValueMs,
                    sampleCount.coerceAtLeast(0),
                    clampedDeltaMs,
                    nextCount
                )
            } else {
                null
            }
        } ?: return

        // analytics is assigned in onCreate; before that this throws.
        analytics!!.logEvent("sing_auto_sync") {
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

    /**
     * A duet join recorded as audio.
     */
    fun isDuetAudioJoin(): Boolean {
        return singType == DuetMode.DUET_JOIN.type && audioFormat == StreamKind.AUDIO.value
    }

    /**
     * Gives [onSuccess] a denoised copy of [inputFile]. A valid earlier output is reused;
     * otherwise one FFmpeg job runs for all queued callers.
     */
    fun prepareDenoisedVoice(
        inputFile: File,
        outputFile: File,
        onSuccess: (File) -> Unit,
        onFailure: () -> Unit,
    ) {
        // Reuse needs a non-empty output no older than its input, and then a sidecar that matches.
        if (outputFile.exists() &&
            outputFile.length() > 0L &&
            outputFile.lastModified() >= inputFile.lastModified()
        ) {
            val metadataFile = metadataFileFor(outputFile)
            // A missing or unreadable sidecar gives null and so counts as invalid.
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
            // A stale or unmatched output is removed before the new job.
            deleteOutputFile(outputFile)
        } else {
            deleteOutputFile(outputFile)
        }
        (viewBinding as PlayerBinding).subtitleText.text =
            getString(R.string.txt_noise_loading, 0.coerceIn(0, 100))
        (viewBinding as PlayerBinding).leftPanel.makeVisible()
        // Callbacks are queued before the running-job check, so a caller arriving while a job runs
        // is served by that job's result.
        cachedFiles.add(onSuccess)
        doneJobs.add(onFailure)
        if (denoiseJobId > 0L) {
            return
        }
        deleteOutputFile(outputFile)
        val inputPath = quotePath(inputFile.path)
        val outputPath = quotePath(outputFile.path)
        // A saved model name (stored as JSON) selects an RNNoise model for ffmpeg's arnndn filter.
        // It is copied once from the app's assets into the model directory; a missing asset makes
        // open throw.
        val savedModelJson = AppPrefs.preferences.getString("noise_model", null)
        val savedModel = AppUtils.fromJson(String::class.java, AppUtils.createGson(), savedModelJson)
        val command: String
        if (savedModel != null) {
            val modelFileName = "$savedModel.rnnn"
            val modelDirectory = getModelDirectory(applicationContext)
            val modelFile = File(modelDirectory, modelFileName)
            if (!modelFile.exists()) {
                assets.open("models/$modelFileName").use { input ->
                    FileOutputStream(modelFile).use { output ->
                        copyStream(input, output)
                    }
                }
            }
            // arnndn at 44.1 kHz, mono output, overwriting the target.
            command = buildString {
                append("-i ")
                append(inputPath)
                append(" -ar 44100 -af arnndn=m=")
                append(modelFile.path)
                append(" -ac 1 -y ")
                append(outputPath)
            }
        } else {
            // Without a model, a stored filter command is used, or ffmpeg's afftdn denoiser as the
            // default; the output is still mono.
            val fallbackJson = AppPrefs.preferences.getString("de_noise_command", null)
            val fallbackCommand = AppUtils.fromJson(String::class.java, AppUtils.createGson(), fallbackJson)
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
        // The output file is remembered while the job runs.
        denoiseOutputFile = outputFile
        // Completion arrives on an FFmpeg thread and is handled on the main thread.
        denoiseJobId = FFmpegKit.executeAsync(
            command,
            { session -> runOnUiThread { onDenoiseFinished(session, outputFile, inputFile) } }
        ).sessionId
    }

    /**
     * Ends the denoise job that prepareDenoisedVoice started. A good output gets the sidecar that
     * lets it be reused for the same input and goes to every queued success callback; otherwise it
     * is deleted and the failure callbacks run.
     */
    fun onDenoiseFinished(session: FFmpegSession, outputFile: File, inputFile: File) {
        denoiseJobId = 0L
        denoiseOutputFile = null
        (viewBinding as PlayerBinding).leftPanel.makeInvisible()
        // Copies are taken and the lists cleared before any callback runs, so a callback may queue
        // a new job without its own entry being run again.
        val onSuccess = ArrayList(cachedFiles)
        val onFailure = ArrayList(doneJobs)
        cachedFiles.clear()
        doneJobs.clear()
        // Success needs a success return code and a non-empty output.
        if (ReturnCode.isSuccess(session.returnCode) && outputFile.exists() && outputFile.length() > 0L) {
            // The sidecar records the fields prepareDenoisedVoice checks (cache version 2, the
            // source path, length and modification time), so a later call reuses this output until
            // the input changes.
            metadataFileFor(outputFile).writeText(
                JSONObject()
                    .put("cacheVersion", 2)
                    .put("sourcePath", inputFile.path)
                    .put("sourceLength", inputFile.length())
                    .put("sourceLastModified", inputFile.lastModified())
                    .toString()
            )
            onSuccess.forEach { it(outputFile) }
        } else {
            deleteOutputFile(outputFile)
            onFailure.forEach { it() }
        }
    }

    fun isReadyToStart(): Boolean {
        return !cancelled && denoiseEnabled
    }

    /**
     * Makes sure the voice is ready to play, then calls [callback]. Only an ALAC draft (fileExt 1,
     * codec alac, draft present) needs the WAV cache; every other recording calls back at once. A
     * valid cache is marked used and calls back; otherwise the draft is decoded, and the callback
     * waits in the slot for [mode].
     */
    fun startVoicePreview(recording: RecordingEntity, mode: ExportMode, callback: () -> Unit) {
        currentRecording = recording
        val normalizedCodec = recording.voiceCodec?.trim()?.lowercase(Locale.US)
        val voiceFiles = getVoiceCachePaths()
        val wavFile = voiceFiles.wavFile
        val draftFile = voiceFiles.draftFile
        if (recording.fileExt != 1 || normalizedCodec != "alac" || !draftFile.exists()) {
            callback()
            return
        }
        if (isVoiceCacheValid(
                voiceFiles,
                normalizedCodec
            )
        ) {
            markVoiceCacheUsed(
                voiceFiles
            )
            callback()
            return
        }
        when (mode) {
            ExportMode.PREVIEW -> previewCallback = callback
            ExportMode.EXPORT -> exportCallback = callback
        }
        // A decode already runs; the callback stored above replaces the waiting one, and this call
        // starts nothing new.
        if (isExporting) {
            return
        }
        isExporting = true
        // A running preview is paused before its cache files are replaced.
        if (audioProcessing) {
            stopPlayback()
        }
        // Old cache files are cleared, and the progress display restarts from 0.
        resetVoiceCache(voiceFiles)
        currentSecond = 0
        normalizeProgressPercent = 0
        showPrepareProgress(0)
        (viewBinding as PlayerBinding).rankText.makeVisible()
        // The first audio stream is decoded to 16-bit PCM WAV, video is dropped, and the target is
        // overwritten.
        val command = buildString {
            append("-i ")
            append(quotePath(draftFile.path))
            append(" -vn -map 0:a:0 -c:a pcm_s16le -y ")
            append(quotePath(wavFile.path))
        }
        val format = IntermediateFormat.WAV_CACHE
        val prepareMode = ProcessCleanupTask(voiceFiles, this, 0)
        val prepareFailureAction = ProcessCleanupTask(voiceFiles, this, 1)
        logMessage(command)
        cacheOutputFile = wavFile
        cacheFormat = format
        // The cleanup tasks built above run on completion; the session id is kept so that
        // cancelConversion can stop it.
        ffmpegSessionId = FFmpegKit.executeAsync(
            command,
            CallbackHandler(this, wavFile, prepareMode, prepareFailureAction, 4)
        ).sessionId
    }

    fun showLoginForm() {
        // Shows the login dialog fragment under the LoginForm tag.
        LoginFragment.newInstance(0).show(supportFragmentManager, "LoginForm")
    }

    override fun getLayoutId(): Int {
        return layoutId
    }

    /**
     * Runs encode command [index] of [commands] into the request's encoded audio path. Past the
     * last command, [onComplete] gets null. [label] plus the command tag names the attempt in the
     * log, for example plain_aac.
     */
    fun encodeAudio(
        request: ExportPipelineRequest,
        commands: List<TaggedCommand>,
        label: String,
        index: Int,
        onComplete: (File?) -> Unit,
    ) {
        if (index >= commands.size) {
            onComplete(null)
            return
        }
        val taggedCommand = commands[index]
        val command = taggedCommand.command
        val attemptName = label + "_" + taggedCommand.tag
        val nextAttempt = EncodeListener(index, commands, this, request, label, onComplete)
        val outputFile = File(request.encodedAudioPath)
        // A leftover file is removed, so the existence check on completion shows this attempt's
        // output.
        if (outputFile.exists()) {
            outputFile.deleteRecursively()
        }
        logMessage("encode_audio $attemptName")
        encodeJobId = FFmpegKit.executeAsync(
            command,
            CallbackHandler(this, request, outputFile, nextAttempt)
        ).sessionId
    }

    /**
     * Starts an export of the current preview. It saves the draft, resolves the policy, builds the
     * request paths, resets the per-export state, pushes the native settings, stops the preview,
     * locks the controls and starts the pipeline. Without the voice file nothing happens.
     */
    fun startExport() {
        val voiceFile = fileVoice
        if (!voiceFile.exists()) {
            return
        }
        // The mix settings go with the draft that the post screen posts; the voice being mixed is left as it is.
        skipDraftConversion = true
        // The callback resets the flag once the draft save ends.
        saveDraft { skipDraftConversion = false }
        val policy = resolveExportAudioPolicy()
        val bitrateKbps = policy.bitrateKbps
        val requestedCodec = policy.requestedCodec
        val codec = policy.codec
        this.exportPolicy = policy
        analytics!!.logEvent("mixed_audio") {
            val song = viewModel.song.value
            param("song_name", song?.name.toString())
            param("export_audio_requested_codec", requestedCodec.rawValue)
            param("export_audio_codec", codec.rawValue)
            param("export_audio_bitrate_kbps", bitrateKbps.toLong())
        }
        // For example, cacheDirPath /p/f and base 42 give the mix /p/f/42.wav, the encoded audio
        // /p/f/42 plus the codec's extension, and the video /p/f/42.mp4. The combine video and
        // thumbnail go in folderDir.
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
            exportInputPath.orEmpty(),
            thumbnailPath,
            policy
        )
        // Any earlier pipeline job is cancelled before the new export's flags are set.
        resetExportState()
        exportStage = ExportStage.IDLE
        encodeJobId = 0L
        mixingDone = false
        encodingDone = false
        muxingDone = false
        // The native engine must have the export settings before the mix starts.
        applyExportAudioSettings(policy)
        val locale = Locale.US
        logMessage(
            "export_policy mode=${policy.mode.name} requestedCodec=${requestedCodec.rawValue}" +
                    " codec=${codec.rawValue} bitrate=${bitrateKbps}k loudnorm=${policy.loudnormEnabled}" +
                    " gainOwner=${resolveNormalizeMode(policy).name}" +
                    " targetLufs=${String.format(locale, "%.1f", policy.targetLufs)}" +
                    " muxAudioCopy=${policy.muxAudioCopyEnabled}"
        )
        // exportPolicy was just set, so the fallback resolve does not run here.
        val currentPolicy = exportPolicy ?: resolveExportAudioPolicy()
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
                append(currentMode == MasterMode.PUBLISH_MASTERED && currentPolicy.loudnormEnabled)
                append(" muxAudioCopy=")
                append(currentPolicy.muxAudioCopyEnabled)
                append(" targetLufs=")
                append(String.format(locale, "%.1f", currentPolicy.targetLufs))
            }
        )
        // The preview session stops before the export mix begins.
        stopNativePreview()
        updateControlsForExport()
        val animation = AnimationUtils.loadAnimation(applicationContext, R.anim.fade_in)
        (viewBinding as PlayerBinding).bottomPanel.startAnimation(animation)
        (viewBinding as PlayerBinding).bottomPanel.makeVisible()
        (viewBinding as PlayerBinding).scoreText.makeVisible()
        (viewBinding as PlayerBinding).avatarImage.makeInvisible()
        exportProgress = 0
        setProgressPercent(0)
        (viewBinding as PlayerBinding).timerText.text = getString(R.string.message_processing)
        // The voice stage shows its text and progress; the pipeline then moves to MIXING.
        setExportState(ExportStage.PREPARING_VOICE)
        val request = exportRequest
        if (request != null) {
            startExportPipeline(request)
        }
    }

    /**
     * Starts the export of [request] under a new pipeline id (kept in durationMs, which the mix
     * stages compare): the native mix runs off the main thread and reports back on it.
     */
    fun startExportPipeline(request: ExportPipelineRequest) {
        // For example, if the last pipeline had id 3, this one gets 4, and a mix still carrying 3
        // can see that it was replaced.
        val pipelineId = durationMs + 1L
        durationMs = pipelineId
        exportAnalysis = request
        mixJob = lifecycleScope.launch(Dispatchers.IO) { nativeMixExportCoroutine(request, pipelineId) }
    }

    /**
     * Set once an export has transcoded an MP3 backing track to M4A after a failed mix
     * (AudioMixCoroutine), so that transcode is tried only once.
     */
    @JvmField
    var cancelled2: Boolean = false

    /**
     * Encodes the mixed audio of [request] without loudness normalisation: the path when ffmpeg's
     * loudnorm does not own the export gain, and the fallback when its analysis pass failed.
     */
    fun retryWithFallback(request: ExportPipelineRequest) = encodeMixedAudio(request, null)

    /**
     * Encodes request.mixedAudioPath into request.encodedAudioPath with the policy's codec and
     * bitrate at 44.1 kHz stereo, through [audioFilter] (an ffmpeg -af chain) when one is given.
     * The encode result goes on through encodeAudio; when every attempt has failed the export
     * fails.
     */
    fun encodeMixedAudio(request: ExportPipelineRequest, audioFilter: String?) {
        val policy = request.audioPolicy
        // Video streams are dropped (-vn); the filter chain, when given, is quoted as a single -af
        // argument.
        val input = "-i " + quotePath(request.mixedAudioPath) + " -vn" +
                (if (audioFilter != null) " -af \"$audioFilter\"" else "")
        val output = " -ar 44100 -ac 2 -y " + quotePath(request.encodedAudioPath)
        val commands = when (policy.codec) {
            AudioCodec.M4A -> listOf(
                TaggedCommand("aac", "$input -c:a aac -b:a ${policy.bitrateKbps}k -movflags +faststart$output"),
                // Without the moov move, for builds whose muxer rejects faststart.
                TaggedCommand("aac_plain", "$input -c:a aac -b:a ${policy.bitrateKbps}k$output"),
            )
            AudioCodec.MP3 -> listOf(TaggedCommand("mp3", "$input -c:a libmp3lame -b:a ${policy.bitrateKbps}k$output"))
        }
        // The label shows whether loudnorm was used. A null file means every command failed and
        // the export fails; a produced file needs nothing further here.
        encodeAudio(request, commands, if (audioFilter != null) "loudnorm" else "plain", 0) { file ->
            if (file == null) {
                onExportFailed("C\u00f3 l\u1ed7i x\u1ea3y ra. Vui l\u00f2ng x\u1eed l\u00fd l\u1ea1i.")
            }
        }
    }

    /**
     * Attempt [attempt] of muxing with video candidate [candidateIndex]: after two attempts the next
     * candidate is tried; with every candidate used up, the partial output is removed and the
     * export fails.
     */
    fun tryMuxCandidate(
        request: ExportPipelineRequest,
        candidates: ArrayList<String>,
        candidateIndex: Int,
        label: String,
        outputPath: String,
        commands: List<TaggedCommand>,
        attempt: Int,
    ) {
        if (candidateIndex >= candidates.size) {
            File(outputPath).takeIf { it.exists() }?.deleteRecursively()
            onExportFailed("Gh\u00e9p video th\u1ea5t b\u1ea1i sau khi th\u1eed l\u1ea1i.")
            return
        }
        if (attempt > 2) {
            // The next candidate starts again at attempt 1.
            tryMuxCandidate(request, candidates, candidateIndex + 1, label, outputPath, commands, 1)
            return
        }
        runMuxCommand(request, candidates, candidateIndex, label, outputPath, commands, attempt, 0)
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
        // Each command starts from an empty output path.
        if (outputFile.exists()) {
            outputFile.deleteRecursively()
        }
        logMessage(
            "mux_video attempt=$attempt candidate=${candidates[candidateIndex]} tag=${taggedCommand.tag}"
        )
        // The listener gets the full position (candidate, attempt, command index) so the next step
        // can continue from it.
        encodeJobId = FFmpegKit.executeAsync(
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

    /**
     * Last probe result from probeMediaInfo, written from an IO thread.
     */
    var mediaInfo: MediaInfo? = null
    /**
     * Set in onCreate; startExport and sendAutoSyncEvent read it with !!.
     */
    @JvmField var analytics: FirebaseAnalytics? = null
    @get:JvmName("isResumedFlag")
    var isResumed: Boolean = false
    @get:JvmName("exportFileValue")
    var exportFile: File? = null
    var previewTask: TaskHandle? = null
    @JvmField
    var isEffectEnabled: Boolean = false
    var exportStarted: Boolean = false
    var draftSaved: Boolean = false
    var videoCreated: Boolean = false
    /**
     * Backing track of the current preview, set by startPreview, which checks whether it was set
     * before comparing paths.
     */
    lateinit var fileAudio: File
    /**
     * denoiseLevel2, isMutedStateKey and reverbLow/Mid/High hold the custom reverb mix, room size
     * and band values that the custom seek bars last set.
     */
    @JvmField
    var denoiseLevel2: Int = 0
    @JvmField
    var isMutedStateKey: Int = 0
    var duetVideoFile: File? = null
    @JvmField
    var reverbLow: Int = 0
    @JvmField
    var reverbMid: Int = 0
    /**
     * Native output sample rate read from AudioManager when a session starts; defaultAudioConfig
     * uses it.
     */
    var outputSampleRate: Int = 0
    @JvmField
    var reverbHigh: Int = 0
    /**
     * cancelRequested and inputReady make startPreview attach its listeners once per activity.
     */
    var cancelRequested: Boolean = false
    var inputReady: Boolean = false
    /**
     * True while startPreview writes the reverb bars itself; startPlayback and loadVoiceFile clear
     * it.
     */
    var denoiseSwitching: Boolean = false
    /**
     * Length in seconds from the duration extra, refreshed from the engine when playback starts.
     * onFfmpegStatistics divides by it, so 0 turns progress off.
     */
    var durationSec: Int = 0
    var exportTask: TaskHandle? = null
    var syncTask: TaskHandle? = null
    /**
     * Holds the is_from_draft extra; onCreate copies it into isFromDraft.
     */
    var duetTextureListenerEnabled: Boolean = false
    var pendingAction: ProcessActivityAction? = null
    var recordingEntityId: Long = 0L
    val baseValue: Int = 0
    @JvmField var audioPath: String? = null
    /**
     * Duet source video: the file in the duets folder when it exists, else the one in the audio
     * directory. restoreDuetVideoSource can repoint it; preparePreviewPlayer plays it.
     */
    var duetPath: String? = null
    var recordingDir: String? = null
    var outputName: String? = null
    @JvmField
    var voiceVolume: Int = 0
    /**
     * -1 when a session starts, 0 after a rewind or a missing source.
     */
    @JvmField
    var previewPositionMs: Long = 0L

    fun startPreview(paths: PreviewSessionFiles) {
        // The native session is restarted unless it already runs on the same pair of files.
        val isNewFiles = !(audioProcessing &&
                this::fileAudio.isInitialized &&
                this::fileVoice.isInitialized &&
                fileAudio.path == paths.audioFile.path &&
                fileVoice.path == paths.voiceFile.path)

        // The paths are recorded on every call, even when the session is kept.
        fileAudio = paths.audioFile
        fileVoice = paths.voiceFile
        duetVideoFile = paths.deNoiseFile

        if (isDuetAudioJoin()) {
            logMessage("[ProcessActivity][duet_audio] preview_source codec=${fileAudio.extension} path=${fileAudio.path}")
        }

        if (isNewFiles) {
            stopPlayback() //On pause le player actuel

            // The native settings are applied before processingAudio, so the new session starts
            // with them.
            applyNativeSettings()
            logProcessAudioEvent("preview_native_configured")

            val mAudioManager = getSystemService(AUDIO_SERVICE) as AudioManager
            // The engine is opened at the device's native output rate and buffer size.
            val nativeSampleRateString = mAudioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE)
            val nativeBuffer = mAudioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER)
            outputSampleRate = nativeSampleRateString.toInt()
            val framesPerBuffer = nativeBuffer.toInt()

            // Both volumes are passed at start; offset and length 0 are passed for both files.
            processingAudio(
                outputSampleRate, framesPerBuffer,
                paths.audioFile.path,
                paths.voiceFile.path,
                musicVolume, voiceVolume, 0, 0
            )
            audioProcessing = true
            logProcessAudioEvent("preview_session_started")

            isPlayerReady = false
            isEffectEnabled = true
            // isPlayerReady false makes the first startPlayback start both players without a prior
            // sync.
            previewPositionMs = -1

            logPreviewTelemetry("preview_started")
            resumePlaybackIfReady()

        }

        // Listeners are attached only once.
        if (!cancelRequested) {
            getViewBinding().seekBar.setOnSeekBarChangeListener(ProcessSeekBarListener(this))
            getViewBinding().closeButton.setOnClickListener(ProcessClickListener(this, 1))
            getViewBinding().nameText.setOnClickListener(ProcessClickListener(this, 2))

            cancelRequested = true
        }

        if (!audioProcessing) return
        // The session runs: effect choices (onEffectChecked) reach it from here on.
        effectsReady = true

        setTone(currentTone)
        if (audioProcessing) {
            // Positional order: mix from denoiseLevel2, room size from isMutedStateKey, then low,
            // mid and high.
            val volume = CustomEffectUiState(
                denoiseLevel2,
                isMutedStateKey,
                reverbLow,
                reverbMid,
                reverbHigh
            )
            // The flag covers the programmatic writes below; finally clears it even if a write
            // throws.
            denoiseSwitching = true
            try {
                val wetRatio = volume.reverbMix
                val dryRatio = volume.high
                val bitRate = volume.mid
                val channelCount = volume.low
                val roomSize = volume.reverbRoomSize
                logMessage("reverbMix: $wetRatio")
                logMessage("reverbRoomSize: $roomSize")

                getViewBinding().micControls.fourthSeekBar.progress = wetRatio
                getViewBinding().micControls.fifthSeekBar.progress = roomSize
                getViewBinding().micControls.secondSeekBar.progress = channelCount
                getViewBinding().micControls.thirdSeekBar.progress = bitRate
                getViewBinding().micControls.firstSeekBar.progress = dryRatio

                getViewBinding().micControls.fourthLabel.text = wetRatio.toString()
                getViewBinding().micControls.fifthLabel.text = roomSize.toString()
                getViewBinding().micControls.secondLabel.text = channelCount.toString()
                getViewBinding().micControls.thirdLabel.text = bitRate.toString()
                getViewBinding().micControls.firstLabel.text = dryRatio.toString()
            } finally {
                denoiseSwitching = false
            }

            // Each listener writes its own field and the log key names which one; they are
            // attached once per activity.
            if (!inputReady) {
                getViewBinding().micControls.fourthSeekBar.setOnSeekBarChangeListener(
                    SettingsSeekBarListener(
                        this,
                        { value: Int -> denoiseLevel2 = value },
                        "reverb_mix"
                    )
                )
                getViewBinding().micControls.fifthSeekBar.setOnSeekBarChangeListener(
                    SettingsSeekBarListener(
                        this,
                        { value: Int -> isMutedStateKey = value },
                        "reverb_room_size"
                    )
                )
                getViewBinding().micControls.secondSeekBar.setOnSeekBarChangeListener(
                    SettingsSeekBarListener(
                        this,
                        { value: Int -> reverbLow = value },
                        "reverb_low"
                    )
                )
                getViewBinding().micControls.thirdSeekBar.setOnSeekBarChangeListener(
                    SettingsSeekBarListener(
                        this,
                        { value: Int -> reverbMid = value },
                        "reverb_mid"
                    )
                )
                getViewBinding().micControls.firstSeekBar.setOnSeekBarChangeListener(
                    SettingsSeekBarListener(
                        this,
                        { value: Int -> reverbHigh = value },
                        "reverb_high"
                    )
                )
                inputReady = true

            }
        }
        // Reapplies the checked effect (the button id held in fadeInMs) through onEffectChecked,
        // now that effectsReady is set.
        onStepChanged(fadeInMs)
    }

    /**
     * Results are passed on to any LoginFragment, so a sign-in flow started from it can finish.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        logMessage(requestCode.toString())

        for (fragment in supportFragmentManager.fragments) {
            if (fragment is LoginFragment) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    // ── Lifecycle ────────────────────────────────────────────────────
    override fun onBackPressed() {
        // Back goes through the same exit check as the toolbar's home button.
        handleExitRequest()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        getViewModel().user.postValue(SessionManager.user)
        getViewModel().userProfile.postValue(SessionManager.getUserProfile())
        // Read before super.onCreate, so the flag exists before the base class sets up the screen.
        cancelled = resolveNewDenoiseEnabled()

        super.onCreate(savedInstanceState)

        // The screen stays on during preview and export.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = handleExitRequest()
        })

        setupSystemBars(this, true, false)
        val toolbar = getViewBinding().toolbar
        applyTopInset(toolbar, statusBarHeight())
        ViewCompat.setOnApplyWindowInsetsListener(getViewBinding().nameText, InsetsListener(1))
        getViewBinding().hintText.isSelected = true
        setSupportActionBar(getViewBinding().toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        analytics = FirebaseAnalytics.getInstance(this)
        // The 32-bit smart experiment starts off for every activity.
        setSmartVad32BitExperimentEnabled(false)
        reportDeviceInfo()
        logProcessAudioEvent("activity_created")

        // The app's routing service is stopped and its id and position are set to -1.
        val rManager = (applicationContext as MainApplication).getRoutingService()
        rManager.invokeStop()
        rManager.id = -1L
        rManager.currentPosition = -1

        val intent = intent
        // The format, video ratio and sing type defaults are the fields' current values.
        val launchArgs = ProcessArgs(
            filename = intent.getStringExtra("file_name").orEmpty(),
            folderName = intent.getStringExtra("folder_name").orEmpty(),
            recordingEntityId = intent.getLongExtra("recording_entity_id", 0L),
            isFromDraft = intent.getBooleanExtra("is_from_draft", false),
            currentTone = intent.getIntExtra("current_tone", 0),
            currentRhythm = intent.getIntExtra("current_rhythm", 0),
            autoSyncSeedRhythm = intent.getIntExtra("auto_sync_seed_rhythm", 0),
            autoSyncSystemSeedRhythm = intent.getIntExtra("auto_sync_system_seed_rhythm", 0),
            autoSyncRouteKey = intent.getStringExtra("auto_sync_route_key").orEmpty(),
            duration = intent.getIntExtra("duration", 0),
            format = intent.getIntExtra("format", audioFormat),
            videoRatio = intent.getIntExtra("video_ratio", channelCount),
            singType = intent.getIntExtra("sing_type", singType),
        )
        // The voice, video and recording folders are each named after the folder extra.
        val audioDirectory = DirectoryUtils.getAudioDirectory(applicationContext)
        val voiceFolder = "${DirectoryUtils.getVoiceDirectory(applicationContext)}/${launchArgs.folderName}"
        val videoFolder = "${DirectoryUtils.getVideoDirectory(applicationContext)}/${launchArgs.folderName}"
        val recordingFolder = "${DirectoryUtils.getRecordingDirectory(applicationContext)}/${launchArgs.folderName}"
        DirectoryUtils.createDirectory(recordingFolder)
        // Throws here when there is no audio directory.
        audioDirectory!!
        val duetsFolder = "${DirectoryUtils.getVideoDirectory(applicationContext)}/duets"
        DirectoryUtils.createDirectory(duetsFolder)
        val duetVideoPath = StringBuilder().append(duetsFolder).append('/').append(launchArgs.filename).append(AudioFormat2.MP4.extension).toString()
        // Without a downloaded duet video the source falls back to the audio directory.
        val duetSourceVideoPath = if (!File(duetVideoPath).exists()) {
            // Without a downloaded duet video, the audio directory's MP4 of the same name is used.
            StringBuilder().append(audioDirectory).append('/').append(launchArgs.filename).append(AudioFormat2.MP4.extension).toString()
        } else {
            duetVideoPath
        }
        val paths = ProcessPaths(
            audioDirectory = audioDirectory,
            voiceDirectory = voiceFolder,
            videoDirectory = videoFolder,
            duetSourceVideoPath = duetSourceVideoPath,
            fullVideoPath = "$videoFolder/${launchArgs.filename}${AudioFormat2.MP4.getExtension()}",
            recordingDirectory = recordingFolder,
            fullRecordingPath = StringBuilder().append(recordingFolder).append('/').append(launchArgs.filename).append(AudioFormat2.WAV.extension).toString(),
        )

        fileBaseName = launchArgs.filename
        audioPath = launchArgs.folderName
        duetTextureListenerEnabled = launchArgs.isFromDraft
        currentTone = launchArgs.currentTone
        appliedSeed = launchArgs.currentRhythm
        this.audioVolume = launchArgs.autoSyncSeedRhythm
        this.autoSyncSystemSeed = launchArgs.autoSyncSystemSeedRhythm
        routeKey = launchArgs.autoSyncRouteKey
        durationSec = launchArgs.duration
        audioFormat = launchArgs.format
        channelCount = launchArgs.videoRatio
        singType = launchArgs.singType
        recordingEntityId = launchArgs.recordingEntityId
        baseDir = paths.audioDirectory
        voiceDirectory = paths.voiceDirectory
        folderDir = paths.videoDirectory
        duetPath = paths.duetSourceVideoPath
        fullVideoPath = paths.fullVideoPath
        recordingDir = paths.recordingDirectory
        // The export writes its mix here: the private folder of the recording, where PostActivity reads it.
        cacheDirPath = "${DirectoryUtils.getPrivateDir(applicationContext)}/${launchArgs.folderName}".also { DirectoryUtils.createDirectory(it) }

        // Cleanup old cache files (older than 24 hours)
        val voiceRootDir = File(DirectoryUtils.getVoiceDirectory(applicationContext))
        if (voiceRootDir.exists()) {
            // Removes stale voice caches across every recording folder.
            voiceRootDir.walkTopDown().forEach { file ->
                if (file.isFile) {
                    if (file.name.endsWith("-android-cache.json")) {
                        var metadata: JSONObject? = null
                        try {
                            metadata = JSONObject(file.readText())
                        } catch (e: Exception) {
                            // Ignore invalid metadata, we'll fallback to lastModified
                        }
                        
                        // The sidecar's lastUsedAt wins; without it, the file's modification time
                        // is used.
                        val lastUsedAt = metadata?.optLong("lastUsedAt", file.lastModified()) ?: file.lastModified()
                        val now = System.currentTimeMillis()
                        val diff = now - lastUsedAt
                        val oneDayInMillis = 24 * 60 * 60 * 1000L

                        // More than 86,400,000 ms (24 hours) unused: the WAV and its sidecar are
                        // deleted together.
                        if (diff > oneDayInMillis) {
                            val parentDir = file.parentFile ?: return@forEach
                            val baseName = file.name.removeSuffix("-android-cache.json")
                            File(parentDir, "$baseName-android-cache.wav").delete()
                            File(parentDir, "$baseName-android-cache.json").delete()
                        }
                    } else if (file.name.endsWith("-android-cache.wav")) {
                        // Orphaned cache WAV file (no sidecar JSON)
                        val baseName = file.name.removeSuffix("-android-cache.wav")
                        val parentDir = file.parentFile
                        val jsonFile = File(parentDir, "$baseName-android-cache.json")
                        
                        // A WAV with a sidecar is left to the sidecar's branch.
                        if (!jsonFile.exists()) {
                             // If no JSON sidecar, fallback to WAV lastModified
                            val lastModified = file.lastModified()
                            val diff = System.currentTimeMillis() - lastModified
                            if (diff > 24 * 60 * 60 * 1000L) {
                                file.delete()
                            }
                        }
                    }
                }
            }
        }

        val durationTextView = getViewBinding().countText
        // The length from the intent is shown until the engine reports one.
        durationTextView.text = NowPlayingMetadata.Companion.formatTime(durationSec.toFloat())

        val viewModel = getViewModel()
        // The recording loads in the view model's scope; the observers below react when it
        // arrives.
        viewModel.viewModelScope.launch {
            viewModel.loadRecording(recordingEntityId)
        }

        getViewBinding().micControls.controlsLayout.setBackgroundColor(Color.TRANSPARENT)

        getViewBinding().rightPanel.setShown(
            true
        )
        getViewBinding().micControls.controlsLayout.setShown(
            false
        )

        // A video recording without its full video shows an error and gets no players.
        val isFullVideoCreated = File(fullVideoPath).exists()
        if (!isFullVideoCreated && audioFormat == StreamKind.VIDEO.value) {
            DialogUtils.showDialog(this, getString(R.string.error_video), getString(R.string.error_video_not_found_message), getString(R.string.ok), null, null, null, true)
        } else {
            if (audioFormat == StreamKind.VIDEO.value) {
                // Video recordings get the main player; a duet join also gets the duet video
                // player.
                if (videoPlayer == null) videoPlayer = MediaPlayer()
                if (singType == DuetMode.DUET_JOIN.type && audioPlayer == null) audioPlayer = MediaPlayer()
            }
        }

        progressTimer = Timer()
        isResumed = true
        // FFmpegKit keeps one global statistics callback; each registration replaces the previous
        // one.
        FFmpegKitConfig.enableStatisticsCallback(SeekBarChangeListener(this, 23))

        autoSyncActive = isAutoSyncEnabled()
        // The seed that the sing screen handed on (auto_sync_seed_rhythm) becomes the rhythm offset once, before the effect tabs are built.
        maybeLoadPersistedAutoSyncAfterDelay()

        // Process events and the user profile are both handled by ProcessResultHandler.
        getViewModel().processEvents.observe(this, FunctionObserver(27, VSettingsListener(this, 1)))

        getViewModel().userProfile.observe(this, FunctionObserver(27, VSettingsListener(this, 2)))

        // The user is reloaded only for a signed-in session.
        if (SessionManager.user != null) getViewModel().loadUser()

        getViewBinding().micControls.playButton.setOnClickListener(ProcessClickListener(this, 0))

        getViewBinding().levelText.setOnSingleClickListener(ProcessActivityAction(this, 3))

        getViewBinding().timeText.setOnSingleClickListener(ProcessActivityAction(this, 4))

        isFromDraft = duetTextureListenerEnabled

        val isVideo = audioFormat == StreamKind.VIDEO.value
        // Video layout: the background is hidden, and the video views and texture listeners are
        // shown.
        if (isVideo) {
            audioOnlyMode = true
            includeVideo = true // the export (ExportTask), the effect tabs and the telemetry read the video flag under this name
            getViewBinding().iconImage.hide()
            getViewBinding().backgroundView.hide()
            getViewBinding().bottomDivider.hide()
            getViewBinding().levelText.hide()
            getViewBinding().centerPanel.show()
            getViewBinding().videoView.show()

            when (singType) {
                DuetMode.DUET_JOIN.type -> {
                    // Each duet view is half the screen wide with a 540:960 shape: a 1080 px
                    // screen gives 540 x 960.
                    val size = (screenWidth(this)/2)
                    val height = size*960/540
                    logMessage(size.toString())
                    logMessage(height.toString())

                    getViewBinding().videoView.layoutParams.width = size
                    getViewBinding().videoView.layoutParams.height = height

                    getViewBinding().videoView2.layoutParams.width = size
                    getViewBinding().videoView2.layoutParams.height = height

                    getViewBinding().videoView2.show()
                    getViewBinding().videoView2.surfaceTextureListener = duetTextureListener
                    getViewBinding().rightPanel.layoutParams.height = resources.getDimensionPixelSize(R.dimen.dp_0)
                    (getViewBinding() as app.databinding.EffectPlayerBinding).spaceDuet.layoutParams.height = height
                } else -> {
                    getViewBinding().rightPanel.layoutParams.height = resources.getDimensionPixelSize(R.dimen.dp_280)
                    (getViewBinding() as app.databinding.EffectPlayerBinding).spaceDuet.layoutParams.height = resources.getDimensionPixelSize(R.dimen.dp_0)
                }
            }

            // The main video view's surface goes to playbackStore.
            getViewBinding().videoView.surfaceTextureListener = playbackStore
        } else {
            // Audio layout: the chosen background images fill the view, and the video views are
            // hidden.
            getViewBinding().backgroundView.scaleType = ImageView.ScaleType.CENTER_CROP
            getViewBinding().backgroundView.setImages(backgroundImages)
            getViewBinding().centerPanel.hide()
            getViewBinding().videoView.hide()
            getViewBinding().rightPanel.layoutParams.height = resources.getDimensionPixelSize(R.dimen.dp_360)
            (getViewBinding() as app.databinding.EffectPlayerBinding).spaceDuet.layoutParams.height = resources.getDimensionPixelSize(R.dimen.dp_0)
        }
    }

    @get:JvmName("viewModelLazy")
    private val viewModel: DuetViewModel by viewModel()

    override fun getViewModel(): DuetViewModel = viewModel

    /** Set while missing preview sources are being restored; clicks on the post action wait for it. */
    var isRestoringSources = false

    /** The job restoring missing preview sources, while it runs. */
    var restoreJob: Job? = null

    /** The duet's music video player is prepared, or failed to prepare. */
    @JvmField var previewPrepared = false
    @JvmField var previewFailed = false

    /** The main video player (the singer's full video) is prepared. */
    @JvmField var instrumentalPrepared = false

    /**
     * A duet join whose duet video player (the second player, made only for a duet join) is prepared,
     * so it may be started again, as [syncPlayers] does.
     */
    fun isDuetJoinReady(): Boolean = singType == DuetMode.DUET_JOIN.type && previewPrepared

    /**
     * A video player got ready: both players go to the engine's position, and the prepared ones play
     * along when the preview is playing.
     */
    fun syncPlayers() {
        syncSeekPosition()
        if (previewPlaying) {
            if (instrumentalPrepared) videoPlayer?.start()
            if (previewPrepared) audioPlayer?.start()
        }
    }

    /**
     * The play button takes input once the preview can play: the main video is ready (or there is
     * none) and the duet video is ready or has failed (the sound does not depend on it).
     */
    fun updatePlaybackControls() {
        val videoReady = videoPlayer == null || instrumentalPrepared
        val duetReady = audioPlayer == null || previewPrepared || previewFailed
        getViewBinding().closeButton.isEnabled = videoReady && duetReady
    }

    /** Marks the restore of missing preview sources as running or ended. */
    fun setProcessingUiState(restoring: Boolean) {
        isRestoringSources = restoring
    }

    /** Restores the preview sources [plan] names for [recording]; false without a recording or when a source cannot be had. */
    suspend fun restoreSources(recording: RecordingEntity?, plan: PreviewSourceRestorePlan): Boolean =
        recording != null && restorePreviewSources(recording, plan)

    /**
     * Prepares the duet's music video ([duetPath]) in [audioPlayer] on the duet view's surface,
     * which is made once and reused; the prepared and error listeners report the outcome. A file
     * that cannot be read leaves the player unprepared.
     */
    fun preparePreviewPlayer() {
        // Without the duet player or its texture nothing is prepared.
        val player = audioPlayer ?: return
        val texture = musicSurfaceTexture ?: return
        try {
            player.setDataSource(duetPath.orEmpty())
            if (musicSurface == null) {
                musicSurface = Surface(texture)
            }
            player.setSurface(musicSurface)
            player.setOnPreparedListener(app.audio3.ProcessPreparedListener(this, 1))
            player.setOnErrorListener(app.audio3.ProcessErrorListener(this, 1))
            // Preparing runs asynchronously; the listeners above report the outcome.
            player.prepareAsync()
        } catch (e: java.io.IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the side-by-side duet video for [request] from attempt [attempt] (see
     * prepareVideoSource); [callback] gets the built video, or [fallbackVideoPath], the singer's
     * own video, when every attempt failed.
     */
    fun prepareDuetVideo(request: ExportPipelineRequest, attempt: Int, fallbackVideoPath: String, callback: app.audio3.VideoSourceCallback) {
        prepareVideoSource(request, attempt, "duet_video_failed", object : FileCallback {
            override fun onSuccess(file: File) = callback.onSourceReady(file.path)
            override fun onError(message: String) {
                logDebug("prepare_video_source failed: $message")
                callback.onSourceReady(fallbackVideoPath)
            }
        })
    }

    /** Runs [action] on the main thread after the views have taken the current state. */
    fun postAction(action: Function0<*>) {
        // The action runs from the root view's queue, after the pending layout work.
        getViewBinding().root.post { action.invoke() }
    }

    /** The play button: a playing preview pauses, a paused one plays. */
    fun togglePlayback() {
        // The play/pause button's action.
        if (previewPlaying) pausePreview() else startPlayback()
    }

    /** Whether the screen was opened on a saved draft (the is_from_draft extra). */
    var isFromDraft: Boolean = false

    /** The backing track, the voice and the voice's denoised copy of this recording. */
    data class VocalFiles(val sourceFile: File, val vocalFile: File, val denoisedFile: File)

    /** The files of [buildDenoiseFiles] under the names the legacy denoise toggle uses. */
    fun vocalFiles(): VocalFiles = buildDenoiseFiles().let { VocalFiles(it.audioFile, it.voiceFile, it.deNoiseFile) }

    /** The legacy denoiser cleans the voice the preview plays. */
    fun denoiseInputFile(): File = vocalFiles().vocalFile

    /** Shows or hides the noise reduction progress panel. */
    fun setDenoiseLoading(loading: Boolean) {
        if (loading) getViewBinding().leftPanel.makeVisible() else getViewBinding().leftPanel.makeInvisible()
    }

    /** Switches the preview's voice to [file], continuing at [positionMs] from the start. */
    fun playFrom(file: File, positionMs: Float) = loadVoiceFile(file, positionMs / 1000f)

    /**
     * The legacy (on/off) noise reduction: [outputFile] is made from [inputFile], or a valid earlier
     * one is reused, and the preview's voice switches to it at the current position.
     */
    fun runLegacyDenoise(inputFile: File, outputFile: File, onSuccess: (File) -> Unit, onFailure: () -> Unit) {
        prepareDenoisedVoice(inputFile, outputFile, { denoised ->
            playFrom(denoised, currentMs())
            onDenoiseStateChanged("legacy_denoise_enabled")
            onSuccess(denoised)
        }, onFailure)
    }

    /**
     * Starts the preview of the current recording again from its voice preparation, as opening the
     * screen does; with [force] a running session is stopped first. A playing preview plays on once
     * the new session is ready.
     */
    fun restartProcessing(force: Boolean = false) {
        // Without a loaded recording nothing happens.
        val recording = currentRecording ?: return
        shouldPlayOnReady = previewPlaying
        if (force || audioProcessing) stopNativePreview()
        // Once the voice is ready, ProcessFileAction goes on with this recording.
        startVoicePreview(recording, ExportMode.PREVIEW) { app.audio3.ProcessFileAction(this, recording, 0).invoke() }
    }

    /** Leaves the preview: the session and its players stop; with [restart] it is started again. */
    fun resetProcessing(restart: Boolean) {
        stopNativePreview()
        if (restart) restartProcessing(true)
    }

    /** After a new session is set up, a preview that was playing before plays on. */
    fun resumePlaybackIfReady() {
        // A one-shot flag: it is cleared before playback starts.
        if (!shouldPlayOnReady || !audioProcessing) return
        shouldPlayOnReady = false
        startPlayback()
    }

    /** The native engine's settings for a new preview session: audio format and noise reduction. */
    fun applyNativeSettings() = configureNativeDenoise()

    /**
     * The noise level the panels show for [level] (0 off, 1 to 3 light to strong, 4 smart): smart
     * falls back to medium (2) where smart noise reduction cannot run.
     */
    fun resolveSmartVadMode(level: Int): Int {
        val clamped = toDenoiseLevel(level)
        return if (clamped == 4 && !(smartVadEnabled && isSmartVadRuntimeSupported())) 2 else clamped
    }

    /** A voice preparation ended or was cancelled: its progress text goes and the controls take input again. */
    fun updateUiState() {
        // The progress text is hidden and the tab panel, seek bar and play button take input
        // again.
        hideVoiceCachePreparing()
        setEnabledRecursive(getViewBinding().rightPanel, true)
        getViewBinding().seekBar.isEnabled = true
        getViewBinding().closeButton.isEnabled = true
    }

    /** While the export runs, the effect panels, the seek bar and the play button take no input. */
    fun updateControlsForExport() {
        setEnabledRecursive(getViewBinding().rightPanel, false)
        getViewBinding().seekBar.isEnabled = false
        getViewBinding().closeButton.isEnabled = false
    }

    /** Removes a voice file the draft no longer needs, with its metadata sidecar. */
    fun deleteAudioFile(file: File) = deleteOutputFile(file)

    /** A preview source is missing: the preview does not start and the user is told. */
    fun onPreviewMissingSource() = dropCache()

    /**
     * Ends saving a draft with [voiceFile] as its voice: the recording notes whether that is a WAV
     * (fileExt 0) or an M4A (1), then the file's codec, rate and channels are probed and stored
     * before [onDone] runs (the extension's name stands in for a codec the probe cannot name).
     */
    fun finishSave(recording: RecordingEntity, voiceFile: File, extension: String, onDone: () -> Unit) {
        // Example: ".WAV" becomes "wav" and sets fileExt 0; ".m4a" sets 1, with "m4a" as the
        // fallback codec.
        val name = extension.trim().removePrefix(".").lowercase(Locale.US)
        recording.fileExt = if (name == AudioFormat2.WAV.extension.removePrefix(".").lowercase(Locale.US)) 0 else 1
        probeMediaInfo(recording, voiceFile, name, onDone)
    }

    /**
     * Result of a side-by-side duet video build: a successful session that wrote [preparedFile]
     * hands it on; otherwise the next attempt runs. A request that is no longer current is dropped.
     */
    fun handleVideoSourceSession(
        session: FFmpegSession,
        request: ExportPipelineRequest,
        preparedFile: File,
        callback: FileCallback,
        attempt: Int,
        failureReason: String,
    ) {
        // Completion arrives on an FFmpeg thread; a stale request does nothing, and a failure
        // tries the next attempt number.
        runOnUiThread {
            if (!isCurrentRequestActive(request)) return@runOnUiThread
            if (ReturnCode.isSuccess(session.returnCode) && preparedFile.exists()) {
                callback.onSuccess(preparedFile)
            } else {
                prepareVideoSource(request, attempt + 1, failureReason, callback)
            }
        }
    }

    /**
     * A background picked in the background panel becomes the one background image, as a picked
     * image does in onImageEvent; nothing changes while the background is locked.
     */
    override fun onBackgroundSelected(background: com.fenmevik.karaoke.data.model.Background) {
        // A locked background ignores the pick. An empty value falls back to the fallback URL, and
        // a blank result changes nothing.
        if (backgroundLocked) return
        val url = background.value.ifBlank { background.fallbackUrl.orEmpty() }
        if (url.isBlank()) return
        backgroundImages.clear()
        backgroundImages.add(url)
        getViewBinding().backgroundView.setImages(backgroundImages)
        currentBackground = url
    }

    /**
     * The main view's and the duet view's surfaces with their textures; onDestroy releases all
     * four.
     */
    @JvmField var videoSurface: Surface? = null
    @JvmField var videoSurfaceTexture: SurfaceTexture? = null

    private var musicSurface: Surface? = null
    @JvmField var musicSurfaceTexture: SurfaceTexture? = null

    private var imageData: ArrayList<Image>? = null

    /**
     * Alias of appliedSeed.
     */
    private val currentRhythm get() = appliedSeed
    private var voiceCacheProgress = 0

    /**
     * Cleared by resetState; handleExitRequest treats a value above 0 as work in progress.
     */
    private var exportSessionId: Long = 0

    private var exportPending = false
    /**
     * isFinalizing follows the FINALIZING stage, and setExportState clears exportCancelled in the
     * encode and video stages.
     */
    private var isFinalizing = false
    private var exportCancelled = false
    /**
     * changesSaved excuses a started preview from the exit dialog; backgroundLocked blocks
     * background changes.
     */
    private var changesSaved = false
    private var backgroundLocked = false

    @JvmField
    var encodeProgress = 0
    @JvmField
    var voiceFile: File? = null
    private var pcmDir: File? = null
    private var denoiseAnalysis: Job? = null
    var cacheStore: MusicCacheStore? = null
    @JvmField
    var clipSampleCount = 0
    private var processMode: ExportMode? = null
    private var pendingDenoiseMode = 0
    @JvmField var playbackStartMs = 0f

    /**
     * The native mix coroutine; resetState cancels it, and handleExitRequest treats a non-null job
     * as work in progress.
     */
    @JvmField
    var mixJob: Job? = null
    /**
     * The voice label update after a voice swap; a newer swap or cancelJob cancels it.
     */
    private var voiceLoadJob: Job? = null

    /** Export pipeline stages in execution order. */
    enum class ExportStage {
        /**
         * IDLE, COMPLETED and FAILED are the states handleExitRequest treats as resting;
         * isExportActive treats only IDLE as inactive.
         */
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

    override fun onDestroy() {
        // Jobs, export and denoise stop first, then the preview. Each player's stop runs in
        // runCatching, since MediaPlayer throws IllegalStateException when stopped from the wrong
        // state, and release follows. The surfaces and the EventBus registration go last, before
        // super.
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

        videoSurface?.release()
        videoSurface = null

        videoSurfaceTexture?.release()
        videoSurfaceTexture = null

        musicSurface?.release()
        musicSurface = null

        musicSurfaceTexture?.release()
        musicSurfaceTexture = null

        EventBus.getDefault().unregister(this)

        super.onDestroy()
    }

    @Subscribe
    infix fun onImageEvent(image: ImageSelectedEvent) {
        // A locked background ignores the event, and an empty list changes nothing. Otherwise the
        // images replace the background list, and the first becomes the current background.
        val images = image.images
        if (backgroundLocked) return
        if (images.size > 0) {
            backgroundImages.clear()
            for (background in images) backgroundImages.add(background.image.orEmpty())
            getViewBinding().backgroundView.setImages(backgroundImages)
            currentBackground = images[0].image
            imageData = images
        }
    }

    fun onNativeMixProgress(progress: Int) {
        // Mix progress arrives off the main thread and is posted to it.
        runOnUiThread(TaskRunner(this, progress, 7))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home arrow goes through the same exit check as back.
        if (item.itemId == android.R.id.home) {
            handleExitRequest()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // The engine is told about background and foreground changes only while a session runs.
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
        // LoginFragment's result: sign-in succeeded.
        showToastRes(R.string.msg_login_success, Toast.LENGTH_LONG)
    }

    /**
     * Order: the FAILED stage is recorded and logged, the export state is reset, the message is
     * shown, and the progress panel is hidden.
     */
    fun onExportFailed(message: String) {
        setExportState(ExportStage.FAILED)
        logExportTelemetry("export_failed")
        resetState()
        showToast(message)
        val root = getViewBinding().bottomPanel
        root.makeInvisible()
    }

    fun startPlayback() {
        // Does nothing while playing or without a session.
        if (previewPlaying || !audioProcessing) return
        denoiseSwitching = false
        previewPlaying = true

        onPlayPause(true)

        // A resumed session has the video seeked to the engine's position before the duet player
        // starts; a first start runs both players from where they are.
        if (isPlayerReady) {
            videoPlayer?.start()
            syncSeekPosition()
            audioPlayer?.start()
        } else {
            isPlayerReady = true
            videoPlayer?.start()
            audioPlayer?.start()
        }

        stopProgressTimer(false)

        // Progress ticks start after 100 ms and repeat every 250 ms, four times a second.
        progressTimer = Timer().also {
            it.scheduleAtFixedRate(ProgressTask(), 100L, 250L)
        }

        getViewBinding().closeButton.setImageResource(R.drawable.ic_pause_white)
        // The engine gets the rhythm offset, and the players are seeked to its position.
        setPositionRhythm(currentRhythm.toFloat())
        syncSeekPosition()

        // A start position above 0 counts as unsaved work in handleExitRequest.
        playbackStartMs = currentMs()
        durationSec = durationSeconds()
        getViewBinding().countText.text =
            NowPlayingMetadata.Companion.formatTime(durationSeconds().toFloat())
    }

    fun dropCache() {
        previewPositionMs = 0L
        logPreviewTelemetry("preview_missing_source")
        showToastRes(R.string.txt_error_not_vocal, Toast.LENGTH_LONG)
    }

    fun hideVoiceCachePreparing() {
        // Clears the cache progress and hides its text.
        voiceCacheProgress = 0
        getViewBinding().rankText.makeInvisible()
    }

    /** Returns the JSON file kept next to [file], named after its base name. */
    fun metadataFileFor(file: File): File {
        // The sidecar takes the name up to the last dot plus .json: 42.m4a gives 42.json, and a
        // name without a dot keeps its whole name. Without a parent, the voice folder is used.
        val parentFile = file.parentFile ?: File(voiceDirectory)
        val name = file.name
        return File(parentFile, name.substringBeforeLast(".") + ".json")
    }

    // Copies the raw resource into the app directory once and returns the file path.
    fun extractRawResourceToFile(resourceId: Int, fileName: String): String {
        // An existing file is left as it is, even if the resource differs.
        val destFile = File(DirectoryUtils.getAppDirectory(getApplicationContext()), fileName)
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
        // Without a session or without the file, nothing happens.
        if (!audioProcessing) return
        if (!voiceFile.exists()) return

        val wasPlaying = previewPlaying
        // A playing preview is paused in the engine and the players before the voice changes.
        if (wasPlaying) {
            previewPlaying = false
            denoiseSwitching = false
            onAudioPause()
            pauseMediaPlayers()
        }

        stopProgressTimer(true)

        this.voiceFile = voiceFile
        // The engine swaps its voice; offset and length 0 are passed.
        updateVoice(voiceFile.path, 0, 0)

        getViewBinding().closeButton.setImageResource(R.drawable.ic_play_white_30dp)

        // A newer swap replaces the label job of the previous one.
        voiceLoadJob?.cancel(null)
        voiceLoadJob = lifecycleScope.launch {
            updateVoiceLabel(voiceFile, offsetSeconds, wasPlaying)
        }
    }

    /**
     * Records the smart denoise and export state as Crashlytics keys and as one Crashlytics log
     * line. The export counts as smart-requested when its last noise suppression was on at level
     * 4.
     */
    fun logProcessAudioEvent(reason: String) {
        reportDeviceInfo()
        val smartState = SmartNativeTelemetrySnapshot(
            isSmartVad32BitExperimentEnabled(), isSmartVadRuntimeSupported(), isSmartVadModelAvailable(),
            isPreviewSmartVadActive(), getPreviewSmartVadInitStatus(), isLastExportSmartVadActive(),
            getLastExportSmartVadInitStatus()
        )
        val settings = exportSettings ?: resolveExportAudioPolicy()
        val bitrate = settings.bitrateKbps
        val codec = settings.codec
        val requestedCodec = settings.requestedCodec
        val exportSmartRequested =
            getLastExportNoiseSuppressionEnabled() && getLastExportNoiseSuppressionLevel() == 4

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

    /**
     * Leaving needs confirmation when a started preview is unsaved (start above 0 ms and no saved
     * changes), or when an encode, a non-resting stage, a started pipeline, an export session or a
     * mix job exists. The && pair binds before the ||. The sheet offers draft, delete and
     * continue; otherwise everything is cancelled and the screen closes.
     */
    fun handleExitRequest() {
        cancelJob()
        if (previewPlaying) {
            pausePreview()
        }

        val shouldCancel = playbackStartMs > 0f && !changesSaved ||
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
            binding.optionDraft.setOnClickAction(CancelProcessAction(this, dialog, 1))
            binding.optionDelete.setOnClickAction(CancelProcessAction(this, dialog, 2))
            binding.optionContinue.setOnClickAction(DismissDialogAction(dialog, 1))
        } else {
            cancelExport()
            cancelNoiseLoad(true)
            finish()
        }
    }

    /**
     * Records [state] and shows its text. Progress is reset for IDLE, set to MUXING_VIDEO's full
     * share, or set to 100 for FINALIZING. Every stage but IDLE is logged.
     */
    fun setExportState(state: ExportStage) {
        exportStage = state
        isFinalizing = state == ExportStage.FINALIZING
        if (state == ExportStage.ENCODING_AUDIO || state == ExportStage.PREPARING_VIDEO || state == ExportStage.MUXING_VIDEO) {
            exportCancelled = false
        }
        when (state) {
            ExportStage.PREPARING_VOICE -> {
                getViewBinding().timerText.text = getString(R.string.message_processing_converting)
            }
            ExportStage.MIXING -> {
                getViewBinding().timerText.text = getString(R.string.message_processing_converting)
            }
            ExportStage.ENCODING_AUDIO -> {
                getViewBinding().timerText.text = getString(R.string.message_processing_combine_video)
            }
            ExportStage.PREPARING_VIDEO -> {
                getViewBinding().timerText.text = getString(R.string.message_processing_video)
            }
            ExportStage.MUXING_VIDEO -> {
                getViewBinding().timerText.text = getString(R.string.message_processing_converting)
            }

            ExportStage.FINALIZING -> {
                getViewBinding().timerText.text = getString(R.string.message_process_finish)
            }

            ExportStage.COMPLETED, ExportStage.FAILED -> {}
            ExportStage.IDLE -> getViewBinding().timerText.text = getString(R.string.message_processing_converting)
        }

        when (state) {

            ExportStage.IDLE -> setProgressPercent(0)
            ExportStage.MUXING_VIDEO -> setProgressPercent(stageProgress(state, 100))
            ExportStage.FINALIZING -> setProgressPercent(100)
            else -> Unit
        }
        if (state != ExportStage.IDLE) {
            logExportTelemetry("export_transition")
        }
    }

    /**
     * Logs the export telemetry, the Crashlytics state and the smart state under one reason.
     */
    fun logExportTelemetry(reason: String) {
        val state = buildExportTelemetry(reason)
        logProcessAudioEvent(reason)
        logSmartState(reason)
        logMessage(
            "export_telemetry reason=" + state.reason +
                " state=" + state.state +
                " output=" + (state.outputPath ?: "") +
                " peak=" + String.format(Locale.US, "%.4f", state.peak) +
                " rms=" + String.format(Locale.US, "%.4f", state.rms) +
                " normalize=" + String.format(Locale.US, "%.4f", state.normalizeGain) +
                " guardHits=" + state.guardHitCount +
                " clips=" + state.clipSampleCount +
                " denoiseEnabled=" + state.noiseSuppressionEnabled +
                " denoiseLevel=" + state.noiseSuppressionLevel +
                " exportMode=" + state.exportMode +
                " requestedCodec=" + state.requestedCodec.rawValue +
                " codec=" + state.codec.rawValue +
                " bitrate=" + state.bitrateKbps +
                " loudnorm=" + state.loudnormEnabled +
                " muxAudioCopy=" + state.muxAudioCopyEnabled +
                " targetLufs=" + String.format(Locale.US, "%.1f", state.targetLufs)
        )
    }

    fun logPreviewTelemetry(reason: String) {
        val isPlayable = audioProcessing
        // Positional: playing takes previewPlaying, and started takes whether a session exists.
        // Without a session, the position is 0 and the length comes from the intent.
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

        // Ticks skip the Crashlytics snapshot.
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

    /**
     * Logs the smart denoise state; the export counts as smart-requested when its last suppression
     * was on at level 4.
     */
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
     * Backing track, voice, and the voice's denoised copy.
     */
    data class PreviewSessionFiles(
        @JvmField
        val audioFile: File,
        @JvmField
        val voiceFile: File,
        @JvmField
        val deNoiseFile: File
    )
    
    companion object {
        /**
         * Who owns the export gain: ffmpeg's loudnorm for a mastered export with loudnorm on, the
         * native normaliser for any other mastered export, nobody for a real-time match.
         */
        @JvmStatic
        fun resolveNormalizeMode(policy: ExportAudioPolicy): NormalizeMode = when {
            policy.mode != MasterMode.PUBLISH_MASTERED -> NormalizeMode.NONE
            policy.loudnormEnabled -> NormalizeMode.FFMPEG_LOUDNORM
            else -> NormalizeMode.NATIVE_NORMALIZE
        }

        /** Radio id of the effect picker -> native effect code (None 0 ... Warm 7); an unknown id gives Studio (1). */
        @JvmStatic
        fun mapRadioToEffect(id: Int): Int = when (id) {
            R.id.rbNone -> 0
            R.id.rbKaraoke -> 2
            R.id.rbBolero -> 3
            R.id.rbHall -> 4
            R.id.rbCustom -> 5
            R.id.rbKtv -> 6
            R.id.rbWarm -> 7
            else -> 1
        }

        /** Removes the intermediate WAV once its converted copy is written. */
        @JvmStatic
        fun cleanupSourceWav(file: File) {
            if (file.exists()) file.delete()
        }

        // Entry points the listeners use for the engine's private JNI calls.
        /** The user's meta arrived: the settings read from it (new denoise, auto sync) are read again, as onCreate reads them. */
        @JvmStatic fun updatePlaybackState(activity: ProcessActivity) {
            activity.cancelled = activity.resolveNewDenoiseEnabled()
            activity.autoSyncActive = activity.isAutoSyncEnabled()
            // Auto sync switched on by the meta that arrived later: the seed is applied now, and tabs already built show it.
            if (activity.maybeLoadPersistedAutoSyncAfterDelay() && activity.controlsState != null) activity.setupEffectTabs(activity.buildEffectState())
        }
        @JvmStatic fun pauseAudioEngine(activity: ProcessActivity) = activity.onAudioPause()
        @JvmStatic fun seekEngine(activity: ProcessActivity, fraction: Float, rhythm: Int) = activity.setSeek(fraction, rhythm.toFloat())
        @JvmStatic fun setPositionEngine(activity: ProcessActivity, rhythm: Int) = activity.setPositionRhythm(rhythm.toFloat())
        @JvmStatic fun readCurrentSeconds(activity: ProcessActivity): Int = activity.currentSeconds()
        @JvmStatic fun readCurrentMs(activity: ProcessActivity): Float = activity.currentMs()
        @JvmStatic fun readDurationSeconds(activity: ProcessActivity): Int = activity.durationSeconds()

        /**
         * Extras that onCreate reads back under the same keys; a key changed on one side only
         * falls back to onCreate's defaults.
         */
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
                putExtra("file_name", filename)
                putExtra("folder_name", folderName)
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
     * Values logged by logExportTelemetry; the peak, RMS, gain and counts come from the engine's
     * last export.
     */
    data class ExportTelemetrySnapshot(
        val reason: String,
        val state: ExportStage,
        val outputPath: String?,
        @JvmField
        val peak: Float,
        @JvmField
        val rms: Float,
        @JvmField
        val normalizeGain: Float,
        @JvmField
        val guardHitCount: Int,
        @JvmField
        val clipSampleCount: Int,
        @JvmField
        val noiseSuppressionEnabled: Boolean,
        @JvmField
        val noiseSuppressionLevel: Int,
        @JvmField
        val exportMode: Int,
        @JvmField
        val requestedCodec: AudioCodec,
        @JvmField
        val codec: AudioCodec,
        @JvmField
        val bitrateKbps: Int,
        val loudnormEnabled: Boolean,
        val muxAudioCopyEnabled: Boolean,
        val targetLufs: Double,
    )

    /**
     * requestedCodec is the user's choice and codec the one written, which differ when audio-only
     * output forces M4A. The target loudness is already clamped to -24..-10.
     */
    data class ExportAudioPolicy(
        val mode: MasterMode,
        val requestedCodec: AudioCodec,
        val codec: AudioCodec,
        val bitrateKbps: Int,
        val loudnormEnabled: Boolean,
        val muxAudioCopyEnabled: Boolean,
        @JvmField
        val targetLufs: Double,
    )

    // Maps a stage and its own 0..100 progress onto the overall export progress.
    fun stageProgress(stage: ExportStage, stageRatio: Int): Int {
        /**
         * Stage ratios are clamped to 0..100 first. MIXING covers 0..55 (50 gives 27), FINALIZING
         * shows 99, COMPLETED 100, and IDLE and FAILED 0.
         */
        val ratio = stageRatio.coerceIn(0, 100)
        return when (stage) {
            ExportStage.PREPARING_VOICE -> 0
            ExportStage.MIXING -> (ratio * 55 / 100)
            ExportStage.ENCODING_AUDIO -> {
                if (audioOnlyMode) Helpers.proportionalOffsetMulFirst(ratio, 20, 100, 55)
                else Helpers.proportionalOffsetMulFirst(ratio, 45, 100, 55)
            }
            ExportStage.PREPARING_VIDEO -> Helpers.proportionalOffsetMulFirst(ratio, 10, 100, 75)
            ExportStage.MUXING_VIDEO -> Helpers.proportionalOffsetMulFirst(ratio, 14, 100, 85)
            ExportStage.FINALIZING -> 99
            ExportStage.COMPLETED -> 100
            ExportStage.FAILED -> 0
            ExportStage.IDLE -> 0
        }
    }
    /**
     * Output paths of one export plus its policy. The export keeps this instance to recognise its
     * own callbacks.
     */
    data class ExportPipelineRequest(
        @JvmField
        val mixedAudioPath: String,
        val encodedAudioPath: String,
        @JvmField
        val encodedVideoPath: String,
        val duetCombinedVideoPath: String,
        val duetSourceVideoPath: String,
        @JvmField
        val thumbnailPath: String,
        @JvmField
        val audioPolicy: ExportAudioPolicy,
    )

    data class DraftProcessingState(
        @JvmField
        val fileExtension: String,
        @JvmField
        val voiceVolume: Int,
        @JvmField
        val musicVolume: Int,
        @JvmField
        val reverbMix: Int,
        @JvmField
        val reverbRoomSize: Int,
        @JvmField
        val low: Int,
        @JvmField
        val mid: Int,
        @JvmField
        val high: Int,
        @JvmField
        val effectValue: Int,
        @JvmField
        val effectCheckedId: Int,
        @JvmField
        val noiseSuppressionLevel: Int,
        @JvmField
        val thumbnail: String,
        @JvmField
        val imageUrls: List<String>,
    )

    /**
     * Custom reverb values in seek bar units: mix, room size, low, mid, high.
     */
    data class CustomEffectUiState(
        val reverbMix: Int,
        val reverbRoomSize: Int,
        val low: Int,
        val mid: Int,
        val high: Int,
    )

    /**
     * Loads the native library when the activity is constructed, before any external function is
     * called.
     */
    init { com.fenmevik.karaoke.nativeload.NativeLoader.load() }

    /**
     * Native mix of backing track and voice into [outputPath] with an effect and a rhythm offset;
     * the wrappers below give the pipeline internal access.
     */
    private external fun onMixer(
        pathAudio: String, pathVoice: String, outputPath: String, effect: Int,
        rhythmOffsetMs: Int
    ): Boolean
    private external fun onMixerWithTone(
        pathAudio: String, pathVoice: String, outputPath: String, effect: Int,
        tone: Int, rhythmOffsetMs: Int
    ): Boolean
    internal fun mixAudio(pathAudio: String, pathVoice: String, outputPath: String, effect: Int, rhythmOffsetMs: Int) =
        onMixer(pathAudio, pathVoice, outputPath, effect, rhythmOffsetMs)
    internal fun mixAudioWithTone(pathAudio: String, pathVoice: String, outputPath: String, effect: Int, tone: Int, rhythmOffsetMs: Int) =
        onMixerWithTone(pathAudio, pathVoice, outputPath, effect, tone, rhythmOffsetMs)
    internal fun setExportMode(value: Int) = setExportProcessingMode(value)
    /**
     * Native engine functions. Calling one whose native side is not loaded throws
     * UnsatisfiedLinkError.
     */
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
    private external fun updateVoice(newVoicePath: String, fileOffset: Int, fileLength: Int)
    private external fun setVolume(audio: Int, voice: Int)

    /**
     * WAV_CACHE is recorded by startVoicePreview for its decode.
     */
    enum class IntermediateFormat {
        DRAFT_ALAC,
        WAV_CACHE
    }

    /**
     * rawValue is matched against the stored export mode and sent to the engine.
     */
    enum class MasterMode(val rawValue: Int) {
        MATCH_REALTIME(0),
        PUBLISH_MASTERED(1);

        companion object
    }

    /**
     * Launch extras as onCreate reads them.
     */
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

    /**
     * Directories and file paths derived in onCreate from the folder and file names.
     */
    data class ProcessPaths(
        val audioDirectory: String,
        val voiceDirectory: String,
        val videoDirectory: String,
        val duetSourceVideoPath: String,
        val fullVideoPath: String,
        val recordingDirectory: String,
        val fullRecordingPath: String
    )

    /**
     * Tab inputs; its data-class equality lets setupEffectTabs skip rebuilds for unchanged state.
     */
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
        val experimentEnabled: Boolean,
        val runtimeSupported: Boolean,
        val modelAvailable: Boolean,
        val previewActive: Boolean,
        val previewInitStatus: Int,
        val exportActive: Boolean,
        val exportInitStatus: Int
    )

    data class PreviewTelemetrySnapshot(
        val reason: String,
        val playing: Boolean,
        val started: Boolean,
        val currentMs: Float,
        val duration: Int,
        val tone: Int,
        val rhythm: Int,
        val denoise: Int,
        val peak: Float,
        val rms: Float
    )

    /**
     * Which sources a restore must bring back: the backing audio, the duet video, or both.
     */
    data class PreviewSourceRestorePlan(
        val requiresAudioSource: Boolean,
        val requiresDuetVideoSource: Boolean
    )

    var denoiseLevelSaved = 0
    /**
     * Timer task that posts its work onto the activity's UI thread.
     */
    inner class ProgressTask : TimerTask() {
        override fun run() {
            // Runs on the Timer's thread every 250 ms and posts its work to the main thread.
            runOnUiThread(EmojiTask(this@ProcessActivity, 4))
        }
    }
}
