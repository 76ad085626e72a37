package com.fenmevik.karaoke.ui.screen.sing

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.SystemClock
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import app.databinding.LiveRoomBinding
import androidx.lifecycle.lifecycleScope
import app.binding.view.DirectoryUtils
import camera.CameraFragment
import recorder.CameraRecordListener
import app.binding.view.logMessage
import app.binding.view.showToastRes
import app.enums.DuetMode
import app.enums.MediaMode
import app.sing.ArchiveStore
import app.sing.DuetViewModel
import app.sing.FlowGate
import app.sing.FlowState
import app.sing.JobKind
import app.sing.JobTokenRegistry
import app.sing.ProcessLaunchHelper
import app.sing.SeekSession
import app.sing.SeekTimelineRenderPlan
import app.melvitia.MelviTiaRenderTask
import app.sing.cameraMergeTimeout
import app.sing.fetchDownloadLink
import app.sing.fetchDuetRecording
import app.sing.loadSong
import app.sing.saveRecording
import app.viewmodel.BaseActivity
import audio.NormalizePlan
import audio2.AudioFormat2
import com.antonkarpenko.ffmpegkit.FFmpegKit
import com.antonkarpenko.ffmpegkit.FFmpegKitConfig
import com.antonkarpenko.ffmpegkit.MediaInformationSession
import com.antonkarpenko.ffmpegkit.ReturnCode
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.DuetSegment
import com.fenmevik.karaoke.utils.SingNativeUtils
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.File
import java.net.URL
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Video singing screen: the backing track plays through the native engine while the camera
 * records, then the voice take is converted and handed on to processing as SingActivity does.
 * SingActivity.createIntent opens it when the "sing_video_local" preference is 1. Downloads and
 * finalizing run under [playerHolder] tokens, so callbacks of a superseded job do nothing.
 */
class SingVideoActivity : BaseActivity<LiveRoomBinding, DuetViewModel>(), CameraRecordListener {

    /** Where a resumed take starts: song position, and whether the pre-roll before it is played. */
    data class SeekResumeStartConfig(val startMs: Int, val prerollMs: Int, val playPreroll: Boolean)

    /** Lengths of the camera video and the voice take of one recording, in ms. */
    class VideoVoiceDurationSyncPlan(@JvmField val videoDurationMs: Long, @JvmField val voiceDurationMs: Long) {
        @JvmField val durationDeltaMs: Long = videoDurationMs - voiceDurationMs
    }

    /** Rotates the tips pager every few seconds. */
    class PlaybackProgressTask(private val activity: SingVideoActivity) : TimerTask() {
        override fun run() = activity.runOnUiThread(app.sing.SingVideoUiTask(activity, 3))

        companion object {
            @JvmField val initialTick = 0
        }
    }

    /** Updates the clock, seek bar and duet part while recording. */
    class PlaybackClockTask(private val activity: SingVideoActivity) : TimerTask() {
        override fun run() = activity.runOnUiThread(app.sing.SingVideoUiTask(activity, 4))

        companion object {
            @JvmField val initialTick = 0
        }
    }

    /** The type Java callers give the companion. */
    interface Companion2

    private val vm: DuetViewModel by viewModel()

    @JvmField val playbackStateHolder = FlowGate("SingVideoActivity") { message: Any? -> logMessage(message.toString()) }
    @JvmField val playerHolder = JobTokenRegistry("SingVideoActivity") { message -> logMessage(message) }
    @JvmField val debugLogger = SeekSession("SingVideoActivity") { message -> logMessage(message) }
    @JvmField val seekToolsStore = ArchiveStore("SingVideoActivity", { message -> logMessage(message) }, { isSeekTimelineEnabled() })
    @JvmField val processNavigationController = ProcessLaunchHelper()
    @JvmField var analytics: FirebaseAnalytics? = null
    /** Follows the headset (HEADSET_PLUG, registered while the screen is resumed): the take pauses and loop-back (isLoopBack) follows the headphones. */
    @JvmField val loopBackController = app.sing.LoopBackController(this, app.sing.SingVideoActionHandler(this, 16), app.sing.SingVideoActionHandler(this, 1),
        app.sing.SingVideoActionHandler(this, 4), app.sing.SingVideoCallback(this, 0), { on: Any? -> SingNativeUtils.enableLoopBack(on == true) }, app.sing.ActivityHolder(this))

    @JvmField var sessionType = 0
    @JvmField var singType = 0
    @JvmField var songId = 0
    @JvmField var recordingId = 0
    @JvmField var eventId = 0
    @JvmField var duet = false
    /** The camera preview is open (the camera toggle opens and closes it). */
    @JvmField var cameraOn = false
    @JvmField var duetPartnerId = 0

    @JvmField var sessionId = System.currentTimeMillis().toString()
    @JvmField var fileBaseName = ""
    @JvmField var audioBaseName = ""
    @JvmField var songFileName = ""
    @JvmField var songVideoName = ""
    @JvmField var duetPath = ""
    @JvmField var label = ""
    @JvmField var sessionDir = ""
    @JvmField var videoSessionDir = ""
    @JvmField var cacheDirPath = ""
    @JvmField var audioDir = ""
    @JvmField var audioPath = ""
    @JvmField var audioPath2 = ""
    @JvmField var songDir = ""
    @JvmField var songVideoDir = ""
    @JvmField var downloadDir = ""
    @JvmField var lastTakeName = ""
    @JvmField var lastStatus = ""
    @JvmField var lastVideoUrl = ""

    @JvmField var isContinueMode = false
    @JvmField var isControlsLocked = false
    @JvmField var isCountingDown = false
    @JvmField var isDownloading = false
    @JvmField var isPreloadingDone = false
    @JvmField var downloadInProgress = false
    @JvmField var preloadInProgress = false
    @JvmField var engineReady = false
    @JvmField var isEngineReady = false
    @JvmField var isPlaying = false
    @JvmField var isPlaybackPaused = false
    @JvmField var isPausedByUser2 = false
    @JvmField var isRecordingStarted = false
    @JvmField var isMicEnabled = false
    @JvmField var isExiting = false
    @JvmField var isAutoSyncStarted = false
    @JvmField var cameraReady = false
    @JvmField var predownloadCancelled = false
    @JvmField var needsDurationSync = false
    @JvmField var durationSyncStarted = false
    @JvmField var songPrepared = false
    @JvmField var songVideoPrepared = false
    @JvmField var songVideoRemuxReady = false
    @JvmField var videoReady = false
    @JvmField var frameGateOpen = false
    @JvmField var fullScreen = false

    @JvmField var recordOffset = 0
    @JvmField var pendingSeekMs = 0
    @JvmField var completedDownloads = 0
    @JvmField var currentSyncSec = 0f
    @JvmField var currentPositionSec = 0f
    @JvmField var finalizeStartedAt = 0L
    @JvmField var lastMeasuredMs = 0L
    @JvmField var videoReadyAtMs = 0L
    @JvmField var uploadToken = 0L
    @JvmField var recordingTakeId = 0L
    @JvmField var finalizeToken = 0L
    @JvmField var voiceReady = false
    @JvmField var recorderStopMs = 0

