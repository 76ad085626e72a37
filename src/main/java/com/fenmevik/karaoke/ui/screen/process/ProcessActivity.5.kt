package com.fenmevik.karaoke.ui.screen.process

import android.content.Intent
import android.graphics.Color
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.fragment.app.g0_2
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsProvider
import audio2.AudioFormat2
import app.viewmodel.BaseActivity
import callbacks.SeekBarChangeListener
import com.antonkarpenko.ffmpegkit.FFmpegKitConfig
import com.google.android.gms.internal.cast.h0_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.fenmevik.karaoke.MainApplication
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.common.NowPlayingMetadata
import app.databinding.PlayerBinding
import app.enums.DuetMode
import app.enums.StreamKind
import files.FileUtils
import insets.InsetsListener
import java.io.File
import java.util.Timer
import kotlinx.coroutines.launch
import app.login.LoginFragment
import app.audio3.ProcessCallbacks
import media.MediaInfo
import observers.FunctionObserver
import org.json.JSONObject
import playlist.PlaylistManager
import app.login.LoginCallback
import app.audio3.MixerControlListener
import app.audio3.PitchSelectionListener
import app.audio3.ProcessActivityAction
import app.audio3.ProcessClickListener
import app.audio3.ProcessSeekBarListener
import app.audio3.ProcessSurfaceListener
import app.audio3.SettingsSeekBarListener
import processing.VSettingsListener
import session.SessionManager
import tasks.TaskHandle
import app.binding.view.DialogUtils
import app.binding.view.DirectoryUtils
import utils.applyTopInset
import utils.hide
import utils.logMessage
import utils.screenWidth
import utils.setOnSingleClickListener
import utils.setShown
import utils.setupSystemBars
import utils.show
import utils.statusBarHeight
import viewmodel.SingViewModel

/**
 * This screen previews a recorded voice mixed with its backing track, with tone and reverb
 * controls, and offers video creation and draft saving.
 */
class ProcessActivity : BaseActivity<PlayerBinding, SingViewModel>(), LoginCallback, PitchSelectionListener, MixerControlListener, ProcessCallbacks {

    var mediaInfo: MediaInfo? = null
    var appliedSeed: Int = 0
    var currentTone: Int = 0
    var analytics: FirebaseAnalytics? = null
    var videoPlayer: MediaPlayer? = null
    var isResumed: Boolean = false
    var audioPlayer: MediaPlayer? = null
    var isPlayerReady: Boolean = false
    var exportFile: File? = null
    var previewTask: TaskHandle? = null
    var isEffectEnabled: Boolean = false
    var audioOnlyMode: Boolean = false
    var exportStarted: Boolean = false
    var autoSyncActive: Boolean = false
    var audioVolume: Int = 0
    var autoSyncSystemSeed: Int = 0
    var draftSaved: Boolean = false
    var videoCreated: Boolean = false
    lateinit var fileAudio: File
    var denoiseLevel2: Int = 0
    lateinit var fileVoice: File
    var isMutedStateKey: Int = 0
    var duetVideoFile: File? = null
    var reverbLow: Int = 0
    var reverbMid: Int = 0
    var outputSampleRate: Int = 0
    var reverbHigh: Int = 0
    var audioProcessing: Boolean = false
    var cancelRequested: Boolean = false
    var inputReady: Boolean = false
    var progressTimer: Timer? = null
    var denoiseSwitching: Boolean = false
    var durationSec: Int = 0
    var exportTask: TaskHandle? = null
    var syncTask: TaskHandle? = null
    var duetTextureListenerEnabled: Boolean = false
    var pendingAction: ProcessActivityAction? = null
    var recordingEntityId: Long = 0L
    val baseValue: Int
    var fileBaseName: String? = null
    var audioPath: String? = null
    var baseDir: String? = null
    var voiceDirectory: String? = null
    var folderDir: String? = null
    var duetPath: String? = null
    var fullVideoPath: String? = null
    var recordingDir: String? = null
    val backgroundImages: ArrayList<Int>
    var outputName: String? = null
    var fadeInMs: Int = 0
    var singType: Int = 0
    var audioFormat: Int = 0
    var channelCount: Int = 0
    var routeKey: String? = null
    var voiceVolume: Int = 0
    var musicVolume: Int = 0
    var previewPositionMs: Int = 0
    var exportStage: ExportStage? = null
    var cancelled: Boolean = false
    val playbackStore: ProcessSurfaceListener
    val duetTextureListener: ProcessSurfaceListener

