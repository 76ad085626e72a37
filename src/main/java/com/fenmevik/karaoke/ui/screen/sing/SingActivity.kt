/*
 * Drives one karaoke recording session on screen: it picks the music file, starts the native
 * recorder over it, tracks pause, resume, seek and background state, then finalizes the sung voice
 * and hands a saved recording entity to the processing step. Control runs from the start buttons
 * through a storage check, an optional countdown and a wait for the native audio session to go
 * idle, into startRecordingNow. Stopping hands the take's output file either to the seek-timeline
 * archive or to the finalize chain. Three shared guards gate late work: startGuard's generation
 * for starts, seekGuard op ids for seek edits, and jobRegistry ids per JobKind for downloads and
 * finalizing. Asynchronous FFmpegKit and download callbacks pass back through these guards.
 */
package com.fenmevik.karaoke.ui.screen.sing

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import audio.NormalizeCommands
import audio.NormalizePlan
import app.viewmodel.BaseActivity
import camera.CameraFragment
import com.antonkarpenko.ffmpegkit.FFmpegKitConfig
import com.downloader.Error as DownloadError
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import com.google.firebase.Firebase
import com.fenmevik.karaoke.MainApplication
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.common.ForegroundScreenState
import com.fenmevik.karaoke.data.common.RoomStateDefaults as RoomStateStore
import com.fenmevik.karaoke.data.model.Recording
import com.fenmevik.karaoke.data.model.Song
import com.fenmevik.karaoke.utils.SingNativeUtils
import app.databinding.SingActivityBinding
import dates.formatDate
import duet.DuetFiles
import effect.CustomReverbListener
import effect.EffectCustomDialog
import effect.EffectSelectListener
import effect.MixerListener
import extensions.FileUtils
import extensions.applyPaddingInsets
import extensions.applyToolbarInset
import extensions.dpToPx
import app.binding.view.makeGone as gone
import extensions.hide
import app.binding.view.makeInvisible as invisible
import app.binding.view.logMessage as log
import extensions.onClick
import app.binding.view.setBottomMargin
import app.binding.view.setTopBottomMargin
import extensions.setTransparentStatusBar
import extensions.setVisibleAnimated
import extensions.showDialog
import extensions.showTextDialog
import app.binding.view.showToastRes
import extensions.statusBarHeight
import app.binding.view.makeVisible as visible
import com.antonkarpenko.ffmpegkit.FFmpegKit
import com.antonkarpenko.ffmpegkit.ReturnCode
import app.di.JsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import lyric.LyricController
import audio2.AudioFormat2 as SingMediaType
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.devbrackets.android.playlistcore.data.PlaybackState
import app.tabs.MediaServiceController as PlaylistManager
import app.tabs.TipPagerAdapter as TipsAdapter
import prefs.AppPrefs as AppPreferences
import recorder.CameraRecordListener
import app.session.SessionManager as UserSession
import app.sing.KaraokeTimingHelper
import app.sing.AutoRhythmSeed
import app.sing.CheckResult
import app.sing.OperationResult as FinishState
import sing.HeadsetRouteCallback
import sing.HeadsetRouteController
import app.sing.JobKind
import app.sing.JobTokenRegistry
import app.sing.MediaType
import app.sing.PendingProcessNavigation
import app.sing.ProcessLaunchHelper as ProcessNavigationController
import app.sing.RecordingStartGuard
import app.sing.FlowState as RecordingState
import app.sing.SeekSession as SeekOperationGuard
import app.sing.ArchiveStore as SeekTimeline
import app.sing.SingViewModel
import app.sing.SingActivityCallback
import app.sing.fetchDownloadLink
import app.sing.fetchDuetRecording
import app.sing.loadDuetInvite
import app.sing.loadSong
import app.sing.loadUser
import app.sing.saveRecording
import app.sing.RecorderFileWaiter as TakeFileWaiter
import app.sing.SeekTimelineRenderPlan as TimelineRenderResult
import app.sing.VoiceDurationValidationResult
import storage.checkRecordingStorage
import storage.storageBlockedMessage
import storage.storageWarningMessage
import app.melvitia.MelviTiaRenderTask as TimelineRenderer
import app.enums.MediaMode as DownloadType
import app.enums.StreamKind as RecordingFormat
import app.enums.DuetMode as SingType
import app.enums.Orientation as VideoOrientation
import app.entity.MetaDraft
import app.entity.RecordingEntity
import java.io.File
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlin.coroutines.resume
import kotlin.math.roundToInt

/**
 * Implements the effect, mixer, custom reverb and camera-record listener interfaces, so the effect
 * dialogs and the camera fragment call straight back into it. Their values are kept in fields, and
 * effect, tone, volume and reverb values reach SingNativeUtils only while a recording has started.
 */