    @JvmField var mediaPlayer: MediaPlayer? = null
    @JvmField var duetPlayer: MediaPlayer? = null
    @JvmField var songVideoPlayer: MediaPlayer? = null
    @JvmField var progressTimer: Timer? = null
    @JvmField var seekJob: Job? = null
    @JvmField var uploadJob: Job? = null
    @JvmField var audioRecordingJob: Job? = null
    @JvmField var pendingDownloads = ArrayList<DuetSegment>()
    @JvmField var segmentList: ArrayList<*> = ArrayList<Any>()
    @JvmField var barWidths = IntArray(6) { it }

    /** The camera preview and recorder while the camera is shown (the control bar's toggle); null when it is off. */
    @JvmField var audioRecorder: CameraFragment? = null
    /** Pitch the effect sheet opens with. */
    @JvmField var tone = 0
    /** Set while the screen is full screen (as [fullScreen]); only then does a tap on the player toggle the overlay chrome. */
    @JvmField var isEnded = false
    /** Set while the camera permission is being asked for; a grant then opens the camera. */
    @JvmField var isSeeking = false

    override fun getLayoutId(): Int = R.layout.sing_video_activity

    override fun getViewModel(): DuetViewModel = vm

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analytics = FirebaseAnalytics.getInstance(this)
        songId = intent.getIntExtra(SingActivity.SONG, 0)
        singType = intent.getIntExtra(SingActivity.SING_TYPE, 0)
        recordingId = intent.getIntExtra(SingActivity.RECODING_ID, 0)
        eventId = intent.getIntExtra(SingActivity.EVENT_ID, 0)
        sessionType = singType
        duet = singType == DuetMode.DUET_JOIN.type
        fileBaseName = "video_$sessionId"
        audioBaseName = fileBaseName
        label = fileBaseName
        cacheDirPath = DirectoryUtils.cachePath(this)
        audioDir = DirectoryUtils.getAudioDirectory(this)
        audioPath = audioDir
        // audioPath2/duetPath and songVideoDir/songVideoName name one file, the video sung over (the song's, or the joined duet's):
        // the start button and the playback step read the first, the download writes the second.
        audioPath2 = DirectoryUtils.getTmpPath(this)
        songDir = DirectoryUtils.getTmpPath(this)
        songVideoDir = songDir
        downloadDir = songDir
        sessionDir = File(DirectoryUtils.getVoiceDirectory(this), sessionId).apply { mkdirs() }.path
        videoSessionDir = File(DirectoryUtils.getVideoDirectory(this), sessionId).apply { mkdirs() }.path
        songVideoName = "$fileBaseName-song${AudioFormat2.MP4.extension}"
        duetPath = songVideoName
        FFmpegKitConfig.enableStatisticsCallback { statistics -> updateProgress(statistics.time.toLong() / 1000) }
        vm.singType.value = singType
        binding.seekBar.setOnSeekBarChangeListener(app.sing.SeekBarListener(this, 1)) // dragging the song bar seeks; the take resumes there
        binding.positionText.setOnLongClickListener(app.sing.SingLongClickListener(this, 1)) // btnSingContinue: undo, redo or reset the retakes
        setUpControls()
        // The loaded song (or the joined duet's recording, with its song) asks for camera and microphone; once allowed, its media downloads.
        if (duet) lifecycleScope.launch { app.sing.SingVideoCallback(this@SingVideoActivity, 1).invoke(vm.fetchDuetRecording(recordingId)) }
        else vm.loadSong(songId) { song -> if (song != null) app.sing.SingVideoCallback(this, 2).invoke(song) }
    }

    /** The screen's controls: each ControlClickListener and SingVideoActionHandler kind on the view it acts on. */
    private fun setUpControls() {
        val controls = binding.state
        binding.icCameraSwitch.setOnClickListener(app.sing.ControlClickListener(this, 0)) // flips the camera
        controls.centerPanel.setOnClickListener(app.sing.ControlClickListener(this, 1)) // actionRestart: asks, then restarts the take
        controls.leftPanel.setOnClickListener(app.sing.ControlClickListener(this, 2)) // actionEffect: the effect sheet
        controls.rightPanel.setOnClickListener(app.sing.ControlClickListener(this, 3)) // actionVolume: the volume sheet
        binding.durationText.setOnClickListener(app.sing.ControlClickListener(this, 5)) // btnNextSecond
        binding.nameText.setOnClickListener(app.sing.ControlClickListener(this, 6)) // btnPrevSecond
        binding.layoutVideoFrame.setOnClickListener(app.sing.ControlClickListener(this, 7)) // a tap on the player in full screen
        controls.actionsPanel.setOnClickListener(app.sing.ControlClickListener(this, 8)) // layoutHeadphone: shows or hides the loop-back panel
        binding.layoutLoopBack.setOnClickListener(app.sing.ControlClickListener(this, 4)) // a tap on the shown loop-back panel hides it
        binding.btnCameraToggle.setOnClickListener(app.sing.ControlClickListener(this, 9)) // btnShowCamera: camera on or off
        binding.positionText.runs(0) // btnSingContinue: sing on from the sought position
        binding.bottomLayout.runs(2) // btnFullScreen
        binding.btnExitFullScreen.runs(3)
        controls.txtProgress.runs(5) // start: the take starts once the song is ready (markReady shows "Start" here)
        controls.btnPlay.runs(10)
        controls.btnPause.runs(16)
        controls.btnRecording.runs(19) // resumes a paused take, finishes a running one
        controls.btnStop.setOnClickListener { showExitDialog() }
    }

    private fun android.view.View.runs(action: Int) = setOnClickListener { app.sing.SingVideoActionHandler(this@SingVideoActivity, action).invoke() }

    /** The stop button's menu: go on singing, finish the take early, or cancel the recording. */
    fun showExitDialog() {
        pauseRecording()
        val choices = arrayListOf<Pair<Int, Function0<*>>>(Pair(R.string.text_resume, app.sing.SingVideoActionHandler(this, 13)),
            Pair(R.string.text_save_early, { finishRecording() }), Pair(R.string.text_cancel, app.sing.SingVideoActionHandler(this, 18)))
        androidx.appcompat.app.AlertDialog.Builder(this).setCancelable(false)
            .setItems(choices.map { getString(it.first) }.toTypedArray(), app.sing.ChoiceClickListener(choices, 1)).show()
    }

    /** Back leaves full screen first; with nothing recorded it leaves the screen, else it asks as the stop button does. */
    @Deprecated("as ComponentActivity")
    override fun onBackPressed() {
        when {
            fullScreen -> app.sing.SingVideoActionHandler(this, 3).invoke()
            !isPlaying && !isPausedByUser2 -> app.sing.SingVideoActionHandler(this, 15).invoke()
            else -> showExitDialog()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!loopBackController.receiverRegistered) {
            registerReceiver(loopBackController.receiver, android.content.IntentFilter(Intent.ACTION_HEADSET_PLUG))
            loopBackController.receiverRegistered = true
        }
    }

    override fun onDestroy() {
        loopBackController.stopReceiver()
        releaseResources()
        for (kind in JobKind.values()) playerHolder.cancel(kind, "destroy")
        debugLogger.cancel("destroy")
        super.onDestroy()
    }

    // ---- files of this session

    fun videoFile(): File = File(videoSessionDir, fileBaseName + AudioFormat2.MP4.extension)
    fun getVideoFile(): File = videoFile()
    /** The take as the engine records it; converted, it becomes [fileBaseName].wav beside it, the voice the process screen reads. */
    fun voiceFile(): File = File(sessionDir, "$fileBaseName-tmp${AudioFormat2.WAV.extension}")
    fun duetRecordingFile(): File = File(audioPath2, duetPath)
    fun getDuetAudioFile(): File = File(audioPath2, "$fileBaseName-duet${AudioFormat2.M4A.extension}")
    fun duetReadyMarker(): File = File(audioPath2, "$fileBaseName.duet_playback_ready")
    fun getDuetReadyMarkerFile(): File = duetReadyMarker()
    fun getPlaybackReadyFile(): File = File(songVideoDir, "$songVideoName.playback_ready")
    fun getRemuxTempFile(): File = File(cacheDirPath, "$fileBaseName-remux-tmp${AudioFormat2.MP4.extension}")
    fun getRemuxOutputFile(): File = File(songVideoDir, "$fileBaseName-remux${AudioFormat2.MP4.extension}")

    /** The song's audio the engine plays: its extracted track, else the downloaded song video or source audio. */
    fun songMediaFile(): File = listOf(File(audioPath, fileBaseName + AudioFormat2.M4A.extension), File(songVideoDir, songVideoName),
        File(downloadDir, "$fileBaseName-source${AudioFormat2.M4A.extension}")).firstOrNull { hasContent(it) } ?: File(songVideoDir, songVideoName)

    fun isSeekTimelineEnabled(): Boolean = !duet

    // ---- job tokens

    /** Starts a new job of [kind]; earlier callbacks of that kind become stale. */
    fun beginJob(kind: JobKind, reason: String): Long {
        if (kind == JobKind.FINALIZE) finalizeStartedAt = SystemClock.elapsedRealtime()
        return playerHolder.begin(kind, reason)
    }

    fun enqueueDownload(token: Long, action: Function0<*>, reason: String) =
        runOnUiThread { playerHolder.runIfActive(JobKind.DOWNLOAD, token, reason) { action() } }

    fun reportDownloadStage(token: Long, action: Function0<*>, reason: String) =
        playerHolder.runIfActive(JobKind.DOWNLOAD, token, reason) { action() }

    fun runGuarded(token: Long, action: Function0<*>, reason: String) = reportDownloadStage(token, action, reason)

    fun enqueueFinalize(token: Long, action: Function0<*>, reason: String) =
        runOnUiThread { playerHolder.runIfActive(JobKind.FINALIZE, token, reason) { action() } }

    fun reportFinalizeStage(token: Long, action: Function0<*>, reason: String) =
        playerHolder.runIfActive(JobKind.FINALIZE, token, reason) { action() }

    fun runStep(token: Long, action: Function0<*>, reason: String) = reportFinalizeStage(token, action, reason)

    fun isCurrentTake(token: Long): Boolean = playerHolder.isActive(JobKind.FINALIZE, token)

    fun isCurrentUpload(token: Long): Boolean = token == uploadToken && uploadJob != null

    fun logDownloadTiming(token: Long, note: String) =
        logMessage("[SingVideoActivity][download] token=$token note=$note")

    fun logFinalizeTiming(token: Long, note: String) =
        logMessage("[SingVideoActivity][finalize] token=$token note=$note elapsedMs=${SystemClock.elapsedRealtime() - finalizeStartedAt}")

    // ---- downloads

    /** Fetches the song's video link first; a song without a video goes by its audio. A duet join downloads the other singer's recording, the video sung over. */
    fun startSongLoading() {
        val song = vm.songData.value ?: return
        val token = beginJob(JobKind.DOWNLOAD, "song_download")
        isDownloading = true
        downloadInProgress = true
        completedDownloads = 0
        val joined = vm.recordingData.value
        if (duet && joined != null) {
            com.downloader.request.DownloadRequestBuilder(joined.url, songVideoDir, songVideoName).build()
                .start(app.sing.DuetDownloadCallback(1, token, this, File(songVideoDir, songVideoName)))
            return
        }
        songFileName = song.name.toString()
        val youtubeId = song.youtubeId ?: ""
        val type = if (duet) MediaMode.AUDIO.type else MediaMode.VIDEO.type
        vm.fetchDownloadLink(youtubeId, type) { link ->
            if (type == MediaMode.VIDEO.type) enqueueDownload(token, app.sing.SingVideoTask2(0, token, this, link), "fetched_video_link")
            else enqueueDownload(token, app.sing.SingVideoTask2(3, token, this, link), "fetched_audio_link")
        }
    }

    fun downloadSongVideo(token: Long, link: String, dir: String) =
        download(token, link, File(dir, songVideoName)) { app.sing.SingVideoTask2(4, token, this, songVideoName).invoke() }

    fun downloadSongAudio(token: Long, link: String, dir: String) {
        val target = File(dir, "$fileBaseName-source${AudioFormat2.M4A.extension}")
        download(token, link, target) { app.sing.SingVideoTask(2, token, this, target).invoke() }
    }

    /** Copies [link] into [target] off the main thread, then runs [onDone] under the download token. */
    private fun download(token: Long, link: String, target: File, onDone: () -> Unit) {
        lifecycleScope.launch {
            val ok = withContext(Dispatchers.IO) {
                runCatching {
                    target.parentFile?.mkdirs()
                    URL(link).openStream().use { input -> target.outputStream().use { input.copyTo(it) } }
                    hasContent(target)
                }.getOrDefault(false)
            }
            if (ok) reportDownloadStage(token, onDone, "download_complete") else onDownloadFailed(this@SingVideoActivity, "download_failed", token)
        }
    }

    /** The song video is in: its audio track is extracted (the song the process screen mixes), then the ready step (remux for playback, then markReady) follows. */
    fun onSongVideoDownloaded(token: Long) {
        songPrepared = true
        logDownloadTiming(token, "song_video_downloaded")
        extractAudio(File(songVideoDir, songVideoName).path, token) { ensureSongVideoPlayback(token) }
    }

    /** Makes sure the downloaded song video is remuxed for playback, then marks the download ready. */
    fun ensureSongVideoPlayback(token: Long) = app.sing.SingVideoPrepareTask(this, token, 4).invoke()

    fun markReady(token: Long) = runGuarded(token, app.sing.SingVideoPrepareTask(this, token, 1), "mark_ready")

    fun updateProgress(percent: Long) {
        if (isDownloading) logMessage("[SingVideoActivity][download] progress=$percent")
    }

    /** Share of the downloads (song and duet media) that have completed, 0 to 100. */
    fun computeProgressPercent(value: Long): Long {
        val parts = if (duet) 3 else 2
        return ((completedDownloads * 100L + value.coerceIn(0L, 100L)) / parts).coerceIn(0L, 100L)
    }

    fun resetPredownloadState() {
        predownloadCancelled = false
        cameraReady = false
        durationSyncStarted = false
        videoReadyAtMs = 0L
    }

    fun hidePreloading() {
        preloadInProgress = false
        isPreloadingDone = true
    }

    /** Extracts the audio track of the downloaded video [path] into the song audio file. */
    fun extractAudio(path: String, token: Long, onDone: Function0<*>?) {
        val output = File(audioPath, fileBaseName + AudioFormat2.M4A.extension)
        FFmpegKit.executeAsync("-i \"$path\" -vn -map 0:a:0 -c:a copy -y \"${output.path}\"") { session ->
            if (ReturnCode.isSuccess(session.returnCode) && hasContent(output)) enqueueDownload(token, { onDone?.invoke() ?: markReady(token) }, "extract_audio")
            else runOnUiThread { onDownloadFailed(this, "extract_audio_failed", token) }
        }
    }

    /** Normalizes [source] into the song audio [output], trying the plans in order; then runs [onDone]. */
    fun normalizeAudio(plans: List<NormalizePlan>, index: Int, source: File, output: File, token: Long, reason: String, onDone: Function0<*>) {
        val plan = plans.getOrNull(index) ?: return onDownloadFailed(this, reason + "_failed", token)
        FFmpegKit.executeAsync(plan.command) { session ->
            runOnUiThread {
                reportDownloadStage(token, app.sing.ConversionCompletion(session, output, onDone, this, token, reason, index, plans, source, 1), "${reason}_${plan.mode}")
            }
        }
    }

    fun mixVoiceIntoVideo(source: File, output: File, token: Long, reason: String, onDone: Function0<*>) {
        output.delete()
        normalizeAudio(audio.NormalizeCommands.buildPlans(source.path, output.path, source.extension), 0, source, output, token, reason, onDone)
    }

    /** Rewrites the camera/duet video with [outputName] as its audio track. */
    fun muxVideo(token: Long, onDone: Function0<*>, outputName: String) {
        val video = videoFile()
        val output = File(videoSessionDir, outputName)
        FFmpegKit.executeAsync("-i \"${video.path}\" -i \"${voiceFile().path}\" -map 0:v:0 -map 1:a:0 -c:v copy -c:a aac -shortest -y \"${output.path}\"") { session ->
            if (ReturnCode.isSuccess(session.returnCode)) enqueueDownload(token, onDone, "mux_video") else runOnUiThread { scheduleSeek(this, "mux_video_failed", token) }
        }
    }

    /** Remuxes the video sung over (the song's, or the duet's) into [outputName] of the session's video folder, video only, starting at zero. */
    fun remuxVideo(token: Long, onDone: Function0<*>, outputName: String) {
        val source = duetRecordingFile()
        val output = File(videoSessionDir, outputName)
        FFmpegKit.executeAsync("-i \"${source.path}\" -map 0:v:0 -c:v copy -an -movflags +faststart -avoid_negative_ts make_zero -y \"${output.path}\"") { session ->
            if (ReturnCode.isSuccess(session.returnCode)) enqueueFinalize(token, onDone, "remux_video") else runOnUiThread { showError(R.string.message_error, "remux_video_failed", token) }
        }
    }

    // ---- recording

    /** Asks for camera and microphone; with both allowed the song's media downloads (the start button then starts the take). */
    fun checkPermissionsAndStartRecording() {
        val needed = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            .filter { ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED }
        if (needed.isEmpty()) startSongLoading() else ActivityCompat.requestPermissions(this, needed.toTypedArray(), REQUEST_PERMISSIONS)
    }

    /** A video player is prepared: with nothing running the screen settles on "prepared_recording"; the start button starts the take. */
    fun maybeStartRecording() {
        if (isPlaying || playbackStateHolder.isBlocked("maybe_start_recording")) return
        app.sing.SingVideoActionHandler(this, 20).invoke()
    }

    fun startPlayback(resume: Boolean) {
        if (resume && isPausedByUser2) {
            isPausedByUser2 = false
            isPlaybackPaused = false
            SingNativeUtils.onPlayMusic()
            duetPlayer?.start()
            audioRecorder?.recordingActive?.value = true
            isPlaying = true
            onPlayerStateChanged(FlowState.RECORDING)
            return
        }
        val requestId = playbackStateHolder.nextSequence()
        audioRecordingJob = lifecycleScope.launch { startRecordingCoroutine(requestId, "start_playback", null) }
    }

    fun startRecording(config: SeekResumeStartConfig?) {
        val startMs = config?.startMs ?: 0
        recordingTakeId = System.nanoTime()
        val take = File(cacheDirPath, "$fileBaseName-take${AudioFormat2.WAV.extension}").path
        if (!SingNativeUtils.startAudio(48000, 192, take, voiceFile().path, songMediaFile().path, false, recordingTakeId))
            return onAudioStartFailed("start_audio_rejected") // the engine records the voice over the song into voiceFile()
        SingNativeUtils.setSeek(if (config == null) 0f else startMs / (SingNativeUtils.durationSeconds() * 1000f).coerceAtLeast(1f))
        SingNativeUtils.onPlayMusic()
        duetPlayer?.let { it.seekTo(startMs); it.start() }
        audioRecorder?.recordingActive?.value = true // the shown camera records the take's video
        isEngineReady = true
        engineReady = true
        isPlaying = true
        isRecordingStarted = true
        recordOffset = startMs
        seekToolsStore.beginClip(startMs, 0)
        onPlayerStateChanged(FlowState.RECORDING)
        startProgressTimer()
    }

    fun startRecording(config: SeekResumeStartConfig?, key: String, fromSeek: Boolean) {
        logMessage("[SingVideoActivity][recording] start key=$key seek=$fromSeek")
        if (fromSeek && config != null) lifecycleScope.launch { runSeekPreroll(config); startRecording(config) } else startRecording(config)
    }

    /** Plays the pre-roll before a resumed take so the singer hears where the song continues. */
    suspend fun runSeekPreroll(config: SeekResumeStartConfig) {
        if (!config.playPreroll || config.prerollMs <= 0) return
        onPlayerStateChanged(FlowState.SEEK_PREROLLING)
        SingNativeUtils.updateSeekByMs((config.startMs - config.prerollMs).coerceAtLeast(0).toFloat())
        SingNativeUtils.onPlayMusic()
        delay(config.prerollMs.toLong())
        SingNativeUtils.onPauseMusic()
    }

    suspend fun resumeOrStartRecording() {
        if (isPausedByUser2) startPlayback(true) else startRecording(null)
    }

    /** Polls the native engine until its audio session is idle; false when it never gets there. */
    suspend fun waitForAudioIdle(maxWaitChecks: Int, delayMs: Long): Boolean {
        repeat(maxWaitChecks) {
            if (SingNativeUtils.isAudioSessionIdle()) return true
            delay(delayMs)
        }
        return SingNativeUtils.isAudioSessionIdle()
    }

    suspend fun waitForCameraReady(maxWaitChecks: Int, delayMs: Long): Boolean {
        repeat(maxWaitChecks) {
            if (cameraReady) return true
            delay(delayMs)
        }
        return cameraReady
    }

    /** Waits until the stopped take's file exists with a stable size. */
    suspend fun waitForRecordingFile(maxWaitChecks: Int, delayMs: Long): Boolean {
        var last = -1L
        repeat(maxWaitChecks) {
            val size = voiceFile().length()
            if (size > 0 && size == last) return true
            last = size
            delay(delayMs)
        }
        return hasContent(voiceFile())
    }

    /** Waits until the duet video is prepared; false when the request went stale meanwhile. */
    suspend fun awaitPlaybackReady(requestId: Int): Boolean {
        while (duet && duetPlayer == null) {
            if (!playbackStateHolder.isCurrent(requestId, "await_playback_ready")) return false
            delay(50L)
        }
        return playbackStateHolder.isCurrent(requestId, "await_playback_ready")
    }

    fun onAudioStartFailed(reason: String) {
        logMessage("[SingVideoActivity][recording] start_failed reason=$reason")
        hideLoading()
        onPlayerStateChanged(FlowState.IDLE)
        showToastRes(R.string.message_audio_start_failed, Toast.LENGTH_LONG)
    }

    fun pauseRecording() {
        if (!isPlaying) return
        SingNativeUtils.onPauseMusic()
        duetPlayer?.pause()
        audioRecorder?.pauseRecording()
        isPlaying = false
        isPausedByUser2 = true
        isPlaybackPaused = true
        onPlayerStateChanged(FlowState.PAUSED)
    }

    fun updateRecordingState() = if (isPlaying) pauseRecording() else startPlayback(true)

    fun onPlayerStateChanged(state: FlowState) = playbackStateHolder.state.transitionTo(state)

    fun restartRecording(skipCheck: Boolean) {
        logMessage("[SingVideoActivity][recording] restart skipCheck=$skipCheck")
        stopNative()
        seekToolsStore.reset("restart_recording")
        voiceFile().delete()
        val requestId = playbackStateHolder.nextSequence()
        audioRecordingJob = lifecycleScope.launch { restartRecordingCoroutine(requestId) }
    }

    fun restartSeekVoice() {
        debugLogger.cancel("restart_seek_voice")
        File(sessionDir, "$fileBaseName-seek${AudioFormat2.WAV.extension}").delete()
        restartRecording(false)
    }

    /** Moves the song (and duet video) to [progress] seek-bar steps of 200 ms. */
    fun seekTo(progress: Int, resetSeekBar: Boolean) {
        val ms = frameOffsetPx(progress)
        seekPlaybackTo(ms)
        if (resetSeekBar) pendingSeekMs = 0
    }

    fun seekPlaybackTo(ms: Int) {
        SingNativeUtils.updateSeekByMs(ms.toFloat())
        seekPlayerTo(ms)
    }

    fun seekPlayerTo(ms: Int) {
        duetPlayer?.seekTo(ms)
        songVideoPlayer?.seekTo(ms)
    }

    fun getCurrentPositionMs(): Int = SingNativeUtils.currentMs().roundToInt().coerceAtLeast(0)

    fun cancelPendingSeek(reason: String) {
        seekJob?.cancel()
        seekJob = null
        logMessage("[SingVideoActivity][seek] cancel_pending reason=$reason")
    }

    fun cancelPendingWork(reason: String) {
        cancelPendingSeek(reason)
        audioRecordingJob?.cancel()
        audioRecordingJob = null
        for (kind in JobKind.values()) playerHolder.cancel(kind, reason)
    }

    /** The seek-stop step launched when a drag starts (SingActionCoroutine); cleared once it has run. */
    @JvmField var playbackCore: Job? = null

    /** Stops the native take at the song position the seek started from; the take is kept. */
    fun stopRecording(endMs: Int) {
        stopNative()
        seekToolsStore.endClip(endMs)
        recorderStopMs = endMs
    }

    fun resetSeekCounter() {
        pendingSeekMs = 0
        isControlsLocked = false
    }

    fun resetSeekPreroll(reason: String) {
        debugLogger.cancel(reason)
        if (playbackStateHolder.state.state == FlowState.SEEK_PREROLLING) onPlayerStateChanged(FlowState.IDLE)
    }

    /** Continues singing from the position the singer sought to. */
    fun continueSeek() {
        val sid = debugLogger.begin("seek_continue") ?: return
        val config = SeekResumeStartConfig(pendingSeekMs, SEEK_PREROLL_MS, true)
        lifecycleScope.launch {
            debugLogger.runSeek(sid, "seek_continue") { startRecording(config, "seek_continue", true) }
            debugLogger.complete(sid, "seek_continue")
        }
    }

    /**
     * Undoes or redoes the last seek-timeline edit under seek op [opId]: CANCELED when the op went
     * stale or there was nothing to change, SUCCESS once the pending seek moved to the new end.
     */
    suspend fun seekTools(opId: Long, undo: Boolean): app.sing.OperationResult {
        if (!debugLogger.isActive(opId)) return app.sing.OperationResult.CANCELED
        val changed = if (undo) seekToolsStore.undo("seek_tools") else seekToolsStore.redo("seek_tools")
        if (!changed) return app.sing.OperationResult.CANCELED
        pendingSeekMs = seekToolsStore.maxEndMs()
        return app.sing.OperationResult.SUCCESS
    }

    fun seekTimelineUndoRedo(undo: Boolean) {
        val changed = if (undo) seekToolsStore.undo("seek_tools") else seekToolsStore.redo("seek_tools")
        if (changed) pendingSeekMs = seekToolsStore.maxEndMs()
    }

    fun showEndOfSongControls() {
        isControlsLocked = true
        onPlayerStateChanged(FlowState.SEEKING)
    }

    /** Full screen hides the toolbar and the control bar and shows the exit button; leaving it restores them. */
    fun toggleFullScreen() {
        fullScreen = !fullScreen
        isEnded = fullScreen
        binding.toolbar.visibility = if (fullScreen) android.view.View.INVISIBLE else android.view.View.VISIBLE
        binding.layoutBottomBar.visibility = if (fullScreen) android.view.View.GONE else android.view.View.VISIBLE
        binding.btnExitFullScreen.visibility = if (fullScreen) android.view.View.VISIBLE else android.view.View.INVISIBLE
        binding.layoutOverlay.setBackgroundResource(R.color.transparent_white)
    }

    fun startProgressTimer() {
        progressTimer?.cancel()
        progressTimer = Timer().apply {
            schedule(PlaybackClockTask(this@SingVideoActivity), 0L, 200L)
            schedule(PlaybackProgressTask(this@SingVideoActivity), 5000L, 5000L)
        }
    }

    private fun stopNative() {
        progressTimer?.cancel()
        progressTimer = null
        SingNativeUtils.stopAudio()
        duetPlayer?.pause()
        isPlaying = false
        isEngineReady = false
        engineReady = false
    }

    // ---- finishing

    fun finishRecording() = finishRecording(true)

    /** Stops the take; a completed take is finalized, an aborted one dropped. */
    fun finishRecording(completed: Boolean) {
        val stopMs = getCurrentPositionMs()
        stopNative()
        seekToolsStore.endClip(stopMs)
        recorderStopMs = stopMs
        if (completed) finalizeRecording(true) else onPlayerStateChanged(FlowState.IDLE)
    }

    fun finalizeRecording(completed: Boolean) {
        if (!completed || isExiting) return
        onPlayerStateChanged(FlowState.FINALIZING)
        val token = beginJob(JobKind.FINALIZE, "finalize_recording")
        finalizeToken = token
        voiceReady = false
        audioRecorder?.stopRecording() // the shown camera finishes its file: onVideoRecorded opens the merge gate
        lifecycleScope.launch { finalizeVoiceRecording(token) }
        lifecycleScope.launch { cameraMergeTimeout() }
    }

    /** Waits for the voice take, then converts it; a missing take ends in an error. */
    suspend fun finalizeVoiceRecording(token: Long) {
        if (!waitForRecordingFile(40, 50L)) return startSingAtPosition(R.string.message_error_voice_not_found, "voice_file_missing", token)
        reportFinalizeStage(token, { analyzeVoiceVolume(token) }, "voice_file_ready")
    }

    suspend fun checkVoiceFileReady(token: Long) {
        if (hasContent(voiceFile())) reportFinalizeStage(token, { analyzeVoiceVolume(token) }, "voice_file_ready")
        else startSingAtPosition(R.string.message_error_voice_not_found, "voice_file_missing", token)
    }

    /** Every archived clip of the timeline must still exist before it is rendered. */
    suspend fun validateTimeline(token: Long): Boolean = withContext(Dispatchers.IO) {
        val clips = seekToolsStore.state.sortedTakes()
        isCurrentTake(token) && clips.isNotEmpty() && clips.all { File(it.filePath).exists() }
    }

    /** Measures the take's loudness, then converts it with a gain bringing it towards -16 dB. */
    fun analyzeVoiceVolume(token: Long) {
        FFmpegKit.executeAsync("-i \"${voiceFile().path}\" -filter:a volumedetect -f null /dev/null") { session ->
            val mean = Regex("mean_volume: (-?[0-9.]+) dB").find(session.output)?.groupValues?.get(1)?.toFloatOrNull()
            val gain = if (mean == null) 0f else (-16f - mean).coerceIn(-10f, 20f)
            enqueueFinalize(token, { convertVoice(gain, token, 0) }, "voice_volume")
        }
    }

    fun convertVoiceToWav(gain: Float, token: Long, attempt: Int) = convertVoice(gain, token, attempt)

    /** Applies [gain] dB to the take into the processing file; failed attempts retry up to twice. */
    fun convertVoice(gain: Float, token: Long, attempt: Int) {
        val source = voiceFile()
        val output = File(sessionDir, fileBaseName + AudioFormat2.WAV.extension)
        FFmpegKit.executeAsync("-i \"${source.path}\" -filter:a volume=${String.format(Locale.US, "%.1f", gain)}dB -y \"${output.path}\"") { session ->
            when {
                ReturnCode.isSuccess(session.returnCode) && hasContent(output) -> enqueueFinalize(token, app.sing.SingVideoTask(source, this, token), "voice_convert")
                attempt < 2 -> enqueueFinalize(token, { convertVoice(gain, token, attempt + 1) }, "voice_convert_retry")
                else -> enqueueFinalize(token, { finalizeRawPreserveVoice(token) }, "voice_convert_failed")
            }
        }
    }

    /** Keeps the unconverted take as the processing file when conversion kept failing. */
    fun finalizeRawPreserveVoice(token: Long) {
        val output = File(sessionDir, fileBaseName + AudioFormat2.WAV.extension)
        val ok = runCatching { voiceFile().copyTo(output, overwrite = true); true }.getOrDefault(false)
        if (ok) app.sing.SingVideoPrepareTask(this, token, 11).invoke() else showError(R.string.message_error, "raw_preserve_failed", token)
    }

    fun preserveRawOutput(reason: String, output: File, token: Long) {
        logMessage("[SingVideoActivity][finalize] preserve_raw reason=$reason file=${output.name}")
        runCatching { output.copyTo(File(sessionDir, fileBaseName + AudioFormat2.WAV.extension), overwrite = true) }
        finalizeAndRoute(token, reason)
    }

    fun commitTake(token: Long) = finalizeAndRoute(token, "take_committed")

    /** Logs that the stopped take reached the seek timeline archive. */
    fun onArchiveSaved() = logMessage("[SingVideoActivity][seek_timeline] archive_saved clips=${seekToolsStore.state.sortedTakes().size}")

    /** Builds the plan that joins the archived clips of the timeline into [output]; null when there is nothing to join. */
    suspend fun decodeVoiceTrack(output: File, reason: String): SeekTimelineRenderPlan? {
        val clips = seekToolsStore.state.sortedTakes()
        return withContext(Dispatchers.IO) {
            MelviTiaRenderTask.renderSeekTimeline(clips, 48000, output.path, { message: String -> logMessage(message) }, "SingVideoActivity", reason)
        }
    }

    /** Runs the rendered timeline; its output becomes the voice take, which then goes on to conversion. */
    fun applyRenderedTimeline(plan: SeekTimelineRenderPlan?, output: File, token: Long) {
        if (plan == null) return startSingAtPosition(R.string.message_error_voice_not_found, "seek_timeline_render_failed", token)
        FFmpegKit.executeAsync(plan.command) { session ->
            val applied = ReturnCode.isSuccess(session.returnCode) && hasContent(output) &&
                runCatching { output.copyTo(voiceFile(), overwrite = true); output.delete(); true }.getOrDefault(false)
            if (applied) enqueueFinalize(token, { analyzeVoiceVolume(token) }, "seek_timeline_rendered")
            else enqueueFinalize(token, { startSingAtPosition(R.string.message_error_voice_not_found, "seek_timeline_render_failed", token) }, "seek_timeline_render_failed")
        }
    }

    fun expectedVoiceDurationMs(): Int = if (recorderStopMs > 0) recorderStopMs else seekToolsStore.maxEndMs()

    fun expectedDurationMs(): Int = expectedVoiceDurationMs()

    /** Saves the take's draft, the row the process screen loads, and hands the take to processing under its id. */
    fun finalizeAndRoute(token: Long, status: String) {
        if (!isCurrentTake(token)) return
        logFinalizeTiming(token, status)
        isExiting = true
        lastMeasuredMs = SystemClock.elapsedRealtime()
        playerHolder.finish(JobKind.FINALIZE, token, status)
        val duration = expectedVoiceDurationMs() / 1000
        val videoRatio = if (duet) 2 else 1
        processNavigationController.pendingArgs = app.sing.PendingProcessNavigation(
            fileBaseName, sessionId, 0, 0, 0, "", duration, singType, MediaMode.VIDEO.type, videoRatio
        )
        val song = vm.songData.value
        val now = dates.formatDate(java.util.Date(), Locale.getDefault())
        val draft = app.entity.RecordingEntity(
            id = null, name = song?.name.toString(), userId = app.session.SessionManager.currentUser()?.id ?: 0,
            songId = songId, eventId = eventId, recordingId = recordingId, duetId = 0, status = 0,
            thumbnail = song?.thumbnail.toString(), type = singType, duration = duration, tone = tone, rhythm = 0,
            filename = fileBaseName, folderName = sessionId, format = MediaMode.VIDEO.type, videoRatio = videoRatio, privacy = 0,
            fileExt = 0, deNoiseLevel = 0, message = null, url = null, imageIds = null, images = null, effect = null,
            effectCustom = null, useHeadphone = null, deNoise = null, voiceCodec = null, voiceSampleRate = null,
            voiceChannels = null, segments = null, createdAt = now, updatedAt = now
        )
        vm.saveRecording(draft) { id ->
            val intent: Intent? = if (id > 0) processNavigationController.takePendingIntent(this, id) else null
            if (intent != null) {
                startActivityWithTransition(intent)
                animateExit = false
                finish()
            } else showToastRes(R.string.message_error, Toast.LENGTH_LONG)
        }
    }

    fun finalizeSeekFailure(token: Long, reason: String) = startSingAtPosition(R.string.message_error_voice_not_found, reason, token)

    /** Ends a failed finalize: the error is shown and the screen returns to the start position. */
    fun startSingAtPosition(messageRes: Int, reason: String, token: Long) {
        logMessage("[SingVideoActivity][finalize] failed reason=$reason token=$token")
        playerHolder.finish(JobKind.FINALIZE, token, reason)
        hideLoading()
        isExiting = false
        onPlayerStateChanged(FlowState.IDLE)
        showToastRes(messageRes, Toast.LENGTH_LONG)
    }

    fun showError(messageRes: Int, reason: String, token: Long) = startSingAtPosition(messageRes, reason, token)

    fun handleUploadError(token: Long) {
        if (!isCurrentUpload(token)) return
        uploadJob = null
        showToastRes(R.string.message_error, Toast.LENGTH_LONG)
    }

    /** The duet video and the voice take; null while either length is unknown. */
    fun getVideoVoiceDurationSyncPlan(): VideoVoiceDurationSyncPlan? {
        val video = probeDurationMs(videoFile()) ?: return null
        val voice = probeDurationMs(voiceFile()) ?: return null
        return VideoVoiceDurationSyncPlan(video, voice)
    }

    private fun probeDurationMs(file: File): Long? {
        if (!hasContent(file)) return null
        val session = MediaInformationSession.create(arrayOf("-v", "error", "-print_format", "json", "-show_format", "-i", file.path))
        FFmpegKitConfig.getMediaInformationExecute(session, 5000)
        return session.mediaInformation?.duration?.toDoubleOrNull()?.let { (it * 1000).toLong() }
    }

    /**
     * The voice and the camera video are both ready: the recording goes on to processing. With the camera off (or
     * failed) the take's video is the video sung over, remuxed into the session's video file first.
     */
    fun startCameraMerge(token: Long, note: String) {
        logFinalizeTiming(token, "camera_merge_$note")
        if (hasContent(videoFile())) finalizeAndRoute(token, "camera_merge_$note")
        else remuxVideo(token, { finalizeAndRoute(token, "camera_merge_$note") }, videoFile().name)
    }

    /** Renders the take again from the voice file, as a finalize step named by [reason] and [note]. */
    fun startRender(token: Long, reason: String, note: String) {
        logFinalizeTiming(token, "render_${reason}_$note")
        lifecycleScope.launch { finalizeVoiceRecording(token) }
    }

    /** The camera file is final (or waiting for it timed out): the merge gate of the live finalize opens. */
    fun finalizeCameraMerge(reason: String) {
        logMessage("[SingVideoActivity][camera_merge] finalize reason=$reason")
        predownloadCancelled = true
        cameraReady = true
        if (voiceReady) reportFinalizeStage(finalizeToken, app.sing.SingVideoTask2(this, reason, finalizeToken), reason)
    }

    fun clearTakeCaches(reason: String) {
        logMessage("[SingVideoActivity][finalize] clear_take_caches reason=$reason")
        File(sessionDir, "$fileBaseName-tmp${AudioFormat2.WAV.extension}").delete()
        File(sessionDir, "$fileBaseName-tmp1${AudioFormat2.WAV.extension}").delete()
        File(sessionDir, "$fileBaseName-seek${AudioFormat2.WAV.extension}").delete()
    }

    fun showLoadingAnimation() {
        isCountingDown = false
    }

    fun hideLoading() {
        isCountingDown = false
    }

    /**
     * Opens the camera preview under the tag "fragment_camera", recording into this session's
     * video file; the toggle removes it again and clears [audioRecorder].
     */
    fun startCameraFragment() {
        val fragment = CameraFragment("$videoSessionDir/$fileBaseName${AudioFormat2.MP4.extension}", this)
        audioRecorder = fragment
        supportFragmentManager.beginTransaction().add(R.id.fragment_camera_container, fragment, "fragment_camera").commit()
        cameraOn = true
    }

    override fun onCameraReady(ready: Boolean) {
        logMessage("[SingVideoActivity][camera] ready=$ready")
    }

    /** A camera that fails cannot deliver a video, so the merge gate does not wait for it. */
    override fun onCameraError() {
        finalizeCameraMerge("camera_error")
    }

    override fun onVideoRecorded() {
        finalizeCameraMerge("video_recorded")
    }

    /**
     * Request 1 is the camera toggle's: a grant opens the camera as the toggle would have.
     * [REQUEST_PERMISSIONS] is the loaded song's: with every permission granted its media downloads.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        if (requestCode == 1 && isSeeking) {
            isSeeking = false
            if (granted) {
                startCameraFragment()
                binding.icCameraSwitch.visibility = android.view.View.VISIBLE
                binding.btnCameraToggle.setImageResource(R.drawable.ic_camera_mv_none)
            } else {
                showToastRes(R.string.message_allow_camera, android.widget.Toast.LENGTH_LONG)
            }
        } else if (requestCode == REQUEST_PERMISSIONS && granted) {
            startSongLoading()
        } else if (requestCode == REQUEST_PERMISSIONS) { // refused: the app's settings page can grant them
            app.binding.view.DialogUtils.showDialogWithViewCommon(this, R.string.message_allow_all_permissions_title, R.string.message_allow_all_permissions,
                R.string.txt_setting, app.sing.SingVideoActionHandler(this, 11), R.string.text_skip, null, false, 480)
        }
    }

    fun releaseResources() {
        progressTimer?.cancel()
        progressTimer = null
        for (player in listOfNotNull(mediaPlayer, duetPlayer, songVideoPlayer)) runCatching { player.release() }
        mediaPlayer = null
        duetPlayer = null
        songVideoPlayer = null
        runCatching { SingNativeUtils.stopAudio() }
    }

    companion object : Companion2 {
        const val REQUEST_PERMISSIONS = 101
        const val SEEK_PREROLL_MS = 3000

        @JvmStatic fun hasContent(file: File): Boolean = file.exists() && file.length() > 0L

        /** mm:ss of a position in ms; negative positions show as 00:00. */
        @JvmStatic fun formatTimestamp(ms: Int): String {
            val seconds = ms.coerceAtLeast(0) / 1000
            return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
        }

        /** Song position in ms of a seek-bar step (each step is 200 ms). */
        @JvmStatic fun frameOffsetPx(progress: Int): Int = progress * 200

        /** One more download of the song media has completed. */
        @JvmStatic fun incrementCountdown(activity: SingVideoActivity) {
            activity.completedDownloads++
        }

        /** Ends a failed download step: its job is cancelled and the start screen shows again. */
        @JvmStatic fun onDownloadFailed(activity: SingVideoActivity, reason: String, token: Long) {
            if (!activity.playerHolder.isActive(JobKind.DOWNLOAD, token)) return
            activity.playerHolder.cancel(JobKind.DOWNLOAD, reason)
            activity.isDownloading = false
            activity.downloadInProgress = false
            activity.preloadInProgress = false
            activity.songPrepared = false
            activity.hideLoading()
            logMessage("[SingVideoActivity][download] failed reason=$reason token=$token")
            activity.showToastRes(R.string.txt_error_download_song, Toast.LENGTH_LONG)
        }

        @JvmStatic fun scheduleSeek(activity: SingVideoActivity, reason: String, token: Long) = onDownloadFailed(activity, reason, token)

        @JvmStatic fun handleLinkFetchFailure(activity: SingVideoActivity, reason: String, token: Long) = onDownloadFailed(activity, reason, token)

        /** Plays the remuxed song video muted beside the engine's audio. */
        @JvmStatic fun applySongVideo(activity: SingVideoActivity) {
            val file = activity.getRemuxOutputFile().takeIf { hasContent(it) } ?: File(activity.songVideoDir, activity.songVideoName)
            if (!hasContent(file)) return
            activity.songVideoPlayer?.release()
            activity.songVideoPlayer = MediaPlayer().apply {
                setDataSource(file.path)
                setOnPreparedListener(app.sing.VideoPreparedListener(activity, 1))
                setOnCompletionListener(app.sing.CompletionListener(activity, 0)) // the song video ended: the take is finished
                prepareAsync()
            }
        }

        /** Prepares the duet partner's video; recording may start once it is ready. */
        @JvmStatic fun loadVideo(activity: SingVideoActivity) {
            val file = activity.duetRecordingFile()
            if (!hasContent(file)) return
            activity.duetPlayer?.release()
            activity.lastVideoUrl = file.path
            MediaPlayer().apply {
                setDataSource(file.path)
                setOnPreparedListener(app.sing.VideoPreparedListener(activity, 0))
                setOnErrorListener(app.sing.PlaybackErrorListener(activity, 1))
                prepareAsync()
            }
        }

        @JvmStatic fun stopPlayback(activity: SingVideoActivity, reason: String?) {
            logMessage("[SingVideoActivity][recording] stop_playback reason=$reason")
            activity.stopNative()
            activity.onPlayerStateChanged(FlowState.IDLE)
        }

        @JvmStatic fun `stopPlayback$default`(activity: SingVideoActivity, reason: String?, mask: Int) =
            stopPlayback(activity, if (mask and 2 != 0) null else reason)

        @JvmStatic fun updateState(activity: SingVideoActivity, state: FlowState?, reason: String) {
            logMessage("[SingVideoActivity][state] update reason=$reason")
            activity.onPlayerStateChanged(state ?: FlowState.IDLE)
        }

        @JvmStatic fun `updateState$default`(activity: SingVideoActivity, state: FlowState?, reason: String, mask: Int) =
            updateState(activity, if (mask and 1 != 0) null else state, reason)

        @JvmStatic suspend fun validateTimeline(activity: SingVideoActivity, token: Long): Boolean = activity.validateTimeline(token)

        @JvmStatic suspend fun checkVoiceFileReady(activity: SingVideoActivity, token: Long) = activity.checkVoiceFileReady(token)

        @JvmStatic suspend fun resumeOrStartRecording(activity: SingVideoActivity) = activity.resumeOrStartRecording()

        @JvmStatic suspend fun awaitPlaybackReady(activity: SingVideoActivity, requestId: Int): Boolean = activity.awaitPlaybackReady(requestId)

        /** Starts the take at [startMs] once the native engine is idle. */
        @JvmStatic suspend fun startVideo(activity: SingVideoActivity, token: Long, startMs: Int) {
            if (!activity.waitForAudioIdle(60, 50L)) return activity.onAudioStartFailed("start_video_$token")
            activity.startRecording(if (startMs > 0) SeekResumeStartConfig(startMs, SEEK_PREROLL_MS, true) else null)
        }

        /** Applies an undo ([undo] true) or redo to the seek timeline under the finalize token. */
        @JvmStatic suspend fun seekTools(activity: SingVideoActivity, token: Long, undo: Boolean) {
            activity.seekTimelineUndoRedo(undo)
            activity.logFinalizeTiming(token, if (undo) "seek_undo" else "seek_redo")
        }

        /** Retries the voice conversion with [gain] after a duration mismatch. */
        @JvmStatic suspend fun retryVoiceDuration(activity: SingVideoActivity, gain: Float, token: Long, source: File?, output: File?, reason: String?, attempt: Int) {
            logMessage("[SingVideoActivity][voice_duration] retry reason=$reason source=${source?.name} output=${output?.name}")
            activity.convertVoice(gain, token, attempt)
        }
    }
}