    /**
     * Starts or refreshes the preview for a pair of audio and voice files. The native session is
     * restarted only when the pair changes; the UI bindings are refreshed on every call.
     */
    fun startPreview(paths: DenoiseFiles) {
        // The native session is restarted unless it already runs on the same pair of files.
        val isNewFiles = !(audioProcessing &&
                this::fileAudio.isInitialized &&
                this::fileVoice.isInitialized &&
                fileAudio.path == paths.audioFile.path &&
                fileVoice.path == paths.voiceFile.path)

        fileAudio = paths.audioFile
        fileVoice = paths.voiceFile
        duetVideoFile = paths.deNoiseFile

        if (isDuetAudioJoin()) {
            logMessage("[ProcessActivity][duet_audio] preview_source codec=${fileAudio.extension} path=${fileAudio.path}")
        }

        if (isNewFiles) {
            // The running player is stopped before the native settings and session are replaced.
            stopPlayback() //On pause le player actuel

            applyNativeSettings()
            logProcessAudioEvent("preview_native_configured")

            val mAudioManager = getSystemService(AUDIO_SERVICE) as AudioManager
            val nativeSampleRateString = mAudioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE)
            val nativeBuffer = mAudioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER)
            // The session is opened at the device's native output sample rate and buffer size,
            // taken from AudioManager.
            outputSampleRate = nativeSampleRateString.toInt()
            val framesPerBuffer = nativeBuffer.toInt()

            processingAudio(
                outputSampleRate, framesPerBuffer,
                paths.audioFile.path,
                paths.voiceFile.path,
                musicVolume, voiceVolume, 0, 0
            )
            // Setting this flag after processingAudio lets the next call with the same files skip
            // the restart.
            audioProcessing = true
            logProcessAudioEvent("preview_session_started")

            isPlayerReady = false
            isEffectEnabled = true
            previewPositionMs = -1