class SingActivity : BaseActivity<SingActivityBinding, SingViewModel>(),
    EffectSelectListener,
    MixerListener,
    CustomReverbListener,
    CameraRecordListener {

    companion object {
        const val SONG = "song_id"
        const val SING_TYPE = "sing_type"
        const val EVENT_ID = "event_id"
        const val RECODING_ID = "recording_id"

        /**
         * Chooses between this screen and SingVideoActivity; both get the same four extras.
         * SingVideoActivity is used when the stored "sing_video_local" preference equals 1 or
         * forceOldActivity is true, and a null forceOldActivity counts as not forced. Example:
         * with the preference missing and forceOldActivity false, the intent targets SingActivity.
         */
        fun createIntent(
            context: Context,
            songId: Int = 0,
            forceOldActivity: Boolean? = false,
            singType: Int = SingType.SOLO.type,
            recordingId: Int = 0,
            eventId: Int = 0
        ): Intent {
            val useOldActivity = readPreference("sing_video_local", Int::class.javaObjectType)

            if ((useOldActivity == null || useOldActivity != 1) && forceOldActivity != true) {
                val intent = Intent(context, SingActivity::class.java)
                intent.putExtra(SONG, songId)
                intent.putExtra(SING_TYPE, singType)
                intent.putExtra(RECODING_ID, recordingId)
                intent.putExtra(EVENT_ID, eventId)
                return intent
            }
            val intent = Intent(context, SingVideoActivity::class.java)
            intent.putExtra(SONG, songId)
            intent.putExtra(SING_TYPE, singType)
            intent.putExtra(RECODING_ID, recordingId)
            intent.putExtra(EVENT_ID, eventId)
            return intent
        }

        // Preferences are stored as JSON strings.
        private fun <T> readPreference(key: String, type: Class<T>): T? {
            // The stored string goes through JsonUtils with the shared Gson instance and is then
            // cast to type. Callers therefore pass boxed types such as Int::class.javaObjectType
            // and supply their own default with ?: when the result is null.
            val string = AppPreferences.preferences.getString(key, null)
            return type.cast(JsonUtils.fromJson(type, JsonUtils.gson(), string))
        }

        /**
         * One seek-bar step is 200 ms, and negative steps clamp to zero: progress 25 gives 5000
         * and progress -3 gives 0. updateSeekProgress and ProgressTask divide by the same 200 to
         * go back to steps.
         */
        fun progressToMs(progress: Int): Int {
            return (if (progress < 0) 0 else progress) * 200
        }

        /**
         * Deletes the file only when it exists with zero length, leaving missing or non-empty
         * files alone. onCreate runs it for the duet video on a background thread at startup.
         */
        @JvmStatic
        fun removeInvalidDuetCache(file: File, note: String) {
            if (file.exists() && file.length() <= 0L) {
                log("[SingActivity][download] remove invalid duet cache note=$note file=${file.name}")
                file.delete()
            }
        }

        /**
         * Wraps value in double quotes after escaping backslashes and then quotes, so a path like
         * a"b becomes "a\"b" inside an FFmpeg command string. Backslashes are escaped first so
         * that the ones added before quotes are not doubled.
         */
        fun quotePath(value: String): String {
            return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\""
        }

        /**
         * Renders milliseconds as seconds with three decimals in Locale.US, for FFmpeg -t and
         * pad_dur values, so no comma decimal separator appears. 1500 gives "1.500", and negatives
         * give "0.000".
         */
        fun formatSeconds(ms: Int): String {
            return String.format(Locale.US, "%.3f", (if (ms < 0) 0 else ms) / 1000.0f)
        }

        /**
         * Formats a time as minutes:seconds:milliseconds, clamping negatives to zero; 83456 gives
         * "01:23:456". Minutes do not wrap at 60, so 3600000 gives "60:00:000".
         */
        @JvmStatic
        fun formatTime(value: Int): String {
            val boundedValue = if (value < 0) 0 else value
            val totalSeconds = boundedValue / 1000
            val minutes = totalSeconds / 60
            val seconds = totalSeconds % 60
            val milliseconds = boundedValue % 1000
            return String.format(Locale.US, "%02d:%02d:%03d", minutes, seconds, milliseconds)
        }

        /**
         * A file counts as content only when it exists and holds at least one byte.
         */
        fun isNonEmptyFile(file: File): Boolean = file.exists() && file.length() > 0L

        @JvmStatic
        fun hasContent(file: File): Boolean = isNonEmptyFile(file)

        /** Song position in ms of a seek-bar step. */
        @JvmStatic
        fun sliderToMs(progress: Int): Int = progressToMs(progress)

        /**
         * Forwards to failDownload, so the error toast appears only after the download job check.
         */
        @JvmStatic
        fun reportDownloadFailure(activity: SingActivity, jobId: Long, reason: String) = activity.failDownload(jobId, reason)

        /** Seek-and-continue of [activity] in timeline mode, under the name the Java continuation calls. */
        @JvmStatic
        suspend fun continueSeek(activity: SingActivity, opId: Long, progressMs: Int): FinishState =
            activity.continueWithTimeline(opId, progressMs)

        /** An undo ([undo] true) or redo of [activity]'s seek timeline, under the name the Java continuation calls. */
        @JvmStatic
        suspend fun seekWithHistory(activity: SingActivity, opId: Long, undo: Boolean): FinishState =
            activity.applyTimelineHistory(opId, undo)
    }

    override fun getLayoutId(): Int = R.layout.sing_activity

    private val singViewModel: SingViewModel by viewModel()
    override fun getViewModel(): SingViewModel = singViewModel

    /**
     * Gates starts. tryBegin admits a start attempt, and invalidateStart raises the generation in
     * its state. That lets coroutines and countdowns that captured token() see that a newer start
     * or a cancel has happened since. Its messages go to the shared log.
     */
    val startGuard = RecordingStartGuard("SingActivity") { message: String -> log(message) }
    /**
     * Hands out job ids per JobKind. begin starts a job, and isActive, runIfActive and cancel
     * decide from the id whether late download or finalize callbacks still act.
     */
    private val jobRegistry = JobTokenRegistry("SingActivity") { message: String -> log(message) }
    @JvmField
    val taskManager: JobTokenRegistry = jobRegistry
    /**
     * Issues op ids for seek edits through begin. isActive(opId) is checked around each FFmpeg
     * step and archive wait, and cancel ends the current op on restart, finalize and destroy.
     */
    val seekGuard = SeekOperationGuard("SingActivity") { message: String -> log(message) }
    /**
     * Holds the recorded clips of the seek timeline with undo and redo. Takes begin and end here,
     * are archived after stop and rendered into the preview, and the timeline is reset on restart
     * and destroy.
     */
    val seekTimeline = SeekTimeline("SingActivity", { message: String -> log(message) })
    /** The start guard, the seek session and the seek timeline under the names the Java helpers read. */
    @JvmField
    val recordingStateMachine: RecordingStartGuard = startGuard
    @JvmField
    val archiveGate: SeekOperationGuard = seekGuard
    @JvmField
    val timelineController: SeekTimeline = seekTimeline

    /**
     * Id of the take the last stopRecording closed. finalizeVoice and promoteStoppedTake refuse to
     * run while it is 0 or below.
     */
    var stoppedTakeId = 0L
    @JvmField
    var fullScreen = false
    @JvmField
    var songId = 0
    @JvmField
    var mediaPlayer: MediaPlayer? = null
    var eventId = 0
    /**
     * Set by the video view's prepared listener and cleared whenever a new duet video path is
     * loaded. startDuetIfReady waits for it together with duetStartPending.
     */
    var duetVideoPrepared = false
    /**
     * Set when start is pressed in a duet join with video. startDuetIfReady clears it once the
     * video is prepared, so one press starts playback once.
     */
    var duetStartPending = false
    @JvmField
    var downloadingSong = false
    @JvmField
    var singType = 0
    /**
     * Start-related coroutines. Each is cancelled before its replacement is launched and again in
     * onDestroy, so an older wait for the audio session does not start anything.
     */
    var continueJob: Job? = null
    var restartJob: Job? = null
    var startJob: Job? = null
    /**
     * Song length in seconds. finishRecording and checkStorage turn it into milliseconds or whole
     * seconds, and goToProcess uses it as the duration when the seek bar is at zero.
     */
    var songDurationSeconds = 0f
    var currentFinalSeconds = 0f
    var recordingId = 0
    @JvmField
    var duetParentId = 0
    var lyricController: LyricController? = null
    var tone = 0
    /**
     * Seek position in ms as last set by updateSeekProgress, clamped at zero. mergeSeekRecording
     * treats it as the end of the existing seek file, and 0 as no seek file yet.
     */
    var seekProgressMs = 0
    /**
     * Song position at the last progress tick while playing, written by ProgressTask every 500 ms.
     * The legacy seek merge compares the chosen end with it to decide between cutting the take and
     * padding silence.
     */
    var seekEndMs = 0
    lateinit var headsetRouteController: HeadsetRouteController
    /**
     * Song position saved when a take is finished. After a positive timeline end,
     * expectedVoiceDurationMs prefers it, and restartRecording clears it.
     */
    var recorderStopMs = 0
    lateinit var processNavigationController: ProcessNavigationController
    /**
     * True while the user moves within the song before continuing. startRecordingNow then starts
     * at the seek-bar position instead of zero, and continueRecording and onBackPressed treat it
     * as an active session.
     */
    @JvmField
    var seeking = false
    lateinit var firebaseAnalytics: FirebaseAnalytics
    @JvmField
    var cameraFragment: CameraFragment? = null
    @JvmField
    var hasVideo = false
    @JvmField
    var cameraPermissionPending = false
    /**
     * True from a successful native start until stopRecording or a failed start. It differs from
     * playing, which is false during a pause. Effect, tone, volume and pause-state calls to the
     * native engine are made only while it is set.
     */
    @JvmField
    var recordingStarted = false
    lateinit var playlistManager: PlaylistManager
    @JvmField
    var songDownloaded = false
    /**
     * pausedByUser and pausedInBackground are separate pause causes. applyAudioState keeps the
     * native engine paused while either is set, so coming back to the foreground does not resume a
     * session the user paused.
     */
    @JvmField
    var pausedByUser = false
    var audioManager: AudioManager? = null
    var pausedInBackground = false
    var tipsTimer: Timer? = null
    var playbackReady = false
    var progressTimer: Timer? = null
    /**
     * True only while music and recording run. pauseRecording and stopRecording clear it, and the
     * progress timer updates the UI only while it is set.
     */
    @JvmField
    var playing = false
    /**
     * Keeps goToProcess from saving the recording entity twice.
     */
    var recordingSaved = false
    var sampleRate = 0
    var framesPerBuffer = 0
    /**
     * Set by the first finishRecording, so a repeated save or completion returns at once.
     */
    var finalizeStarted = false
    /**
     * Set by the first prepareToProcessing call; later calls return without starting a second
     * finalize job.
     */
    var processingPrepared = false
    var prepareJob: Job? = null
    /**
     * Added to System.nanoTime() when a take id is formed, so two takes started at the same clock
     * reading still get different ids.
     */
    var takeSequence = 0L
    /**
     * Id of the take the native recorder is writing, or 0 when none. It is passed to
     * SingNativeUtils.startAudio and moved to stoppedTakeId on stop.
     */
    var activeTakeId = 0L

    /**
     * Effect chosen in onEffectChanged, from 0 to 7. Value 5 comes from rbCustom, and for it the
     * stored custom reverb values are also sent to the native engine.
     */
    var effectType = 1
    /**
     * Paths given to the native recorder: a temp file in cacheDir and an output base without
     * extension. initAudio sets defaults, and startRecordingNow replaces both for each take.
     */
    var recordingSourcePath = ""
    var recordingOutputPath = ""
    var activeTempPath = ""
    /**
     * Output file of the running take: the base plus the WAV extension. stopRecording moves it to
     * stoppedOutputPath, which the finalize and seek steps wait for and then move into
     * tempVoiceFile.
     */
    var activeOutputPath = ""
    var stoppedTakePath = ""
    var stoppedOutputPath = ""
    @JvmField
    var fileBaseName = ""
    /**
     * Set in onCreate from the current time in milliseconds. It names this session's audio and
     * video folders and goes to the processing step as the folder name.
     */
    var sessionId = ""
    @JvmField
    var audioDir = ""
    @JvmField
    var sessionDir = ""
    @JvmField
    var videoSessionDir = ""
    var duetsDir = ""
    @JvmField
    var lastVideoUrl = ""
    var statusText = ""
    /**
     * Custom reverb values. onCreate overwrites them from preferences, turning the stored band
     * integers into factors, and onCustomReverbChanged replaces them from the dialog.
     */
    var reverbMix = 38
    var reverbRoomSize = 70
    var reverbLow = 1.0f
    var reverbMid = 1.0f
    var reverbHigh = 1.0f
    /**
     * Mixer levels. applyVolumes adds the song's own volume value to the voice level before
     * sending both.
     */
    var musicVolume = 70
    var voiceVolume = 90
    @JvmField
    var selectedTags = ArrayList<Int>()

    /** Letter of the duet part whose animation is playing; the animations switch only when it changes. */
    @JvmField
    var activePart = ""
    var firstRun = true
    /**
     * Archive coroutines started by stopRecording in timeline mode. The waits join them all and
     * then drop completed ones, and cancelArchiveJobs cancels and clears the set.
     */
    val activeJobs = LinkedHashSet<Job>()
    /**
     * Read once when the activity is built, defaulting to false, and passed to every
     * SingNativeUtils.startAudio call.
     */
    val aAudioEnabled: Boolean = readPreference("is_aaudio", Boolean::class.javaObjectType) ?: false

    /**
     * Tip texts in pager order, with repeats. TipsTask steps through all 28 positions before
     * wrapping to the first.
     */
    private val tipIds = intArrayOf(
        R.string.text_tip5, R.string.text_tip0, R.string.text_tip1, R.string.text_tip2,
        R.string.text_tip3, R.string.text_tip4, R.string.text_tip5, R.string.text_tip1, R.string.text_tip2,
        R.string.text_tip3, R.string.text_tip4, R.string.text_tip5, R.string.text_tip0, R.string.text_tip1,
        R.string.text_tip2, R.string.text_tip3, R.string.text_tip4, R.string.text_tip5, R.string.text_tip1,
        R.string.text_tip2, R.string.text_tip3, R.string.text_tip4, R.string.text_tip5, R.string.text_tip0,
        R.string.text_tip1, R.string.text_tip2, R.string.text_tip3, R.string.text_tip4
    )

    /**
     * Seek continue in timeline mode. It ends a take recording from a seek position, waits for its
     * archive job, then re-renders the preview without moving the seek bar. It returns CANCELED
     * when the seek op ended during the wait.
     */
    suspend fun continueWithTimeline(opId: Long, progressMs: Int): FinishState {
        stopActiveRecordingForSeek()
        if (!awaitArchiveJobs(opId, "seek_continue")) {
            return FinishState.CANCELED
        }
        return rebuildSeekPreview(opId, false)
    }

    /**
     * Waits for archives, moves the timeline one step back (undo) or forward, and rebuilds the
     * preview with the seek bar updated. A move the timeline refuses returns CANCELED before any
     * render.
     */
    suspend fun applyTimelineHistory(opId: Long, undo: Boolean): FinishState {
        if (!awaitArchiveJobs(opId, "seek_history")) {
            return FinishState.CANCELED
        }
        if (if (undo) !seekTimeline.undo("seek_tools") else !seekTimeline.redo("seek_tools")) {
            return FinishState.CANCELED
        }
        val result = rebuildSeekPreview(opId, true)
        if (result != FinishState.SUCCESS) {
            // A failed rebuild reverses the move: redo after a failed undo, undo after a failed
            // redo. The timeline then matches the seek file, which a failed render leaves in
            // place.
            if (undo) {
                seekTimeline.redo("seek_tools_revert")
                return result
            }
            seekTimeline.undo("seek_tools_revert")
        }
        return result
    }

    /**
     * Handles a converted voice whose duration check failed, with attempt counting the earlier
     * conversions. From attempt 2 on, the output is dropped and the raw voice kept. Otherwise the
     * source's length is checked first, and only a valid source is converted again with attempt
     * plus one.
     */
    suspend fun retryVoiceConvert(
        gainDb: Float,
        jobId: Long,
        source: File,
        output: File,
        result: VoiceDurationValidationResult,
        attempt: Int
    ) {
        if (attempt >= 2) {
            log(
                "[SingActivity][voice_duration_guard] retry_exhausted attempt=$attempt output=${output.name}" +
                    " expectedMs=${result.expectedMs} actualMs=${result.actualMs ?: -1}" +
                    " missingMs=${result.missingMs ?: -1}"
            )
            runForFinalize(jobId, { output.delete(); preserveRawVoice(jobId) }, "voice_duration_invalid")
            return
        }
        // The lambda lets the duration check ask whether this FINALIZE job is still active; the
        // expected length comes from the failed result.
        val sourceCheck = KaraokeTimingHelper.correctionStore.checkVoiceDuration(
            "SingActivity",
            "voice_convert_source_retry_${attempt + 1}",
            source,
            result.expectedMs,
            { jobRegistry.isActive(JobKind.FINALIZE, jobId) },
            { message: String -> log(message) }
        )
        // A source that already fails the check is not converted again; the raw voice is kept and
        // passed on instead.
        if (!sourceCheck.isValid) {
            log(
                "[SingActivity][voice_duration_guard] source_incomplete_no_retry attempt=${attempt + 1}" +
                    " source=${source.name} expectedMs=${sourceCheck.expectedMs}" +
                    " actualMs=${sourceCheck.actualMs ?: -1} missingMs=${sourceCheck.missingMs ?: -1}"
            )
            runForFinalize(jobId, { output.delete(); preserveRawVoice(jobId) }, "voice_source_duration_invalid")
            return
        }
        // Removes the bad output on the IO dispatcher before converting again under the same
        // FINALIZE job.
        withContext(Dispatchers.IO) {
            output.delete()
        }
        runForFinalize(jobId, { convertVoice(gainDb, jobId, attempt + 1) }, "voice_convert_duration_retry")
    }

    /**
     * Starts the native recorder over the music file when the guard admits a start and nothing
     * plays. It returns true once recording runs. It returns false when the guard refuses,
     * playback is on, the music file is missing or the native start is rejected; for a missing
     * file a PREPARING state also goes back to IDLE.
     */
    fun startRecordingNow(): Boolean {
        if (startGuard.tryBegin("start_recording") && !playing) {
            val musicFile = musicSourceFile()
            if (musicFile.exists()) {
                if (isDuetAudio()) {
                    log("[SingActivity][duet_audio] start_recording codec=${musicFile.extension} path=${musicFile.path}")
                }
                // Example: nanoTime 5000000000 and takeSequence 3 give takeId 5000000003. nanoTime
                // may be negative, and any candidate below 1 falls back to 1, so the id stays
                // positive.
                takeSequence += 1L
                var takeId = 1L
                val candidate = System.nanoTime() + takeSequence
                if (candidate >= 1L) {
                    takeId = candidate
                }
                // When the timeline hands back the plain cache name, a take-specific name replaces
                // it, so each take gets its own temp file.
                val defaultTempPath = File(cacheDir, fileBaseName + SingMediaType.WAV.extension).absolutePath
                var tempPath = seekTimeline.allocateTakeFile(cacheDir, fileBaseName)
                val outputBase = "$sessionDir/$fileBaseName-take-$takeId-tmp"
                activeTakeId = takeId
                if (tempPath == defaultTempPath) {
                    tempPath = File(cacheDir, "$fileBaseName-take-$takeId${SingMediaType.WAV.extension}").absolutePath
                }
                recordingSourcePath = tempPath
                recordingOutputPath = outputBase
                activeTempPath = tempPath
                activeOutputPath = outputBase + SingMediaType.WAV.extension
                // Both files of the new take are deleted before the recorder starts, so leftovers
                // with the same names cannot pass for new audio.
                File(recordingSourcePath).delete()
                File(activeOutputPath).delete()
                log(
                    "[SingActivity][recorder_take] prepare takeId=$takeId temp=${File(recordingSourcePath).name}" +
                        " output=${File(activeOutputPath).name}"
                )
                pausedByUser = false
                pausedInBackground = false
                binding.controlsLayout.btnRecording.setImageResource(R.drawable.ic_stop)
                log("isAAudio $aAudioEnabled")
                // The native start receives the temp path, the output base and the take id. On
                // rejection the active take fields are cleared before onStartAudioFailed resets
                // the rest of the state and UI.
                if (!SingNativeUtils.startAudio(
                        sampleRate,
                        framesPerBuffer,
                        recordingSourcePath,
                        recordingOutputPath,
                        musicFile.path,
                        aAudioEnabled,
                        activeTakeId
                    )
                ) {
                    activeTakeId = 0L
                    activeTempPath = ""
                    activeOutputPath = ""
                    onStartAudioFailed("start_audio_rejected")
                    return false
                }
                // The ultra setting is read from preferences on every start, defaulting to false.
                SingNativeUtils.isUltra(readPreference("is_ultra", Boolean::class.javaObjectType) ?: false)
                playing = true
                recordingStarted = true
                // Seek start. The native position is a fraction of the song: 30000 ms into a
                // 200000 ms song gives 0.15. A duration under 1 ms counts as 1 to avoid dividing
                // by zero. Lyrics and video jump to the same point, and a clip begins at startMs.
                if (seeking) {
                    val startMs = progressToMs(binding.songSeekBar.progress)
                    val durationMs = (songDurationSeconds * 1000.0f).roundToInt()
                    val startPosition = startMs.toFloat()
                    SingNativeUtils.setSeek(startPosition / (if (durationMs < 1) 1 else durationMs))
                    SingNativeUtils.onPlayMusic()
                    lyricController?.seekTo(startPosition / 1000.0f)
                    lyricController?.resume()
                    if (hasVideo) {
                        seekVideo(startMs, true)
                    }
                    setFullScreenButtonVisible(true)
                    seekTimeline.beginClip(startMs, 0)
                    setState(RecordingState.RECORDING)
                    startProgressTimer()
                } else {
                    // Start from zero: the camera is told recording is active, the video restarts
                    // at 0 and the thumbnails hide. The recording UI switches in a posted
                    // coroutine.
                    SingNativeUtils.onPlayMusic()
                    if (hasVideo) {
                        cameraFragment?.recordingActive?.value = true
                        seekVideo(0, true)
                    }
                    binding.thumbnail.gone()
                    binding.videoThumbnail.gone()
                    setFullScreenButtonVisible(true)
                    seekTimeline.beginClip(0, 0)
                    setState(RecordingState.RECORDING)
                    startProgressTimer()
                    lifecycleScope.launch {
                        showRecordingUi()
                    }
                }
                // Effect, tone, volumes and, for the custom effect, reverb values are sent here
                // because applyVolumes and the listeners act only once recordingStarted is set.
                if (recordingStarted) {
                    SingNativeUtils.effect(effectType)
                    SingNativeUtils.setTone(tone)
                    applyVolumes()
                    if (effectType == 5 && recordingStarted) {
                        SingNativeUtils.customReverb(reverbMix, reverbRoomSize, reverbLow, reverbMid, reverbHigh)
                    }
                }
                return true
            }
            // With the music file missing and the guard still PREPARING, invalidateStart drops any
            // waiting start and the state returns to IDLE.
            if (startGuard.state.current == RecordingState.PREPARING) {
                invalidateStart()
                setState(RecordingState.IDLE)
            }
        }
        return false
    }

    /**
     * Shows the recording UI after a start from zero: hides the camera toggles and the start text
     * and shows the stop icon.
     */
    fun showRecordingUi() {
        lyricController?.resume()
        binding.btnShowCamera.gone()
        binding.icCameraSwitch.gone()
        binding.controlsLayout.txtProgress.visibility = View.INVISIBLE
        binding.controlsLayout.btnRecording.setImageResource(R.drawable.ic_stop)
    }

    /**
     * Ends the current take. With finishTake, the stop position becomes recorderStopMs and the
     * clip's end, and timeline mode archives the output on IO. Without it, the take's files are
     * deleted in the background. endMs overrides the live position; seek continue and
     * finishRecording pass their own ends.
     */
    fun stopRecording(finishTake: Boolean = true, endMs: Int? = null) {
        if (recordingStarted) {
            stopProgressTimer()
            var stopMs = endMs ?: currentPositionMs()
            if (stopMs < 0) {
                stopMs = 0
            }
            if (finishTake) {
                recorderStopMs = if (stopMs < 0) 0 else stopMs
                log("[SingActivity][voice_duration_guard] recorder_stop_expected reason=stop_recording songEndMs=$recorderStopMs")
            }
            if (finishTake) {
                seekTimeline.endClip(stopMs)
            }
            SingNativeUtils.stopAudio()
            // The active take fields are copied to the stopped ones and cleared. The next
            // startRecordingNow begins with no take active, while the finalize and seek steps can
            // still find the ended take.
            val takeId = activeTakeId
            val tempPath = activeTempPath
            val outputPath = activeOutputPath
            stoppedTakeId = takeId
            stoppedTakePath = tempPath
            stoppedOutputPath = outputPath
            activeTakeId = 0L
            activeTempPath = ""
            activeOutputPath = ""
            val (stoppedId, takeFile) = Pair(takeId, File(outputPath))
            // The archive job is kept in activeJobs so later waits and cancels can reach it.
            if (finishTake) {
                if (isSeekTimelineEnabled()) {
                    val job = lifecycleScope.launch(Dispatchers.IO) {
                        SeekTimeline.archiveAfterStop(seekTimeline, takeFile)
                    }
                    activeJobs.add(job)
                }
            } else if (stoppedId > 0L) {
                // Discard path: both the output and the temp file are deleted on an IO coroutine
                // that activeJobs does not track.
                val tempFile = File(stoppedTakePath)
                if (stoppedId > 0L) {
                    if (!takeFile.path.isBlank()) {
                        lifecycleScope.launch(Dispatchers.IO) {
                            takeFile.delete()
                            tempFile.delete()
                        }
                    }
                }
            }
            recordingStarted = false
            binding.controlsLayout.btnRecording.setImageResource(R.drawable.ic_play)
            playing = false
            lyricController?.pause()
        }
    }

    /**
     * Shows the error toast on the main thread, and only if jobId is still the active download
     * job.
     */
    fun failDownload(jobId: Long, reason: String) {
        enqueueDownload(jobId, {
            hideLoading()
            this.showToastRes(R.string.message_error, Toast.LENGTH_LONG)
        }, reason)
    }

    /**
     * Loads the duet video into the video view. If the same path is already set, it skips loading
     * and only tries to start. A missing file or a playback error shows the not-ready toast.
     */
    fun playDuetVideo() {
        val file = duetVideoFile()
        if (file.exists()) {
            val path = file.path
            if (lastVideoUrl == path) {
                startDuetIfReady()
                return
            }
            duetVideoPrepared = false
            lastVideoUrl = path
            val uri = Uri.parse(path)
            binding.videoPlayerView.setVideoURI(uri)
            binding.videoPlayerView.requestFocus()
            // The prepared player is stored so seekVideo can seek it to the closest frame instead
            // of going through the view.
            binding.videoPlayerView.setOnPreparedListener { player ->
                mediaPlayer = player
                duetVideoPrepared = true
                startDuetIfReady()
            }
            binding.videoPlayerView.setOnErrorListener { _, _, _ ->
                this.showToastRes(R.string.mgs_song_not_ready, Toast.LENGTH_LONG)
                true
            }
            binding.videoPlayerView.setOnCompletionListener { }
            return
        }
        this.showToastRes(R.string.mgs_song_not_ready, Toast.LENGTH_LONG)
    }

    /**
     * For anything but a duet join, makes sure the song audio exists as the M4A in audioDir. An
     * existing file marks the song downloaded. Otherwise a DOWNLOAD job starts with the song's
     * link, or with a link fetched through the view model when link is null.
     */
    fun downloadSongIfNeeded() {
        if (singType != SingType.DUET_JOIN.type) {
            val song = viewModel.songData.value
            if (song != null) {
                if (!File(audioDir, fileBaseName + SingMediaType.M4A.extension).exists()) {
                    downloadingSong = true
                    val jobId = jobRegistry.begin(JobKind.DOWNLOAD, "song_download")
                    val link = song.link
                    if (link != null) {
                        downloadSong(link, fileBaseName + SingMediaType.MP4.extension, DownloadType.AUDIO.type, jobId)
                    } else {
                        // A null url from the fetch fails the download job with the error toast.
                        viewModel.fetchDownloadLink(song.youtubeId ?: "", DownloadType.AUDIO.type) { url: String? ->
                            if (url != null) {
                                downloadSong(url, fileBaseName + SingMediaType.MP4.extension, DownloadType.AUDIO.type, jobId)
                            } else {
                                failDownload(jobId, "song_link_missing")
                            }
                        }
                    }
                } else {
                    songDownloaded = true
                }
            }
        }
    }

    /**
     * Before finalizing in timeline mode, waits for every archive job, then reports whether all
     * sorted clips exist on disk. It returns false if the FINALIZE job was replaced before or
     * after the wait, or if there are no clips. all stops at the first missing file, so only that
     * clip is logged.
     */
    suspend fun awaitTimelineClips(jobId: Long): Boolean {
        if (!jobRegistry.isActive(JobKind.FINALIZE, jobId)) {
            return false
        }
        // A copy of the set is joined, since the set can change while the coroutine is suspended;
        // completed jobs are dropped afterwards.
        activeJobs.toList().joinAll()
        activeJobs.removeAll { it.isCompleted }
        if (!jobRegistry.isActive(JobKind.FINALIZE, jobId)) {
            return false
        }
        val clips = seekTimeline.state.sortedTakes()
        if (clips.isEmpty()) {
            return false
        }
        return clips.all { clip ->
            val exists = File(clip.filePath).exists()
            if (!exists) {
                log("[SingActivity][seek_timeline] missing_clip take=${clip.takeId} file=${File(clip.filePath).name}")
            }
            exists
        }
    }

    /**
     * Moves the stopped take into tempVoiceFile. Then, if the FINALIZE job is still current, it
     * analyzes the file or fails with the voice-not-found message.
     */
    suspend fun finalizeVoiceFile(jobId: Long) {
        val ready = finalizeVoice(jobId)
        runForFinalize(jobId, {
            if (ready) {
                analyzeVoiceVolume(jobId)
            } else {
                failFinalize(R.string.message_error_voice_not_found, "voice_file_missing", jobId)
            }
        }, "voice_file_ready")
    }

    /**
     * Picks the expected voice length: the timeline's last clip end if positive, else the recorder
     * stop if positive, else the largest of the seek-bar, current-final and native positions.
     * Example: timeline 0, recorder stop 0, seek bar 180000, final 179500 and native 180200 give
     * 180200.
     */
    fun expectedVoiceDurationMs(): Int {
        val timelineEndMs = if (isSeekTimelineEnabled()) seekTimeline.maxEndMs().coerceAtLeast(0) else 0
        val recorderStop = if (recorderStopMs < 0) 0 else recorderStopMs
        val seekbarMs = runCatching { progressToMs(binding.songSeekBar.progress) }.getOrDefault(0)
        val currentFinalMs = (currentFinalSeconds * 1000.0f).roundToInt().coerceAtLeast(0)
        val nativeMs = SingNativeUtils.currentMs().roundToInt().coerceAtLeast(0)
        val expectedMs = timelineEndMs.takeIf { it > 0 }
            ?: recorderStop.takeIf { it > 0 }
            ?: Math.max(seekbarMs, Math.max(currentFinalMs, nativeMs))
        log(
            "[SingActivity][voice_duration_guard] expected_duration timelineEndMs=$timelineEndMs" +
                " recorderStopMs=$recorderStop seekbarMs=$seekbarMs currentFinalMs=$currentFinalMs" +
                " nativeMs=$nativeMs expectedMs=$expectedMs"
        )
        return expectedMs
    }

    /**
     * Pauses first so the choice is made with playback held. Back and outside touches cannot
     * dismiss the dialog. Item 0 resumes only a started recording, 1 saves what exists, and 2
     * deletes the session files and closes.
     */
    fun showExitDialog() {
        pauseRecording()
        val items = arrayOf(
            getString(R.string.text_resume),
            getString(R.string.text_save_early),
            getString(R.string.text_cancel)
        )
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setCancelable(false)
        dialogBuilder.setItems(items) { _, selectedItem ->
            when (selectedItem) {
                0 -> if (recordingStarted) resumeRecording()
                1 -> finishRecording(false)
                2 -> {
                    cleanFiles()
                    finish()
                }
            }
        }
        val dialog = dialogBuilder.create()
        dialog.show()
    }

    /**
     * Starts finalizing at most once: state FINALIZING, a new FINALIZE job id, and a coroutine
     * that waits for timeline clips in timeline mode and then finalizes the voice. Any earlier
     * prepareJob is cancelled first.
     */
    fun prepareToProcessing() {
        if (processingPrepared) {
            return
        }
        setState(RecordingState.FINALIZING)
        processingPrepared = true
        val jobId = jobRegistry.begin(JobKind.FINALIZE, "prepare_to_processing")
        prepareJob?.cancel()
        prepareJob = lifecycleScope.launch {
            if (isSeekTimelineEnabled()) {
                awaitTimelineClips(jobId)
            }
            finalizeVoiceFile(jobId)
        }
    }

    /**
     * Seek-continue counterpart of finalizeVoice. It waits for the stopped take's output to settle
     * while the seek op is current, then moves the file to tempVoiceFile by rename, or by copy and
     * delete when the rename fails. On success the stopped temp file is cleaned up.
     */
    suspend fun promoteStoppedTake(opId: Long, reason: String): Boolean {
        val takeId = stoppedTakeId
        val outputPath = stoppedOutputPath
        if (takeId <= 0L || outputPath.isBlank()) {
            log("[SingActivity][seek] missing_stopped_take reason=$reason takeId=$takeId output=$outputPath")
            return false
        }
        val source = File(outputPath)
        val stable = TakeFileWaiter.waitForRecorderFile(
            "SingActivity",
            reason,
            source,
            takeId,
            { seekGuard.isActive(opId) },
            { message: String -> log(message) },
            120
        )
        if (!stable) {
            return false
        }
        val target = tempVoiceFile()
        // The IO block returns true for a rename or for a completed copy and delete; an exception
        // during the copy gives false.
        val promoted = withContext(Dispatchers.IO) {
            target.delete()
            source.renameTo(target) || runCatching {
                source.copyTo(target, true)
                source.delete()
                true
            }.getOrDefault(false)
        }
        if (!promoted) {
            log(
                "[SingActivity][seek] promote_failed reason=$reason takeId=$takeId source=${source.name}" +
                    " output=${target.name}"
            )
        } else {
            cleanupStoppedTemp(reason)
        }
        return promoted
    }

    /**
     * Re-renders the seek preview from the timeline's clips. With no clips, every seek file is
     * deleted and progress resets to 0 with SUCCESS. Otherwise the render goes to the history file
     * first and replaces the seek file only after FFmpeg succeeds, so a failed render keeps the
     * old preview.
     */
    suspend fun rebuildSeekPreview(opId: Long, updateProgress: Boolean): FinishState {
        val seekFile = File(sessionDir, "$fileBaseName-seek${SingMediaType.WAV.extension}")
        val seekTmpFile = File(sessionDir, "$fileBaseName-seek-tmp${SingMediaType.WAV.extension}")
        val voiceTmpFile = File(sessionDir, "$fileBaseName-tmp${SingMediaType.WAV.extension}")
        val historyFile = File(sessionDir, "$fileBaseName-seek-history${SingMediaType.WAV.extension}")
        if (seekTimeline.state.sortedTakes().isEmpty()) {
            historyFile.delete()
            seekFile.delete()
            seekTmpFile.delete()
            voiceTmpFile.delete()
            if (updateProgress) {
                updateSeekProgress(0)
            }
            return FinishState.SUCCESS
        }
        // A null render plan fails without touching any file.
        val render = renderTimeline(historyFile, "preview_rebuild") ?: return FinishState.FAILED
        val result = runFfmpegStep(opId, render.command, "seek_timeline_preview")
        if (result != FinishState.SUCCESS) {
            historyFile.delete()
            return result
        }
        seekFile.delete()
        // The move tries a rename, then copy and delete. If both fail, the history file is
        // removed; seekFile was already deleted just above.
        if (!historyFile.renameTo(seekFile)) {
            val copied = runCatching {
                historyFile.copyTo(seekFile)
                historyFile.delete()
                true
            }.getOrDefault(false)
            if (!copied) {
                historyFile.delete()
                return FinishState.FAILED
            }
        }
        // The take and tmp files are dropped once the rendered preview is in place.
        voiceTmpFile.delete()
        seekTmpFile.delete()
        // Probes the new preview; the result of KaraokeTimingHelper is not used here.
        KaraokeTimingHelper.seekTimeline({ message: String -> log(message) }, seekFile, "SingActivity", "preview_rebuild_output")
        // Progress moves to the timeline's end: a last clip ending at 95000 ms sets the bar to
        // step 475.
        if (updateProgress) {
            updateSeekProgress(seekTimeline.maxEndMs())
        }
        return FinishState.SUCCESS
    }

    /**
     * Duet joins of audio recordings sing over the duet's audio file; every other session uses the
     * song's M4A in audioDir.
     */
    fun musicSourceFile(): File {
        if (isDuetAudio()) {
            return duetMusicFile()
        }
        return File(audioDir, fileBaseName + SingMediaType.M4A.extension)
    }

    /**
     * Runs FFmpeg volumedetect on the temp voice, then converts with gain 0 in the callback
     * without reading the session's result. A missing temp voice fails finalizing instead.
     * convertVoice posts its own outcome to the main thread.
     */
    fun analyzeVoiceVolume(jobId: Long) {
        val file = File(sessionDir, "$fileBaseName-tmp${SingMediaType.WAV.extension}")
        if (!file.exists()) {
            failFinalize(R.string.message_error_voice_not_found, "analytic_voice_missing", jobId)
            return
        }
        FFmpegKit.executeAsync("-i ${file.path} -filter:a volumedetect -f null /dev/null") { _ ->
            convertVoice(0f, jobId, 0)
        }
    }

    /**
     * Native position when it is positive; a zero or negative native value falls back to the seek
     * bar's step times 200.
     */
    fun currentPositionMs(): Int {
        val nativeMs = SingNativeUtils.currentMs().toInt()
        if (nativeMs > 0) {
            return nativeMs
        }
        return progressToMs(binding.songSeekBar.progress)
    }

    /**
     * Undo or redo from the UI. It begins a seek op (a null op id aborts), shows loading, and
     * hides it after the history step whatever the result.
     */
    fun applyTimelineUndo(undo: Boolean) {
        val reason = if (undo) "timeline_undo" else "timeline_redo"
        val opId = seekGuard.begin(reason) ?: return
        showLoading()
        lifecycleScope.launch {
            applyTimelineHistory(opId, undo)
            hideLoading()
        }
    }

    /**
     * Throws the current take away and starts again. A storage warning defers the restart to the
     * dialog's continue button, which skips the check. After a new generation, cancelled start
     * jobs, a discarding stop and a reset timeline, it waits for the audio session and calls
     * onStartClick(true) only if no newer start or cancel came in.
     */
    fun restartRecording(skipStorageCheck: Boolean) {
        if (!checkStorage("restart_recording", skipStorageCheck) { restartRecording(true) }) {
            return
        }
        invalidateStart()
        restartJob?.cancel()
        startJob?.cancel()
        stopRecording(false)
        recorderStopMs = 0
        seekTimeline.reset("restart_recording")
        cancelArchiveJobs("restart_recording")
        showLoading()
        // The token is taken after invalidateStart, so it matches this restart's generation.
        val token = startGuard.token()
        restartJob = lifecycleScope.launch {
            awaitAudioSessionIdle()
            hideLoading()
            if (startGuard.state.generation == token) {
                onStartClick(true)
            }
        }
    }

    /**
     * Returns true at once when timeline mode is off or no archive job is pending. Otherwise it
     * joins them all and reports whether opId is still the active seek op.
     */
    suspend fun awaitArchiveJobs(opId: Long, reason: String): Boolean {
        if (!isSeekTimelineEnabled()) {
            return true
        }
        if (activeJobs.isEmpty()) {
            return true
        }
        activeJobs.toList().joinAll()
        activeJobs.removeAll { it.isCompleted }
        // The op is checked after the wait because a restart, finalize or destroy may have
        // cancelled it meanwhile.
        val current = seekGuard.isActive(opId)
        if (!current) {
            log("[SingActivity][seek_timeline] archive_wait_canceled reason=$reason")
        }
        return current
    }

    /**
     * Long-press reset from the seek screen. It ends the seek op, clears the seek position and the
     * seek files, and restarts recording with the storage check.
     */
    fun restartFromSeek() {
        val voiceTmpFile = File(sessionDir, "$fileBaseName-tmp${SingMediaType.WAV.extension}")
        val seekFile = File(sessionDir, "$fileBaseName-seek${SingMediaType.WAV.extension}")
        val seekTmpFile = File(sessionDir, "$fileBaseName-seek-tmp${SingMediaType.WAV.extension}")
        seekGuard.cancel("restart_seek_voice")
        hideLoading()
        seekProgressMs = 0
        seeking = false
        seekFile.delete()
        seekTmpFile.delete()
        voiceTmpFile.delete()
        restartRecording(false)
    }

    override fun onCameraReady(ready: Boolean) {}

    /**
     * Renders the sorted clips into output on the IO dispatcher. The sample rate falls back to
     * 48000 while initAudio has not set one.
     */
    suspend fun renderTimeline(output: File, reason: String): TimelineRenderResult? {
        val clips = seekTimeline.state.sortedTakes()
        val path = output.path
        val rate = sampleRate.takeIf { it > 0 } ?: 48000
        return withContext(Dispatchers.IO) {
            TimelineRenderer.renderSeekTimeline(clips, rate, path, { message: String -> log(message) }, "SingActivity", reason)
        }
    }

    /**
     * Passes action to the registry under the DOWNLOAD kind; the registry decides from jobId
     * whether it runs, and reason goes with it.
     */
    fun runForDownload(jobId: Long, action: () -> Unit, reason: String) {
        jobRegistry.runIfActive(JobKind.DOWNLOAD, jobId, reason, action)
    }

    /**
     * Returns true when the caller may go on. Unless skip is set, it checks free space in the
     * video session folder, the audio session folder or the record path, in that order of
     * preference. A warning shows a dialog whose continue button calls onContinue, and a block
     * shows an OK-only dialog; both return false.
     */
    fun checkStorage(reason: String, skip: Boolean, onContinue: () -> Unit): Boolean {
        if (!skip) {
            val dir = if (hasVideo && !videoSessionDir.isBlank()) {
                videoSessionDir
            } else if (!sessionDir.isBlank()) {
                sessionDir
            } else {
                FileUtils.getRecordPath(applicationContext)
            }
            val file = File(dir)
            val mediaType = if (hasVideo) MediaType.VIDEO else MediaType.AUDIO
            // The duration is the song's length in whole seconds, else the recording's duration,
            // else null when neither is positive.
            val duration = songDurationSeconds.roundToInt().takeIf { it > 0 }
                ?: viewModel.recordingData.value?.duration?.takeIf { it > 0 }
            val check = checkRecordingStorage(file, mediaType, duration)
            log(
                "[SingActivity][storage] reason=$reason level=${check.level} mode=${check.mode}" +
                    " availableBytes=${check.availableBytes} blockBytes=${check.blockThresholdBytes}" +
                    " warningBytes=${check.warningThresholdBytes} durationSeconds=${check.estimatedDurationSeconds}"
            )
            when (check.level) {
                CheckResult.OK -> {}
                CheckResult.WARNING -> {
                    showTextDialog(
                        this,
                        getString(R.string.message_recording_storage_title),
                        storageWarningMessage(this, check),
                        getString(R.string.text_continue),
                        onContinue,
                        getString(R.string.text_skip),
                        true
                    )
                    return false
                }
                CheckResult.BLOCKED -> {
                    showTextDialog(
                        this,
                        getString(R.string.message_recording_storage_title),
                        storageBlockedMessage(this, check),
                        getString(R.string.ok),
                        null,
                        null,
                        true
                    )
                    return false
                }
            }
        }
        return true
    }

    /**
     * Same as runForDownload, for the FINALIZE kind.
     */
    fun runForFinalize(jobId: Long, action: () -> Unit, reason: String) {
        jobRegistry.runIfActive(JobKind.FINALIZE, jobId, reason, action)
    }

    /**
     * Posts to the main thread before the job check, so download and FFmpegKit callbacks that come
     * from other threads run their view work on the main thread.
     */
    fun enqueueDownload(jobId: Long, action: Function0<*>, reason: String) =
        runOnUiThread { runForDownload(jobId, { action() }, reason) }

    fun enqueueFinalize(jobId: Long, action: Function0<*>, reason: String) =
        runOnUiThread { runForFinalize(jobId, { action() }, reason) }

    /** Makes every pending job stale, so their late callbacks do nothing. */
    fun clearJobs(reason: String) {
        for (kind in JobKind.entries) {
            jobRegistry.cancel(kind, reason)
        }
    }

    fun showError(messageRes: Int, reason: String, jobId: Long) = failFinalize(messageRes, reason, jobId)

    fun checkVoiceVolume(jobId: Long) = analyzeVoiceVolume(jobId)

    fun startProcess() = prepareToProcessing()

    /**
     * Mixer callback. The values are kept even when not recording and are sent when the next start
     * calls applyVolumes.
     */
    override fun onVolumeChanged(music: Int, voice: Int) {
        musicVolume = music
        voiceVolume = voice
        applyVolumes()
    }

    /**
     * The raw voice file that the finalize and legacy seek steps read: <base>-tmp.wav in
     * sessionDir.
     */
    fun tempVoiceFile(): File = File(sessionDir, "$fileBaseName-tmp${SingMediaType.WAV.extension}")

    /**
     * Tries the normalize plans in order, starting at index. A failed FFmpeg run moves to the next
     * plan, and running out fails the download with reason plus "_failed". Example: with three
     * plans where the first two fail, the third runs; if it fails too, the call with index 3 fails
     * the job.
     */
    fun runNormalize(
        plans: List<NormalizePlan>,
        index: Int,
        source: File,
        output: File,
        jobId: Long,
        reason: String,
        onDone: () -> Unit
    ) {
        val plan = plans.getOrNull(index)
        if (plan == null) {
            failDownload(jobId, reason + "_failed")
            return
        }
        val command = plan.command
        log(
            "[SingActivity][song_audio] normalize mode=${plan.mode} source_ext=${source.extension}" +
                " input=${source.path} output=${output.path}"
        )
        // The callback runs when FFmpeg ends; the return code alone chooses between onDone and the
        // next plan.
        FFmpegKit.executeAsync(command) { session -> val success = ReturnCode.isSuccess(session.returnCode)
            if (success) {
                enqueueDownload(jobId, onDone, reason)
            } else {
                runNormalize(plans, index + 1, source, output, jobId, reason, onDone)
            }
        }
    }

    /**
     * Deletes this session's folder under the record path and the audio and video session folders,
     * then cancels archive jobs and removes their timeline files.
     */
    fun cleanFiles() {
        val tempDir = File(FileUtils.getRecordPath(applicationContext) + "/" + sessionId)
        if (tempDir.exists()) {
            tempDir.deleteRecursively()
        }
        val audio = File(sessionDir)
        if (audio.exists()) {
            audio.deleteRecursively()
        }
        val video = File(videoSessionDir)
        if (video.exists()) {
            video.deleteRecursively()
        }
        cancelArchiveJobs("clean_file")
    }

    /**
     * Sends levels only while recording. A positive song volume goes to volumePlus and is added to
     * a non-zero voice level: voice 90 with song volume 6 sends 96, while voice 0 stays 0.
     */
    fun applyVolumes() {
        if (recordingStarted) {
            var voiceGain = voiceVolume
            val volume = viewModel.songData.value?.volume
            if (volume != null) {
                val value = volume.toInt()
                if (value > 0) {
                    SingNativeUtils.volumePlus(value)
                }
                if (value > 0 && voiceVolume > 0) {
                    voiceGain += value
                }
            }
            SingNativeUtils.musicVolume(musicVolume)
            SingNativeUtils.voiceVolume(voiceGain)
        }
    }

    /**
     * Deletes the stopped take's temp file unless the timeline still lists its path.
     */
    fun cleanupStoppedTemp(reason: String) {
        val path = stoppedTakePath
        if (!path.isBlank()) {
            val file = File(path)
            if (file.isFile) {
                if (seekTimeline.containsPath(file.absolutePath)) {
                    log("[SingActivity][recorder_take] cleanup_temp_skipped reason=$reason file=${file.name} owner=seek_timeline")
                    return
                }
                val deleted = runCatching { file.delete() }.getOrDefault(false)
                log("[SingActivity][recorder_take] cleanup_temp reason=$reason file=${file.name} deleted=$deleted")
            }
        }
    }

    /**
     * The full-screen button shows only for audio sessions; a video session or visible false hides
     * it.
     */
    fun setFullScreenButtonVisible(visible: Boolean) {
        if (visible && !hasVideo) {
            binding.btnFullScreen.visible()
            return
        }
        binding.btnFullScreen.hide()
    }

    /**
     * Acts only in timeline mode. Jobs are cancelled and cleared before the timeline files for
     * fileBaseName are deleted from cacheDir and sessionDir.
     */
    fun cancelArchiveJobs(reason: String) {
        if (!isSeekTimelineEnabled()) {
            return
        }
        for (job in activeJobs) {
            job.cancel()
        }
        activeJobs.clear()
        app.sing.deleteTimelineFiles("SingActivity", fileBaseName, cacheDir, File(sessionDir), reason) { message: String ->
            log(message)
        }
    }

    /**
     * Any state other than PREPARING resets the guard's attempt count before the state changes.
     */
    fun setState(state: RecordingState) {
        if (state != RecordingState.PREPARING) {
            startGuard.attempt = 0
        }
        startGuard.state.update(state)
    }

    /**
     * Resumes a paused take once the native audio session is idle and no newer start exists. With
     * video, a countdown also runs, and whichever of the two finishes last calls resumeRecording,
     * so video and audio restart after the count.
     */
    fun continueRecording() {
        if (recordingStarted && !playing && !seeking) {
            val token = startGuard.token()
            if (hasVideo) {
                var prepared = false
                var countdownFinished = false
                // prepared and countdownFinished are captured locals shared by the coroutine and
                // the countdown callback.
                val onPrepared = {
                    prepared = true
                    if (countdownFinished) {
                        resumeRecording()
                    }
                }
                // A repeated call cancels the earlier wait and stops the countdown, replacing its
                // finish callback.
                continueJob?.cancel()
                continueJob = lifecycleScope.launch {
                    if (awaitAudioSessionIdle() && startGuard.state.generation == token) {
                        onPrepared()
                    }
                }
                binding.countDownView.stop()
                binding.countDownView.onFinish = {
                    countdownFinished = true
                    if (prepared && startGuard.state.generation == token) {
                        resumeRecording()
                    }
                }
                binding.countDownView.start()
                return
            }
            val onReady = { resumeRecording() }
            continueJob?.cancel()
            continueJob = lifecycleScope.launch {
                if (awaitAudioSessionIdle() && startGuard.state.generation == token) {
                    onReady()
                }
            }
        }
    }

    fun showLoading() {
        binding.loading.visible()
        binding.loading.playAnimation()
    }

    /**
     * Copies the audio stream out of the downloaded video into the song's M4A without re-encoding.
     * Success runs onDone under the download job, and failure fails the job.
     */
    fun extractSongAudio(videoPath: String, jobId: Long, onDone: () -> Unit) {
        binding.controlsLayout.txtProgress.text = ""
        val command = "-i $videoPath -vn -acodec copy -y $audioDir/$fileBaseName${SingMediaType.M4A.extension}"
        FFmpegKit.executeAsync(command) { session -> val success = ReturnCode.isSuccess(session.returnCode)
            if (success) {
                enqueueDownload(jobId, onDone, "song_extract")
            } else {
                failDownload(jobId, "song_extract_failed")
            }
        }
    }

    /** [extractSongAudio] for a caller whose [onDone] may be null: the download is then marked ready. */
    fun extractAudio(path: String, jobId: Long, onDone: Function0<*>?) =
        extractSongAudio(path, jobId) { onDone?.invoke() ?: markReady(jobId) }

    /**
     * Seek-bar continue. It begins a seek op and merges through the timeline or the legacy path.
     * On SUCCESS it resumes recording from the bar with the storage check, hiding loading once
     * recording starts; any other result only hides loading.
     */
    fun continueFromSeek() {
        val opId = seekGuard.begin("seek_continue") ?: return
        val progressMs = progressToMs(binding.songSeekBar.progress)
        val timeline = isSeekTimelineEnabled()
        log(
            "[SingActivity][seek_timeline] continue mode=${if (timeline) "timeline" else "legacy"}" +
                " progressMs=$progressMs"
        )
        showLoading()
        lifecycleScope.launch {
            val result = if (timeline) {
                continueWithTimeline(opId, progressMs)
            } else {
                mergeSeekRecording(progressMs, opId)
            }
            if (result == FinishState.SUCCESS) {
                resumeFromSeek(false) { hideLoading() }
            } else {
                hideLoading()
            }
        }
    }

    /**
     * Downloads the duet video into duetsDir with progress text, then builds the video-only
     * playback copy from it. A download error fails the job.
     */
    fun downloadDuetVideo(jobId: Long, url: String, fileName: String) {
        val file = duetVideoFile()
        file.delete()
        PRDownloader.download(url, duetsDir, fileName).build()
            .setOnStartOrResumeListener { }
            .setOnProgressListener { progress ->
                if (progress.totalBytes > 0) {
                    // Whole-number percent: 3000000 of 12000000 bytes shows "25%". An unknown
                    // total size leaves the text unchanged.
                    binding.controlsLayout.txtProgress.text = "${progress.currentBytes * 100 / progress.totalBytes}%"
                }
            }
            .start(object : OnDownloadListener {
                override fun onDownloadComplete() {
                    // The playback copy is built from the file just downloaded, and markReady then
                    // clears the downloading flag.
                    prepareDuetPlayback(jobId, { markReady(jobId) }, file.path)
                }

                override fun onError(error: DownloadError?) {
                    failDownload(jobId, "duet_video_download_failed")
                }
            })
    }

    /**
     * Stops any running countdown, sets it to 5 and starts it. onStart runs at the finish unless a
     * newer start or cancel changed the generation meanwhile.
     */
    fun startCountdown(reason: String, onStart: () -> Unit) {
        binding.countDownView.stop()
        val token = startGuard.token()
        binding.countDownView.setCountDown(5)
        binding.countDownView.onFinish = {
            if (startGuard.state.generation == token) {
                onStart()
            }
        }
        binding.countDownView.start()
    }

    /**
     * Audio downloads go to the path NormalizeCommands picks and are normalized into the song's
     * M4A. Other types go to fileName in the tmp folder and have their audio extracted. Both end
     * in markReady, and download errors fail the job.
     */
    fun downloadSong(url: String, fileName: String, type: Int, jobId: Long) {
        log("downloadSong filename $fileName")
        log("downloadSong url $url")
        val file = if (type == DownloadType.AUDIO.type) {
            val tmpPath = FileUtils.getTmpPath(applicationContext)
            NormalizeCommands.downloadTarget(tmpPath, fileBaseName, url)
        } else {
            File(FileUtils.getTmpPath(applicationContext), fileName)
        }
        log("[SingActivity][song_audio] download_source type=$type ext=${file.extension} path=${file.path}")
        // Any leftover file at the target is removed before downloading.
        file.delete()
        val dir = file.parent ?: FileUtils.getTmpPath(applicationContext)
        PRDownloader.download(url, dir, file.name).build()
            .setOnStartOrResumeListener { }
            .setOnProgressListener { progress ->
                if (progress.totalBytes > 0) {
                    binding.controlsLayout.txtProgress.text = "${progress.currentBytes * 100 / progress.totalBytes}%"
                }
            }
            .start(object : OnDownloadListener {
                override fun onDownloadComplete() {
                    if (type == DownloadType.AUDIO.type) {
                        normalizeFile(
                            file,
                            File(audioDir, fileBaseName + SingMediaType.M4A.extension),
                            jobId,
                            "song_audio"
                        ) { markReady(jobId) }
                    } else {
                        extractSongAudio(file.path, jobId) { markReady(jobId) }
                    }
                }

                override fun onError(error: DownloadError?) {
                    failDownload(jobId, "song_download_failed")
                }
            })
    }

    /**
     * Start path after the storage check. Video sessions other than a duet join count down first,
     * duet joins with video wait for the duet video to be prepared, and all others start playback
     * directly.
     */
    fun onStartClick(skipStorageCheck: Boolean) {
        if (!checkStorage("start_click", skipStorageCheck) { onStartClick(true) }) {
            return
        }
        if (hasVideo && singType != SingType.DUET_JOIN.type) {
            startCountdown("start_click") { startPlayback("start_click") }
            return
        }
        startGuard.token()
        // duetStartPending is set before loading so the prepared listener can start playback; the
        // direct startDuetIfReady call covers a video that is already prepared.
        if (singType == SingType.DUET_JOIN.type && hasVideo) {
            duetStartPending = true
            playDuetVideo()
            startDuetIfReady()
            return
        }
        startPlayback("start_click")
    }

    fun duetMusicFile(): File {
        if (isDuetAudio()) {
            return DuetFiles.duetAudioFile(audioDir, fileBaseName)
        }
        return File(audioDir, fileBaseName + SingMediaType.M4A.extension)
    }

    /**
     * Starts recording at the seek-bar position. After the storage check and the guard, it waits
     * for an idle audio session and calls onStart only if startRecordingNow succeeds under the
     * same generation. A missing music file resets a PREPARING state to IDLE.
     */
    fun resumeFromSeek(skipStorageCheck: Boolean, onStart: () -> Unit) {
        if (checkStorage("seek_resume", skipStorageCheck) { resumeFromSeek(true, onStart) }) {
            if (startGuard.tryBegin("start_recording_seek_resume") && !playing) {
                if (musicSourceFile().exists()) {
                    startJob?.cancel()
                    val token = startGuard.token()
                    // onStart runs only after a real start, so the caller's loading indicator
                    // hides only once recording runs.
                    startJob = lifecycleScope.launch {
                        if (awaitAudioSessionIdle() && startGuard.state.generation == token && startRecordingNow()) {
                            onStart()
                        }
                    }
                    return
                }
                if (startGuard.state.current == RecordingState.PREPARING) {
                    invalidateStart()
                    setState(RecordingState.IDLE)
                }
            }
        }
    }

    fun duetVideoFile(): File = File(duetsDir, fileBaseName + SingMediaType.MP4.extension)

    /**
     * Replaces any running timer with one that fires ProgressTask every 500 ms after a 500 ms
     * delay.
     */
    fun startProgressTimer() {
        stopProgressTimer()
        val timer = Timer()
        progressTimer = timer
        timer.scheduleAtFixedRate(ProgressTask(), 500L, 500L)
    }

    /**
     * Maps the radio id to effectType 0 through 7; an unknown id leaves it unchanged. While
     * recording, the effect is sent at once, and choosing none also turns reverb off.
     */
    override fun onEffectChanged(id: Int) {
        if (id == R.id.rbNone) {
            effectType = 0
        } else if (id == R.id.rbStudio) {
            effectType = 1
        } else if (id == R.id.rbKaraoke) {
            effectType = 2
        } else if (id == R.id.rbBolero) {
            effectType = 3
        } else if (id == R.id.rbHall) {
            effectType = 4
        } else if (id == R.id.rbCustom) {
            effectType = 5
        } else if (id == R.id.rbKtv) {
            effectType = 6
        } else if (id == R.id.rbWarm) {
            effectType = 7
        }
        log("effect $effectType")
        // Outside a recording only the field changes; startRecordingNow sends the stored effect
        // when the next take begins.
        if (recordingStarted) {
            SingNativeUtils.effect(effectType)
            if (effectType == 0) {
                SingNativeUtils.enableReverb(false)
            }
        }
    }

    fun duetPlaybackFile(): File =
        File(duetsDir, "$fileBaseName-duet-playback-tmp${SingMediaType.MP4.extension}")

    /**
     * The guard gets a reason built from reason. A refused guard or running playback returns at
     * once. Otherwise recording starts once the audio session is idle, if the generation still
     * matches.
     */
    fun startPlayback(reason: String) {
        val guardReason = "start_youtube_$reason"
        if (!startGuard.tryBegin(guardReason) || playing) {
            return
        }
        startJob?.cancel()
        val token = startGuard.token()
        startJob = lifecycleScope.launch {
            if (awaitAudioSessionIdle() && startGuard.state.generation == token) {
                startRecordingNow()
            }
        }
    }

    fun duetReadyMarker(): File = File(duetsDir, "$fileBaseName.duet_playback_ready")

    /** The duet's audio track, which the Java download steps reuse or extract from the duet video. */
    fun duetRecordingFile(): File = duetMusicFile()

    /** Downloads the duet's video into [duetVideoFile], as the Java download steps start it. */
    fun downloadVideo(jobId: Long, url: String, fileName: String) = downloadDuetVideo(jobId, url, fileName)

    /**
     * Builds the video-only playback copy of [sourcePath]; without [onDone] the download is marked
     * ready, as the duet video download does.
     */
    fun remuxVideo(jobId: Long, onDone: (() -> Unit)?, sourcePath: String) =
        prepareDuetPlayback(jobId, onDone ?: { markReady(jobId) }, sourcePath)

    /**
     * Stops a recording only when it was started from a seek position, using seekEndMs as its end.
     */
    fun stopActiveRecordingForSeek() {
        if (recordingStarted && seeking) {
            log("[SingActivity][seek] stop_active_recording reason=seek_continue songEndMs=$seekEndMs")
            stopRecording(endMs = seekEndMs)
        }
    }

    /**
     * Prefers the prepared MediaPlayer, seeking to the closest frame on API 26 and later. Without
     * a player, or if seeking throws, the video view seeks instead. play also restarts the video
     * view.
     */
    fun seekVideo(timeMs: Int, play: Boolean) {
        try {
            val player = mediaPlayer
            if (player != null) {
                if (Build.VERSION.SDK_INT >= 26) {
                    player.seekTo(timeMs.toLong(), MediaPlayer.SEEK_CLOSEST)
                } else {
                    player.seekTo(timeMs)
                }
            } else {
                binding.videoPlayerView.seekTo(timeMs)
            }
        } catch (e: Exception) {
            binding.videoPlayerView.seekTo(timeMs)
        }
        if (play) {
            binding.videoPlayerView.start()
        }
    }

    /**
     * Stops and finalizes once. When completed is true, the clip end is the largest of the song
     * length and the final, seek-bar and native positions. An early save passes null, so the live
     * position is used. Video sessions wait for the camera before processing, and audio sessions
     * start processing at once.
     */
    fun finishRecording(completed: Boolean) {
        if (fullScreen) {
            toggleFullScreen()
        }
        if (finalizeStarted) {
            return
        }
        // Seek work and waiting starts are ended before the state turns FINALIZING, so their later
        // guard checks fail.
        seekGuard.cancel("finalize")
        invalidateStart()
        finalizeStarted = true
        setState(RecordingState.FINALIZING)
        val endMs: Int? = if (completed) {
            var songEndMs = (songDurationSeconds * 1000.0f).roundToInt()
            if (songEndMs < 0) {
                songEndMs = 0
            }
            val finalMs = (currentFinalSeconds * 1000.0f).roundToInt()
            val currentFinalMs = if (finalMs < 0) 0 else finalMs
            val seekbarMs = progressToMs(binding.songSeekBar.progress)
            val nativeMs = SingNativeUtils.currentMs().toInt()
            // Example: a 212.4 s song gives 212400. With seek bar 212600, final 212000 and native
            // -1 (counted as 0), the end is 212600.
            val candidates = intArrayOf(currentFinalMs, seekbarMs, if (nativeMs < 0) 0 else nativeMs)
            for (candidate in candidates) {
                songEndMs = Math.max(songEndMs, candidate)
            }
            log("[SingActivity][seek_timeline] finalize_completion songEndMs=$songEndMs")
            songEndMs
        } else {
            null
        }
        stopRecording(endMs = endMs)
        showLoading()
        binding.layoutTips.setVisibleAnimated(true)
        binding.fragmentCameraContainer.gone()
        binding.videoPlayerView.gone()
        binding.videoThumbnail.gone()
        if (hasVideo) {
            cameraFragment?.stopRecording()
        } else {
            prepareToProcessing()
        }
        val songName = viewModel.songData.value?.name.toString()
        firebaseAnalytics.logEvent("finished_recording_audio") {
            param("song_name", songName)
        }
    }

    /**
     * Full screen hides the toolbar and controls, stretches the dividers and requests sensor
     * landscape; leaving restores them and requests portrait. fullScreen flips last, so each
     * branch reads the state from before the toggle.
     */
    fun toggleFullScreen() {
        if (!fullScreen) {
            binding.toolbar.gone()
            binding.controlWrapper.gone()
            binding.tvTitle.setTextColor(resources.getColor(R.color.white_light))
            binding.topDivider.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            binding.bottomDivider.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            binding.songSeekBar.setBottomMargin((-8).dpToPx())
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            binding.toolbar.visible()
            binding.controlWrapper.visible()
            binding.btnExitFullScreen.invisible()
            binding.tvTitle.setTextColor(resources.getColor(R.color.sub_title_color))
            binding.bottomBar.setBackgroundResource(R.color.transparent_white)
            binding.topDivider.layoutParams.height = 0
            binding.bottomDivider.layoutParams.height = 0
            binding.songSeekBar.setBottomMargin(0.dpToPx())
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        fullScreen = !fullScreen
    }

    /**
     * Resume order: clear the user pause and let applyAudioState unpause the engine, then play the
     * music and realign video, camera, lyrics and the timer to the native position.
     */
    fun resumeRecording() {
        playing = true
        pausedByUser = false
        applyAudioState()
        SingNativeUtils.onPlayMusic()
        if (hasVideo) {
            seekVideo(currentPositionMs(), true)
            cameraFragment?.recordingActive?.value = true
        }
        binding.controlsLayout.btnRecording.setImageResource(R.drawable.ic_stop)
        setFullScreenButtonVisible(true)
        lyricController?.resume()
        syncPositions()
        startProgressTimer()
        setState(RecordingState.RECORDING)
    }

    fun stopProgressTimer() {
        progressTimer?.cancel()
        progressTimer = null
    }

    override fun onCustomEffectClick() {
        val dialog = EffectCustomDialog()
        dialog.arguments = Bundle()
        dialog.show(supportFragmentManager, "EffectCustomForm")
    }

    /**
     * Runs one FFmpeg command and suspends until it ends. The op is checked before the run and
     * again after it, so an op cancelled while FFmpeg ran returns CANCELED even when the command
     * succeeded.
     */
    suspend fun runFfmpegStep(opId: Long, command: String, note: String): FinishState {
        if (!seekGuard.isActive(opId)) {
            return FinishState.CANCELED
        }
        val success = suspendCancellableCoroutine<Boolean> { continuation ->
            FFmpegKit.executeAsync(command) { session -> val result = ReturnCode.isSuccess(session.returnCode)
                // The callback resumes only a continuation that is still waiting; after the
                // coroutine is cancelled it does nothing.
                if (continuation.isActive) {
                    continuation.resume(result)
                }
            }
        }
        if (!seekGuard.isActive(opId)) {
            return FinishState.CANCELED
        }
        if (!success) {
            log("[SingActivity][seek] ffmpeg_failed note=$note")
            return FinishState.FAILED
        }
        return FinishState.SUCCESS
    }

    /**
     * Pauses the native engine if the user or backgrounding paused the session, and unpauses it
     * otherwise. It does nothing before recording starts.
     */
    fun applyAudioState() {
        if (!recordingStarted) {
            return
        }
        SingNativeUtils.onPause(pausedByUser || pausedInBackground)
    }

    override fun onCameraError() {}

    /**
     * Moves the lyrics, and the video without playing it, to the current position, clamped at
     * zero.
     */
    fun syncPositions() {
        var currentMs = currentPositionMs()
        if (currentMs < 0) {
            currentMs = 0
        }
        lyricController?.seekTo(currentMs / 1000.0f)
        if (hasVideo) {
            seekVideo(currentMs, false)
        }
    }

    /**
     * Hides loading and shows messageRes, only when jobId is the active FINALIZE job.
     */
    fun failFinalize(messageRes: Int, reason: String, jobId: Long) {
        runForFinalize(jobId, {
            hideLoading()
            this.showToastRes(messageRes, Toast.LENGTH_LONG)
        }, reason)
    }

    /**
     * Example: 12345 ms sets seekProgressMs to 12345, the bar to step 61 (capped at its max), the
     * elapsed text to "00:12:345" and the lyrics to 12.345 s. Negative values count as 0.
     */
    fun updateSeekProgress(value: Int) {
        seekProgressMs = if (value < 0) 0 else value
        val progress = (if (value < 0) 0 else value) / 200
        val max = binding.songSeekBar.max
        binding.songSeekBar.progress = if (progress > max) max else progress
        binding.tvElapsed.text = formatTime(value)
        lyricController?.seekTo((if (value < 0) 0 else value) / 1000.0f)
    }

    override fun onToneChanged(tone: Int) {
        this.tone = tone
        if (recordingStarted) {
            SingNativeUtils.setTone(tone)
        }
    }

    fun failSeekTimeline(jobId: Long, note: String) {
        log("[SingActivity][seek_timeline] finalize_failed note=$note")
        failFinalize(R.string.message_error, "seek_timeline_$note", jobId)
    }

    /**
     * Converts the temp voice to 16-bit PCM WAV at 44100 Hz, stereo, as <base>.wav, with quoted
     * paths. A gain of 3.5 adds "-af volume=3.5dB ". Success moves on to goToProcess on the main
     * thread under the FINALIZE job.
     */
    fun convertVoice(gainDb: Float, jobId: Long, attempt: Int) {
        val file = File(sessionDir, "$fileBaseName-tmp${SingMediaType.WAV.extension}")
        if (!file.exists()) {
            failFinalize(R.string.message_error_voice_not_found, "voice_convert_missing", jobId)
            return
        }
        val output = "$sessionDir/$fileBaseName${SingMediaType.WAV.extension}"
        // A gain of 0 or less adds no filter, so the 0 passed by analyzeVoiceVolume converts at
        // the original level.
        val volumeFilter = if (gainDb > 0.0f) "-af volume=${gainDb}dB " else ""
        val command = "-i " + quotePath(file.path) + " -vn " + volumeFilter +
            "-c:a pcm_s16le -ar 44100 -ac 2 -y " + quotePath(output)
        log("voiceConvert: $command")
        FFmpegKit.executeAsync(command) { session -> val success = ReturnCode.isSuccess(session.returnCode)
            enqueueFinalize(jobId, {
                if (success) {
                    goToProcess()
                } else {
                    failFinalize(R.string.message_error, "voice_convert_failed", jobId)
                }
            }, "voice_convert_done")
        }
    }

    /**
     * The custom reverb values are always stored, but sent to the native engine only while
     * recording.
     */
    override fun onCustomReverbChanged(mix: Int, roomSize: Int, low: Float, mid: Float, high: Float) {
        reverbMix = mix
        reverbRoomSize = roomSize
        reverbLow = low
        reverbMid = mid
        reverbHigh = high
        if (recordingStarted) {
            SingNativeUtils.customReverb(mix, roomSize, low, mid, high)
        }
    }

    /**
     * Polls the native audio session up to attempts times, waiting intervalMs between polls but
     * not after the last one, then checks once more. The defaults give 60 polls and 59 waits,
     * about 2950 ms, before the final answer.
     */
    suspend fun awaitAudioSessionIdle(attempts: Int = 60, intervalMs: Long = 50L): Boolean {
        for (attempt in 0 until attempts) {
            if (SingNativeUtils.isAudioSessionIdle()) {
                return true
            }
            if (attempt < attempts - 1) {
                delay(intervalMs)
            }
        }
        return SingNativeUtils.isAudioSessionIdle()
    }

    /**
     * Fallback when a conversion fails its length checks. It moves the temp voice to <base>.wav,
     * then goes on to processing or fails under the FINALIZE job. If the temp voice is missing,
     * nothing happens.
     */
    fun preserveRawVoice(jobId: Long) {
        val file = File(sessionDir, "$fileBaseName-tmp${SingMediaType.WAV.extension}")
        if (file.exists()) {
            val output = File("$sessionDir/$fileBaseName${SingMediaType.WAV.extension}")
            val preserved = runCatching {
                if (output.exists()) {
                    output.delete()
                }
                // A rename is tried first, with copy and delete as the fallback; any exception
                // makes preserved false.
                if (!file.renameTo(output)) {
                    file.copyTo(output)
                    file.delete()
                }
                true
            }.getOrDefault(false)
            runForFinalize(jobId, {
                if (preserved) {
                    goToProcess()
                } else {
                    failFinalize(R.string.message_error_voice_not_found, "raw_preserve_failed", jobId)
                }
            }, "raw_preserve_voice")
        }
    }

    /**
     * Waits for the stopped take's output to settle while the FINALIZE job is current, then moves
     * it into tempVoiceFile and cleans up the temp file. It returns false for a missing take, an
     * unsettled file or a failed move. A probe error afterwards is only logged.
     */
    suspend fun finalizeVoice(jobId: Long): Boolean {
        val takeId = stoppedTakeId
        val source = File(stoppedOutputPath)
        val output = tempVoiceFile()
        if (takeId <= 0L || stoppedOutputPath.isBlank()) {
            log("[SingActivity][finalize_voice] missing_stopped_take takeId=$takeId output=$stoppedOutputPath")
            return false
        }
        val stable = TakeFileWaiter.waitForRecorderFile(
            "SingActivity",
            "finalize",
            source,
            takeId,
            { jobRegistry.isActive(JobKind.FINALIZE, jobId) },
            { message: String -> log(message) }
        )
        if (!stable) {
            return false
        }
        // Renames when possible; otherwise it copies with overwrite and deletes the source. An
        // exception in that copy gives false.
        val promoted = withContext(Dispatchers.IO) {
            output.delete()
            source.renameTo(output) || runCatching {
                source.copyTo(output, true)
                source.delete()
                true
            }.getOrDefault(false)
        }
        if (!promoted) {
            log(
                "[SingActivity][finalize_voice] promote_failed takeId=$takeId source=${source.name}" +
                    " output=${output.name}"
            )
            return false
        }
        cleanupStoppedTemp("finalize")
        val error = runCatching {
            withContext(Dispatchers.IO) {
                KaraokeTimingHelper.seekTimeline({ message: String -> log(message) }, output, "SingActivity", "raw_voice_ready")
            }
        }.exceptionOrNull()
        if (error != null) {
            log("[SingActivity][finalize_voice] probe_failed error=${error.message}")
        }
        return true
    }

    /**
     * Resets every start-related flag, the timer, the countdown and the video, and returns the UI
     * to the start state. The state becomes SEEKING or IDLE depending on whether the user was
     * seeking.
     */
    fun onStartAudioFailed(reason: String) {
        log("[SingActivity][audio] startAudio failed reason=$reason state=${SingNativeUtils.audioSessionDebugState()}")
        invalidateStart()
        playing = false
        recordingStarted = false
        pausedByUser = false
        pausedInBackground = false
        duetStartPending = false
        stopProgressTimer()
        binding.countDownView.stop()
        lyricController?.pause()
        if (hasVideo) {
            binding.videoPlayerView.pause()
            cameraFragment?.pauseRecording()
        }
        binding.controlsLayout.txtProgress.visibility = View.VISIBLE
        binding.controlsLayout.txtProgress.text = resources.getText(R.string.text_start)
        binding.controlsLayout.btnRecording.setImageResource(R.drawable.ic_play)
        setState(if (seeking) RecordingState.SEEKING else RecordingState.IDLE)
        this.showToastRes(R.string.message_audio_start_failed, Toast.LENGTH_LONG)
    }

    fun hideLoading() {
        binding.loading.invisible()
        binding.loading.cancelAnimation()
    }

    /**
     * A recording in VIDEO format attaches the camera first. With song data present, the device's
     * output sample rate and frames per buffer are read from AudioManager for later native starts,
     * and default recorder paths are set.
     */
    fun initAudio() {
        val recording = viewModel.recordingData.value
        if (recording != null && recording.format == RecordingFormat.VIDEO.value) {
            attachCameraFragment()
        }
        if (viewModel.songData.value != null) {
            val manager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager = manager
            // Both properties come from AudioManager as strings and are parsed as integers.
            val sampleRateText = manager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE)
            val framesText = manager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER)
            sampleRate = Integer.parseInt(sampleRateText)
            framesPerBuffer = Integer.parseInt(framesText)
            recordingSourcePath = "${cacheDir.absolutePath}/$fileBaseName${SingMediaType.WAV.extension}"
            recordingOutputPath = "$sessionDir/$fileBaseName-tmp"
        }
    }

    /**
     * Raising the generation makes every token taken before it stale, so waiting coroutines and
     * countdown callbacks skip their start.
     */
    fun invalidateStart() {
        startGuard.attempt = 0
        startGuard.state.generation++
    }

    /**
     * Full screen is left first. With no recording and no seek in progress, the session is deleted
     * and the screen closes; otherwise the exit dialog decides.
     */
    override fun onBackPressed() {
        if (fullScreen) {
            toggleFullScreen()
            return
        }
        if (!recordingStarted && !seeking) {
            cleanFiles()
            finish()
            return
        }
        showExitDialog()
    }

    /**
     * Sets up the session: reads extras, creates session folders under a time-based id, wires the
     * headset controller, loads song or duet data, restores effect, volume and reverb preferences,
     * starts the tips timer and binds the buttons. User data goes into the view model before
     * super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        viewModel.userData.value = UserSession.currentUser()
        viewModel.userMeta.value = UserSession.userMeta
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setTransparentStatusBar(this, true, false)
        binding.toolbar.applyToolbarInset(statusBarHeight(this))
        binding.controlWrapper.applyPaddingInsets()
        setSupportActionBar(binding.toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)
            actionBar.setDisplayShowHomeEnabled(true)
        }
        log("[SingActivity][seek_timeline] mode=${if (isSeekTimelineEnabled()) "timeline" else "legacy"} reason=create")

        val path = Environment.getExternalStorageDirectory()
        val stat = StatFs(path.path)
        val blockSize = stat.blockSize.toLong()
        // availableBlocks times blockSize gives bytes; after dividing by 1048576 and then 1024,
        // the value is compared with 1, so the warning shows when external storage has less than 1
        // GiB free.
        if (stat.availableBlocks * blockSize / 1048576.0f / 1024.0f < 1.0f) {
            this.showToastRes(R.string.msg_waring_space, Toast.LENGTH_LONG)
        }

        firebaseAnalytics = Firebase.analytics
        if (UserSession.currentUser() != null) {
            viewModel.loadUser()
        }

        // A playing routing service is stopped before any recording begins.
        playlistManager = (applicationContext as MainApplication).getRoutingService()
        if (playlistManager.currentPlaybackState == PlaybackState.PLAYING) {
            playlistManager.invokeStop()
        }

        // Missing extras leave each id at 0.
        songId = intent.extras?.getInt(SONG) ?: 0
        eventId = intent.extras?.getInt(EVENT_ID) ?: 0
        singType = intent.extras?.getInt(SING_TYPE) ?: 0
        recordingId = intent.extras?.getInt(RECODING_ID) ?: 0

        sessionId = System.currentTimeMillis().toString()

        val appContext = applicationContext
        FileUtils.createFolder(FileUtils.getRecordAudioPath(appContext))
        FileUtils.createFolder(FileUtils.getRecordVideoPath(appContext))
        audioDir = FileUtils.getAudioPath(applicationContext)
        // Session folders are created per sessionId under the audio and video record paths, while
        // duets share a single folder.
        sessionDir = FileUtils.checkCreateFolder(FileUtils.getRecordAudioPath(applicationContext) + "/" + sessionId)
        videoSessionDir = FileUtils.checkCreateFolder(FileUtils.getRecordVideoPath(applicationContext) + "/" + sessionId)
        duetsDir = FileUtils.checkCreateFolder(FileUtils.getRecordVideoPath(applicationContext) + "/duets")

        // The controller reads recordingStarted and calls back into applyVolumes and
        // pauseRecording. onResume registers its headset receiver, and onPause and onDestroy
        // unregister it.
        headsetRouteController = HeadsetRouteController(
            this,
            { recordingStarted },
            { applyVolumes() },
            { pauseRecording() },
            { _: Boolean -> applyVolumes() },
            { message: String -> log(message) },
            HeadsetRouteCallback(this)
        )

        processNavigationController = ProcessNavigationController()

        viewModel.singType.value = singType
        // Duet joins fetch the recording by recordingId and pass it to callback kind 1; other
        // types load the song by songId.
        if (singType == SingType.DUET_JOIN.type) {
            val id = recordingId
            val onLoaded = SingActivityCallback(this, 1)
            viewModel.viewModelScope.launch {
                val recording = viewModel.fetchDuetRecording(id)
                onLoaded(recording)
                // The joined recording's song then goes through the song step (kind 2) as a sung
                // song does: record permission, audio set-up; its base name stays the recording's.
                recording?.song?.let { song: Song -> SingActivityCallback(this@SingActivity, 2).invoke(song) }
            }
        } else {
            // A null song skips the song step.
            viewModel.loadSong(songId) { song: Song? -> song?.let { SingActivityCallback(this, 2).invoke(it) } }
            viewModel.owner.value = UserSession.currentUser()
        }

        viewModel.songData.observe(this) { song: Song? ->
            if (song != null) {
                binding.tvTitle.text = song.name
            }
        }
        if (singType == SingType.DUET_INVITE.type) {
            viewModel.loadDuetInvite(songId)
        }
        viewModel.segments.observe(this) { SingActivityCallback(this, 3).invoke(it) }
        viewModel.event.observe(this) { }

        // The "effect" preference holds a radio button id and defaults to the studio button.
        onEffectChanged(readPreference("effect", Int::class.javaObjectType) ?: R.id.rbStudio)
        voiceVolume = readPreference("voice_vol", Int::class.javaObjectType) ?: 90
        musicVolume = readPreference("music_vol", Int::class.javaObjectType) ?: 70
        reverbMix = readPreference("reverb_mix", Int::class.javaObjectType) ?: 38
        reverbRoomSize = readPreference("reverb_room_size", Int::class.javaObjectType) ?: 70
        // Stored band values become factors by dividing by 20 and adding 1: the defaults 10, 5 and
        // 15 give 1.5, 1.25 and 1.75.
        val low = readPreference("reverb_low", Int::class.javaObjectType) ?: 10
        val mid = readPreference("reverb_mid", Int::class.javaObjectType) ?: 5
        val high = readPreference("reverb_high", Int::class.javaObjectType) ?: 15
        reverbLow = low / 20.0f + 1.0f
        reverbMid = mid / 20.0f + 1.0f
        reverbHigh = high / 20.0f + 1.0f

        binding.pager.adapter = TipsAdapter(this, tipIds)
        binding.pager.currentItem = 0

        // Pages the tips every 8 seconds, starting 8 seconds after creation.
        tipsTimer?.cancel()
        val timer = Timer()
        tipsTimer = timer
        timer.schedule(TipsTask(), 8000L, 8000L)

        // The zero-length duet cache check runs off the main thread.
        Thread {
            removeInvalidDuetCache(duetVideoFile(), "startup")
        }.start()

        binding.btnFullScreen.hide()
        binding.btnFullScreen.onClick {
            toggleFullScreen()
        }
        binding.controlsLayout.txtProgress.onClick {
            onStartClick(false)
        }
        // One button with three actions: pause while playing, continue a paused take, and
        // otherwise start.
        binding.controlsLayout.btnRecording.onClick {
            if (playing) {
                pauseRecording()
            } else if (recordingStarted) {
                continueRecording()
            } else {
                onStartClick(false)
            }
        }
        binding.controlsLayout.btnStop.setOnClickListener {
            showExitDialog()
        }
        binding.btnShowCamera.setOnClickListener {
            cameraPermissionPending = true
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 1)
        }
        binding.icCameraSwitch.setOnClickListener {
            cameraFragment?.switchCamera()
        }
        binding.controlsLayout.btnPause.setOnClickListener {
            pauseRecording()
        }
        binding.controlsLayout.btnPlay.setOnClickListener {
            if (recordingStarted && !playing) {
                resumeRecording()
            }
        }
        binding.controlsLayout.btnSave.setOnClickListener {
            finishRecording(false)
        }
        binding.btnPitch.setOnClickListener {
            onCustomEffectClick()
        }
        // A tap continues from the seek position; a long press throws the take away and restarts.
        binding.btnSingContinue.onClick {
            continueFromSeek()
        }
        binding.btnSingContinue.setOnLongClickListener {
            restartFromSeek()
            true
        }
        // Steps the seek position by one second; updateSeekProgress clamps it at 0 and at the
        // bar's max.
        binding.btnNextSecond.onClick {
            updateSeekProgress(progressToMs(binding.songSeekBar.progress) + 1000)
        }
        binding.btnPrevSecond.onClick {
            updateSeekProgress(progressToMs(binding.songSeekBar.progress) - 1000)
        }
        binding.checkMonitor.setOnCheckedChangeListener { _, _ -> }
        FFmpegKitConfig.enableStatisticsCallback { _ -> }
        binding.bottomBar.setOnClickListener {
            if (fullScreen) {
                toggleFullScreen()
            }
        }
        binding.btnExitFullScreen.onClick {
            toggleFullScreen()
        }
    }

    /**
     * Tear-down order: unregister the headset receiver, cancel the start coroutines, end the seek
     * op, take a new generation, discard a running take, reset the timeline and archives, go IDLE,
     * cancel every job kind, then stop the countdown, prepareJob, header view and timers.
     */
    override fun onDestroy() {
        headsetRouteController.unregister()
        continueJob?.cancel()
        restartJob?.cancel()
        startJob?.cancel()
        seekGuard.cancel("destroy")
        invalidateStart()
        if (recordingStarted) {
            stopRecording(false)
        }
        seekTimeline.reset("destroy")
        cancelArchiveJobs("destroy")
        setState(RecordingState.IDLE)
        for (kind in JobKind.entries) {
            jobRegistry.cancel(kind, "destroy")
        }
        binding.countDownView.stop()
        prepareJob?.cancel()
        binding.headerView.release()
        stopProgressTimer()
        tipsTimer?.cancel()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Backgrounding a running session marks the background pause, tells the native engine and
     * pauses it; the progress timer stops in any case.
     */
    override fun onPause() {
        headsetRouteController.unregister()
        super.onPause()
        stopProgressTimer()
        if (recordingStarted) {
            pausedInBackground = true
            SingNativeUtils.onBackground()
            applyAudioState()
        }
    }

    /**
     * Request code 1 is the camera request from btnShowCamera; code 0 is the other request, whose
     * grant enables starting. Empty or mismatched results are ignored.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == 1) {
            if (grantResults.isEmpty() || grantResults.size != permissions.size) {
                return
            }
            var success = true
            for (grantResult in grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    success = false
                }
            }
            if (success) {
                // With the camera granted, the container is placed below the status bar, toolbar
                // and header and above the controls before the fragment is attached.
                if (cameraPermissionPending) {
                    cameraPermissionPending = false
                    val headerHeight = binding.headerView.height
                    val top = binding.toolbar.height + headerHeight
                    binding.fragmentCameraContainer.setTopBottomMargin(
                        statusBarHeight(this) + top,
                        binding.controlWrapper.height
                    )
                    attachCameraFragment()
                    binding.icCameraSwitch.visible()
                    binding.btnShowCamera.setImageResource(R.drawable.ic_camera_mv_none)
                }
            } else {
                this.showToastRes(R.string.message_allow_camera, Toast.LENGTH_LONG)
            }
        } else {
            if (requestCode != 0 || grantResults.isEmpty() || grantResults.size != permissions.size) {
                return
            }
            var success = true
            for (grantResult in grantResults) {
                // A denial disables the start text and shows a dialog whose OK button finishes the
                // screen.
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    binding.controlsLayout.txtProgress.isEnabled = false
                    showDialog(
                        this,
                        getString(R.string.message_allow_all_permissions_title),
                        getString(R.string.message_allow_all_permissions),
                        getString(R.string.ok),
                        { finish() },
                        getString(R.string.text_skip),
                        null,
                        false
                    )
                    success = false
                }
            }
            // With everything granted: sets up audio, fetches the song if needed and enables the
            // start text.
            if (success) {
                initAudio()
                downloadSongIfNeeded()
                binding.controlsLayout.txtProgress.isEnabled = true
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        val controller = headsetRouteController
        // Registers the controller's receiver for the headset plug broadcast through its own
        // activity and records that. A resume after onPause registers again, but a resume while
        // still registered does not register twice.
        if (!controller.isRegistered) {
            controller.activity.registerReceiver(
                controller.receiver,
                IntentFilter("android.intent.action.HEADSET_PLUG")
            )
            controller.isRegistered = true
        }
        // A running session returns from the background and unpauses unless the user paused it; if
        // it is playing, lyrics, video and the timer are realigned.
        if (recordingStarted) {
            SingNativeUtils.onForeground()
            pausedInBackground = false
            applyAudioState()
            if (playing) {
                lyricController?.resume()
                syncPositions()
                startProgressTimer()
                if (hasVideo) {
                    seekVideo(currentPositionMs(), true)
                }
            }
        }
    }

    /**
     * Marks the screen as in the foreground in the shared room state under its lock, keeping the
     * other two fields.
     */
    override fun onStart() {
        super.onStart()
        synchronized(RoomStateStore.lock) {
            RoomStateStore.foregroundState = RoomStateStore.foregroundState.let { ForegroundScreenState(it.isRoomInFront, true, it.recordingOnScreen) }
        }
    }

    /**
     * Makes the same update with the flag false, before super.onStop.
     */
    override fun onStop() {
        synchronized(RoomStateStore.lock) {
            RoomStateStore.foregroundState = RoomStateStore.foregroundState.let { ForegroundScreenState(it.isRoomInFront, false, it.recordingOnScreen) }
        }
        super.onStop()
    }

    /**
     * True only for a duet join whose recording is in audio format.
     */
    fun isDuetAudio(): Boolean {
        if (singType == SingType.DUET_JOIN.type) {
            val recording = viewModel.recordingData.value
            if (recording != null && recording.format == RecordingFormat.AUDIO.value) {
                return true
            }
        }
        return false
    }

    /**
     * Reads the seek-timeline flag from the first user meta found in the view model, the session,
     * the current user and the view model's user data. With no meta at all, the timeline is on.
     */
    fun isSeekTimelineEnabled(): Boolean {
        val meta = viewModel.userMeta.value
            ?: UserSession.userMeta
            ?: UserSession.currentUser()?.meta
            ?: viewModel.userData.value?.meta
        return meta?.seekTimelineEnabled ?: true
    }

    fun markReady(jobId: Long) {
        runForDownload(jobId, {
            songDownloaded = true
            downloadingSong = false
            hideLoading()
        }, "mark_ready")
    }

    fun startDuetIfReady() {
        if (duetStartPending && !playing && duetVideoPrepared) {
            duetStartPending = false
            if (hasVideo) {
                startCountdown("duet_prepared") { startPlayback("duet_prepared") }
                return
            }
            startPlayback("duet_prepared")
        }
    }

    /**
     * Builds the hand-off to processing. It logs the route estimate, fills pendingArgs with names,
     * tone, latency seeds, duration and format, and saves the recording entity once; the saved id
     * goes to callback kind 4. Without song data nothing happens.
     */
    fun goToProcess() {
        seekTimeline.logSnapshot("next_to_process")
        // The estimate from AudioManager, sample rate and buffer size gives the route key and the
        // latency seeds passed to processing.
        val autoSync = app.sing.AudioRouteEstimator.estimate(audioManager, sampleRate, framesPerBuffer)
        val routeKey = autoSync.routeKey
        // An empty route key is logged as "none".
        val route = if (routeKey.length == 0) {
            "none"
        } else {
            // 32-bit FNV-1a hash of the route key, so the raw route is not logged.
            var hash = -2128831035
            for (byte in routeKey.encodeToByteArray()) {
                hash = (hash xor (byte.toInt() and 0xff)) * 16777619
            }
            (hash.toLong() and 0xffffffffL).toString(16).padStart(8, '0')
        }
        log(
            "[SingActivity][auto_sync] route=$route system=${autoSync.systemSeedMs}" +
                " seed=${autoSync.processingSeedMs} measured=${autoSync.measuredLatencyMs}" +
                " samples=${autoSync.sampleCount}"
        )
        val song = viewModel.songData.value
        if (song != null) {
            // Selected tags go as a JSON array, or null when none are selected.
            val tagsJson = if (selectedTags.size > 0) JsonUtils.gson().toJson(selectedTags) else null
            // The duration is the seek-bar position in whole seconds: step 1063 gives 212. At 0 it
            // falls back to the song length.
            val progressSeconds = progressToMs(binding.songSeekBar.progress) / 1000
            val duration = if (progressSeconds <= 0) songDurationSeconds.toInt() else progressSeconds
            val fileFormat = if (hasVideo) RecordingFormat.VIDEO.value else RecordingFormat.AUDIO.value
            // Orientation is horizontal for duet joins, vertical for other video sessions, and 0
            // for audio.
            val videoType = if (hasVideo) {
                if (singType == SingType.DUET_JOIN.type) VideoOrientation.HORIZONTAL.value else VideoOrientation.VERTICAL.value
            } else {
                0
            }
            // The reverb bands are stored as the raw preference integers, not as the factors used
            // while recording.
            val recordingMeta = MetaDraft(
                voiceVolume,
                musicVolume,
                reverbMix,
                reverbRoomSize,
                readPreference("reverb_low", Int::class.javaObjectType) ?: 10,
                readPreference("reverb_mid", Int::class.javaObjectType) ?: 5,
                readPreference("reverb_high", Int::class.javaObjectType) ?: 15
            )
            val user = UserSession.currentUser()
            val entity = RecordingEntity(
                id = null,
                name = song.name.toString(),
                userId = user?.id ?: 0,
                songId = song.id,
                eventId = eventId,
                status = 0,
                duetId = duetParentId,
                thumbnail = song.thumbnail.toString(),
                type = singType,
                duration = duration,
                effect = effectType,
                tone = tone,
                effectCustom = recordingMeta,
                useHeadphone = headsetRouteController.isHeadsetConnected,
                privacy = 0,
                rhythm = 0,
                filename = fileBaseName,
                deNoiseLevel = 0,
                folderName = sessionId,
                imageIds = null,
                format = fileFormat,
                fileExt = 0,
                videoRatio = videoType,
                recordingId = recordingId, message = null, url = null, images = null, deNoise = null,
                voiceCodec = null, voiceSampleRate = null, voiceChannels = null, segments = tagsJson,
                createdAt = formatDate(Date(), Locale.getDefault()).toString(),
                updatedAt = formatDate(Date(), Locale.getDefault()).toString()
            )
            hideLoading()
            processNavigationController.pendingArgs = PendingProcessNavigation(
                fileBaseName,
                sessionId,
                tone,
                autoSync.processingSeedMs,
                autoSync.systemSeedMs,
                routeKey,
                duration,
                singType,
                fileFormat,
                videoType
            )
            if (!recordingSaved) {
                recordingSaved = true
                viewModel.viewModelScope.launch {
                    viewModel.saveRecording(entity) { id: Long -> SingActivityCallback(this@SingActivity, 4).invoke(id) }
                }
            }
        }
    }

    /**
     * Makes a video-only copy of sourcePath by stream copy, with generated timestamps, the index
     * moved to the front and timestamps shifted to zero. Any earlier copy and the ready marker are
     * deleted first. Success runs onDone under the download job.
     */
    fun prepareDuetPlayback(jobId: Long, onDone: () -> Unit, sourcePath: String) {
        val file = duetPlaybackFile()
        file.delete()
        duetReadyMarker().delete()
        val command = "-fflags +genpts -i " + sourcePath +
            " -map 0:v:0 -c:v copy -an -movflags +faststart -avoid_negative_ts make_zero -y " + file.path
        log(command)
        FFmpegKit.executeAsync(command) { session -> val success = ReturnCode.isSuccess(session.returnCode)
            if (success) {
                enqueueDownload(jobId, onDone, "duet_playback_ready")
            } else {
                failDownload(jobId, "duet_playback_failed")
            }
        }
    }

    /**
     * Deletes any old output and starts the plan chain at index 0, with plans built from the
     * source's extension.
     */
    fun normalizeFile(source: File, output: File, jobId: Long, reason: String, onDone: () -> Unit) {
        output.delete()
        runNormalize(
            NormalizeCommands.buildPlans(source.path, output.path, source.extension),
            0,
            source,
            output,
            jobId,
            reason,
            onDone
        )
    }

    /**
     * Records video to <base>.mp4 in the video session folder; duet joins use the constructor with
     * two extra integer arguments. Setting hasVideo hides the full-screen button and switches the
     * start, resume and finalize paths.
     */
    fun attachCameraFragment() {
        val path = "$videoSessionDir/$fileBaseName${SingMediaType.MP4.extension}"
        cameraFragment = if (singType == SingType.DUET_JOIN.type) {
            CameraFragment(path, 270, 480, this)
        } else {
            CameraFragment(path, this)
        }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.fragment_camera_container, cameraFragment!!, "fragment_camera")
        transaction.commit()
        hasVideo = true
        setFullScreenButtonVisible(false)
    }

    /**
     * Pauses only while playing: the UI, lyrics and timer first, then the user pause flag and the
     * native pause, then video and camera, ending in PAUSED.
     */
    fun pauseRecording() {
        if (playing) {
            binding.controlsLayout.btnRecording.setImageResource(R.drawable.ic_play)
            lyricController?.pause()
            stopProgressTimer()
            pausedByUser = true
            applyAudioState()
            SingNativeUtils.onPauseMusic()
            playing = false
            if (hasVideo) {
                binding.videoPlayerView.pause()
                cameraFragment?.pauseRecording()
            }
            setState(RecordingState.PAUSED)
        }
    }

    /**
     * Camera callback. For video sessions, finishRecording leaves processing to this point.
     */
    override fun onVideoRecorded() {
        prepareToProcessing()
    }

    /**
     * Legacy seek merge into <base>-seek.wav. It promotes the stopped take. When a seek file
     * exists, it trims it, extends it with part of the take, or appends the take plus silence; on
     * a first merge it pads or cuts the take itself. Every successful branch ends in trimSeekFile
     * at endMs.
     */
    suspend fun mergeSeekRecording(endMs: Int, opId: Long): FinishState {
        stopActiveRecordingForSeek()
        val takeFile = tempVoiceFile()
        // A take that could not be promoted fails the merge before any seek file changes.
        if (!promoteStoppedTake(opId, "seek_continue")) {
            return FinishState.FAILED
        }
        val seekFile = File(sessionDir, "$fileBaseName-seek${SingMediaType.WAV.extension}")
        val seekNextFile = File(sessionDir, "$fileBaseName-seek1${SingMediaType.WAV.extension}")
        val seekTmpFile = File(sessionDir, "$fileBaseName-seek-tmp${SingMediaType.WAV.extension}")
        // 0 sends the merge down the first-merge branch at the bottom.
        val previousEndMs = seekProgressMs
        if (previousEndMs != 0) {
            // Moving back before the merged end only shortens the existing seek file; the new take
            // is not used.
            if (endMs < previousEndMs) {
                val command = "-ss 0 -i ${seekFile.path} -t ${formatSeconds(endMs)} -c copy -y ${seekNextFile.path}"
                val result = runFfmpegStep(opId, command, "seek_trim_existing")
                if (result == FinishState.SUCCESS) {
                    seekNextFile.renameTo(seekFile)
                    return trimSeekFile(endMs, opId)
                }
                return result
            }
            if (endMs > previousEndMs) {
                // Example: merged end 30000, last tick 45000 and endMs 40000. The take's first
                // 10000 ms is cut and joined after the seek file, giving 40000 ms.
                if (endMs <= seekEndMs) {
                    val cutCommand = "-ss 0 -i ${takeFile.path} -t ${formatSeconds(endMs - seekProgressMs)}" +
                        " -c copy -y ${seekTmpFile.path}"
                    val cut = runFfmpegStep(opId, cutCommand, "seek_extend_cut")
                    if (cut != FinishState.SUCCESS) {
                        return cut
                    }
                    val concatCommand = "-i ${seekFile.path} -i ${seekTmpFile.path}" +
                        " -filter_complex '[0:0][1:0]concat=n=2:v=0:a=1[out]' -map '[out]' -y ${seekNextFile.path}"
                    val concat = runFfmpegStep(opId, concatCommand, "seek_extend_concat")
                    if (concat == FinishState.SUCCESS) {
                        seekNextFile.renameTo(seekFile)
                        seekTmpFile.delete()
                        return trimSeekFile(endMs, opId)
                    }
                    return concat
                }
                // endMs beyond the last tick: the whole take is appended, then silence of endMs
                // minus seekEndMs is padded. An end of 50000 after a tick at 45000 adds 5 s.
                val concatCommand = "-i ${seekFile.path} -i ${takeFile.path}" +
                    " -filter_complex '[0:0][1:0]concat=n=2:v=0:a=1[out]' -map '[out]' -y ${seekNextFile.path}"
                val concat = runFfmpegStep(opId, concatCommand, "seek_concat_tmp")
                if (concat != FinishState.SUCCESS) {
                    return concat
                }
                seekNextFile.renameTo(seekFile)
                val silenceMs = endMs - seekEndMs
                log("secondSilenceMs 1: $endMs - $seekEndMs = $silenceMs")
                val padCommand = "-i ${seekFile.path} -af apad=pad_dur=${formatSeconds(silenceMs)} -y ${seekNextFile.path}"
                val pad = runFfmpegStep(opId, padCommand, "seek_concat_pad")
                if (pad == FinishState.SUCCESS) {
                    seekNextFile.renameTo(seekFile)
                    return trimSeekFile(endMs, opId)
                }
                return pad
            }
            return trimSeekFile(endMs, opId)
        }
        // First merge. Past the last tick, the take is padded with silence into the seek file;
        // otherwise it is cut to endMs. The take is deleted once the seek file exists.
        val recordedEndMs = seekEndMs
        if (endMs > recordedEndMs) {
            val silenceMs = endMs - recordedEndMs
            log("secondSilenceMs: $endMs - $seekEndMs = $silenceMs")
            val padCommand = "-i ${takeFile.path} -af apad=pad_dur=${formatSeconds(silenceMs)} -y ${seekFile.path}"
            val pad = runFfmpegStep(opId, padCommand, "seek_initial_pad")
            if (pad == FinishState.SUCCESS) {
                takeFile.delete()
                return trimSeekFile(endMs, opId)
            }
            return pad
        }
        val cutCommand = "-ss 0 -i ${takeFile.path} -t ${formatSeconds(endMs)} -c copy -y ${seekFile.path}"
        val cut = runFfmpegStep(opId, cutCommand, "seek_initial_cut")
        if (cut == FinishState.SUCCESS) {
            takeFile.delete()
            return trimSeekFile(endMs, opId)
        }
        return cut
    }

    /**
     * Cuts the seek file to exactly endMs through seek1 and renames the result back.
     */
    suspend fun trimSeekFile(endMs: Int, opId: Long): FinishState {
        val seekFile = File(sessionDir, "$fileBaseName-seek${SingMediaType.WAV.extension}")
        val seekNextFile = File(sessionDir, "$fileBaseName-seek1${SingMediaType.WAV.extension}")
        val command = "-ss 0 -i ${seekFile.path} -t ${formatSeconds(endMs)} -c copy -y ${seekNextFile.path}"
        val result = runFfmpegStep(opId, command, "seek_trim_final")
        if (result == FinishState.SUCCESS) {
            seekNextFile.renameTo(seekFile)
            return FinishState.SUCCESS
        }
        return result
    }

    // The suspend steps under the names the Java continuation classes resume them by.

    suspend fun waitAudioIdle(attempts: Int, intervalMs: Long): Boolean = awaitAudioSessionIdle(attempts, intervalMs)

    suspend fun rebuildPreview(opId: Long, updateProgress: Boolean): FinishState = rebuildSeekPreview(opId, updateProgress)

    suspend fun waitArchive(opId: Long, reason: String): Boolean = awaitArchiveJobs(opId, reason)

    suspend fun trimFinalSeek(endMs: Int, opId: Long): FinishState = trimSeekFile(endMs, opId)

    suspend fun runFfmpeg(opId: Long, command: String, note: String): FinishState = runFfmpegStep(opId, command, note)

    suspend fun promoteSeekTake(opId: Long, reason: String): Boolean = promoteStoppedTake(opId, reason)

    suspend fun buildSeekTimeline(endMs: Int, opId: Long): FinishState = mergeSeekRecording(endMs, opId)

    /**
     * Runs on the timer thread and posts each tick to the main thread. While playing, it moves the
     * bar, the elapsed text and seekEndMs to the current position: 45300 ms gives step 226.
     */
    inner class ProgressTask : TimerTask() {
        override fun run() {
            runOnUiThread {
                if (playing) {
                    val ms = currentPositionMs()
                    binding.songSeekBar.progress = ms / 200
                    binding.tvElapsed.text = formatTime(ms)
                    // seekEndMs follows playback, so stopActiveRecordingForSeek ends the take at
                    // the last tick, up to one tick behind.
                    seekEndMs = ms
                }
            }
        }
    }

    /**
     * Advances the tips pager by one page and wraps from the last page back to the first.
     */
    inner class TipsTask : TimerTask() {
        override fun run() {
            runOnUiThread {
                binding.pager.currentItem = (binding.pager.currentItem + 1) % tipIds.size
            }
        }
    }
}