            logPreviewTelemetry("preview_started")
            resumePlaybackIfReady()

        }

        // Listeners are attached only once.
        if (!cancelRequested) {
            getViewBinding().seekBar.setOnSeekBarChangeListener(ProcessSeekBarListener(this))
            getViewBinding().btnPlay.setOnClickListener(ProcessClickListener(this, 1))
            getViewBinding().tvAction.setOnClickListener(ProcessClickListener(this, 2))

            // Setting the flag after attaching stops later calls from creating the three listeners
            // again.
            cancelRequested = true
        }

        // Tone, effect sliders and onStepChanged apply only while a session runs. The flag may
        // still be true from an earlier call even when no restart happened.
        if (!audioProcessing) return

        setTone(currentTone)
        if (audioProcessing) {
            val volume = CustomEffectUiState(
                denoiseLevel2,
                isMutedStateKey,
                reverbLow,
                reverbMid,
                reverbHigh
            )
            // The flag stays set while the sliders are filled in from code. The finally block
            // clears it even if a view update throws.
            denoiseSwitching = true
            try {
                val wetRatio = volume.wetRatio
                val dryRatio = volume.dry
                val bitRate = volume.bitRate
                val channelCount = volume.low
                val roomSize = volume.reverbRoomSize
                logMessage("reverbMix: $wetRatio")
                logMessage("reverbRoomSize: $roomSize")


                getViewBinding().layoutEffect.seekReverbMix.progress = wetRatio
                getViewBinding().layoutEffect.seekReverbRoomSize.progress = roomSize
                // seekReverbLow takes volume.low, seekReverbMid takes bitRate, and seekReverbHigh
                // takes dryRatio. The text views below repeat the same mapping.
                getViewBinding().layoutEffect.seekReverbLow.progress = channelCount
                getViewBinding().layoutEffect.seekReverbMid.progress = bitRate
                getViewBinding().layoutEffect.seekReverbHigh.progress = dryRatio

                getViewBinding().layoutEffect.tvReverbMix.text = wetRatio.toString()
                getViewBinding().layoutEffect.tvReverbRoomSize.text = roomSize.toString()
                getViewBinding().layoutEffect.tvReverbLow.text = channelCount.toString()
                getViewBinding().layoutEffect.tvReverbMid.text = bitRate.toString()
                getViewBinding().layoutEffect.tvReverbHigh.text = dryRatio.toString()
            } finally {
                denoiseSwitching = false
            }

            // On the first pass, the progress values above are set before these listeners exist,
            // so that initial fill-in reaches no listener. Later calls only refresh the values.
            if (!inputReady) {
                getViewBinding().layoutEffect.seekReverbMix.setOnSeekBarChangeListener(
                    SettingsSeekBarListener(
                        this,
                        VSettingsListener(this, 4),
                        "reverb_mix"
                    )
                )
                getViewBinding().layoutEffect.seekReverbRoomSize.setOnSeekBarChangeListener(
                    SettingsSeekBarListener(
                        this,
                        VSettingsListener(this, 5),
                        "reverb_room_size"
                    )
                )
                getViewBinding().layoutEffect.seekReverbLow.setOnSeekBarChangeListener(
                    SettingsSeekBarListener(
                        this,
                        VSettingsListener(this, 6),
                        "reverb_low"
                    )
                )
                getViewBinding().layoutEffect.seekReverbMid.setOnSeekBarChangeListener(
                    SettingsSeekBarListener(
                        this,
                        VSettingsListener(this, 7),
                        "reverb_mid"
                    )
                )
                getViewBinding().layoutEffect.seekReverbHigh.setOnSeekBarChangeListener(
                    SettingsSeekBarListener(
                        this,
                        VSettingsListener(this, 8),
                        "reverb_high"
                    )
                )
                inputReady = true

            }
        }
        // This is reached only when a session is running.
        onStepChanged(fadeInMs)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        logMessage(requestCode.toString())

        // The result is passed to every attached LoginFragment, not just the first one found.
        for (fragment in supportFragmentManager.fragments) {
            if (fragment is LoginFragment) {
                fragment.handleActivityResult(requestCode, resultCode, data)
            }
        }
    }

    // ── Lifecycle ────────────────────────────────────────────────────
    override fun onBackPressed() {
        handleExitRequest()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // These run before super.onCreate, so they are in place before the base class setup runs.
        getViewModel().user.j(SessionManager.getUser())
        getViewModel().userProfile.j(SessionManager.getUserProfile())
        cancelled = isNewDenoiseEnabled()

        super.onCreate(savedInstanceState)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        onBackPressedDispatcher.addCallback(this, g0_2(this))

        setupSystemBars(this, true, false)
        val toolbar = getViewBinding().toolbar
        applyTopInset(toolbar, statusBarHeight(this))
        ViewCompat.setOnApplyWindowInsetsListener(getViewBinding().tvAction, InsetsListener(1))
        getViewBinding().tvSongTitle.isSelected = true
        setSupportActionBar(getViewBinding().toolbar)
        supportActionBar?.m(true)
        supportActionBar?.n(true)
        analytics = AnalyticsProvider.getInstance()
        setSmartVad32BitExperimentEnabled(false)
        reportDeviceInfo()
        logProcessAudioEvent("activity_created")

        val rManager = (applicationContext as MainApplication).getPlaylistManager()
        PlaylistManager.cancel(rManager.refreshTask)
        rManager.selectedId = -1L
        rManager.selectIndex(-1)

        val intent = intent
        // The format, videoRatio and singType defaults are the current field values, which are
        // still 0 at this point.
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
        val audioDirectory = DirectoryUtils.getAudioDirectory(applicationContext)
        val voiceFolder = "${DirectoryUtils.getVoiceDirectory(applicationContext)}/${launchArgs.folderName}"
        val videoFolder = "${DirectoryUtils.getVideoDirectory(applicationContext)}/${launchArgs.folderName}"
        val recordingFolder = "${DirectoryUtils.getRecordingDirectory(applicationContext)}/${launchArgs.folderName}"
        DirectoryUtils.createDirectory(recordingFolder)
        // This throws if the audio directory is null, before any path is built from it.
        audioDirectory!!
        val duetsFolder = "${DirectoryUtils.getVideoDirectory(applicationContext)}/duets"
        DirectoryUtils.createDirectory(duetsFolder)
        val duetVideoPath = h0_2.j(AudioFormat2.MP4, StringBuilder().append(duetsFolder).append('/').append(launchArgs.filename))
        // Without a downloaded duet video the source falls back to the audio directory.
        val duetSourceVideoPath = if (!FileUtils.fileExists(duetVideoPath)) {
            h0_2.j(AudioFormat2.MP4, StringBuilder().append(audioDirectory).append('/').append(launchArgs.filename))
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
            fullRecordingPath = h0_2.j(AudioFormat2.WAV, StringBuilder().append(recordingFolder).append('/').append(launchArgs.filename)),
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
        // The videoRatio extra is stored in channelCount.
        channelCount = launchArgs.videoRatio
        singType = launchArgs.singType
        recordingEntityId = launchArgs.recordingEntityId
        baseDir = paths.audioDirectory
        voiceDirectory = paths.voiceDirectory
        folderDir = paths.videoDirectory
        duetPath = paths.duetSourceVideoPath
        fullVideoPath = paths.fullVideoPath
        recordingDir = paths.recordingDirectory

        // Cleanup old cache files (older than 24 hours)
        val voiceRootDir = File(DirectoryUtils.getVoiceDirectory(applicationContext))
        if (voiceRootDir.exists()) {
            voiceRootDir.walkTopDown().forEach { file ->
                if (file.isFile) {
                    if (file.name.endsWith("-android-cache.json")) {
                        var metadata: JSONObject? = null
                        try {
                            metadata = JSONObject(file.readText())
                        } catch (e: Exception) {
                            // Ignore invalid metadata, we'll fallback to lastModified
                        }
                        
                        // If the sidecar has no lastUsedAt key or could not be parsed, the JSON
                        // file's own lastModified time is used instead.
                        val lastUsedAt = metadata?.optLong("lastUsedAt", file.lastModified()) ?: file.lastModified()
                        val now = System.currentTimeMillis()
                        val diff = now - lastUsedAt
                        val oneDayInMillis = 24 * 60 * 60 * 1000L

                        if (diff > oneDayInMillis) {
                            // return@forEach skips only this file; the walk continues.
                            val parentDir = file.parentFile ?: return@forEach
                            val baseName = file.name.removeSuffix("-android-cache.json")
                            // The WAV and its JSON sidecar are deleted as a pair, so a live WAV
                            // never loses its metadata.
                            File(parentDir, "$baseName-android-cache.wav").delete()
                            File(parentDir, "$baseName-android-cache.json").delete()
                        }
                    } else if (file.name.endsWith("-android-cache.wav")) {
                        // Orphaned cache WAV file (no sidecar JSON)
                        val baseName = file.name.removeSuffix("-android-cache.wav")
                        val parentDir = file.parentFile
                        val jsonFile = File(parentDir, "$baseName-android-cache.json")
                        
                        // A WAV that has a sidecar is skipped here and left to the JSON branch, so
                        // each pair is judged by lastUsedAt and not by the WAV's own timestamp.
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

        val durationTextView = getViewBinding().tvDuration
        durationTextView.text = NowPlayingMetadata.formatTime(durationSec.toFloat())

        val viewModel = getViewModel()
        viewModel.viewModelScope.launch {
            viewModel.loadRecording(recordingEntityId)
        }

        getViewBinding().layoutEffect.layoutEffectCustom.setBackgroundColor(Color.TRANSPARENT)

        getViewBinding().layoutPagerEffect.setShown(
            true
        )
        getViewBinding().layoutEffect.layoutEffectCustom.setShown(
            false
        )

        val isFullVideoCreated = File(fullVideoPath).exists()
        // The error dialog appears only for video format with no full video on disk. In that case
        // no players are created.
        if (!isFullVideoCreated && audioFormat == StreamKind.VIDEO.value) {
            DialogUtils.showMessage(this, getString(R.string.error_video), getString(R.string.error_video_not_found_message), getString(R.string.ok), null, null, null, true)
        } else {
            if (audioFormat == StreamKind.VIDEO.value) {
                if (videoPlayer == null) videoPlayer = MediaPlayer()
                // A second player is created only for duet join, which plays two videos side by
                // side.
                if (singType == DuetMode.DUET_JOIN.type && audioPlayer == null) audioPlayer = MediaPlayer()
            }
        }

        progressTimer = Timer()
        isResumed = true
        FFmpegKitConfig.enableStatisticsCallback(SeekBarChangeListener(this, 23))

        autoSyncActive = isAutoSyncEnabled()

        getViewModel().processEvents.observe(this, FunctionObserver(27, VSettingsListener(this, 1)))

        getViewModel().userProfile.observe(this, FunctionObserver(27, VSettingsListener(this, 2)))


        if (SessionManager.getUser() != null) getViewModel().loadUserData()

        getViewBinding().layoutEffect.btnEffect.setOnClickListener(ProcessClickListener(this, 0))

        getViewBinding().btnCreateVideo.setOnSingleClickListener(ProcessActivityAction(this, 3))

        getViewBinding().btnDraft.setOnSingleClickListener(ProcessActivityAction(this, 4))

        // The draft flag comes from the is_from_draft extra, read into duetTextureListenerEnabled
        // above.
        isFromDraft = duetTextureListenerEnabled

        val isVideo = audioFormat == StreamKind.VIDEO.value
        if (isVideo) {
            audioOnlyMode = true
            getViewBinding().thumbnailBackground.hide()
            getViewBinding().kenBurnsView.hide()
            getViewBinding().dimView.hide()
            getViewBinding().btnCreateVideo.hide()
            getViewBinding().layoutPlayer.show()
            getViewBinding().videoPlayerView.show()

            when (singType) {
                DuetMode.DUET_JOIN.type -> {
                    // Each duet video takes half the screen width, with height at the 540:960
                    // ratio. Multiplying before dividing keeps integer precision: a width of 1080
                    // gives 540 × 960 / 540 = 960, and a width of 720 gives 360 × 960 / 540 = 640.
                    val size = (screenWidth(this)/2)
                    val height = size*960/540
                    logMessage(size.toString())
                    logMessage(height.toString())

                    getViewBinding().videoPlayerView.layoutParams.width = size
                    getViewBinding().videoPlayerView.layoutParams.height = height

                    getViewBinding().videoPlayerViewDuet.layoutParams.width = size
                    getViewBinding().videoPlayerViewDuet.layoutParams.height = height

                    getViewBinding().videoPlayerViewDuet.show()
                    getViewBinding().videoPlayerViewDuet.surfaceTextureListener = duetTextureListener
                    // In duet join the effect pager collapses to zero height, and spaceDuet
                    // reserves the height of the videos instead.
                    getViewBinding().layoutPagerEffect.layoutParams.height = resources.getDimensionPixelSize(R.dimen.dp_0)
                    getViewBinding().spaceDuet.layoutParams.height = height
                } else -> {
                    getViewBinding().layoutPagerEffect.layoutParams.height = resources.getDimensionPixelSize(R.dimen.dp_280)
                    getViewBinding().spaceDuet.layoutParams.height = resources.getDimensionPixelSize(R.dimen.dp_0)
                }
            }

            // Both video layouts attach the main playback surface listener. The duet listener is
            // attached only in duet join.
            getViewBinding().videoPlayerView.surfaceTextureListener = playbackStore
        } else {
            getViewBinding().kenBurnsView.scaleType = ImageView.ScaleType.CENTER_CROP
            getViewBinding().kenBurnsView.setImages(backgroundImages)
            getViewBinding().layoutPlayer.hide()
            getViewBinding().videoPlayerView.hide()
            getViewBinding().layoutPagerEffect.layoutParams.height = resources.getDimensionPixelSize(R.dimen.dp_360)
            getViewBinding().spaceDuet.layoutParams.height = resources.getDimensionPixelSize(R.dimen.dp_0)
        }
    }

    /**
     * rawValue is the integer form of each mode: 0 for MATCH_REALTIME, 1 for PUBLISH_MASTERED.
     */
    enum class MasterMode(val rawValue: Int) {
        MATCH_REALTIME(0),
        PUBLISH_MASTERED(1);

        companion object
    }

}
