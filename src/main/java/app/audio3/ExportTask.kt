/*
 * Packs four unrelated completions into one Runnable, and run() casts the five untyped slots back
 * according to type, so each caller must put the right objects in the right slots. Types 0 and 2
 * check an FFmpeg session's return code and its output file, then either move the ProcessActivity
 * export or video step forward or report failure. Type 0 drops results for a request that is no
 * longer current, and type 2 drops sessions whose id no longer matches the activity's. Type 1
 * copies merged audio format onto a recording and submits it, and any other type downloads a JSON
 * key set and wakes a waiting thread.
 */
package app.audio3

import android.util.Log
import app.entity.RecordingEntity
import app.enums.DuetMode
import app.util2.AppUtils
import media.MediaInfo
import com.antonkarpenko.ffmpegkit.FFmpegSession
import com.antonkarpenko.ffmpegkit.ReturnCode
import com.fenmevik.karaoke.ui.screen.process.ProcessActivity
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.io.Serializable
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * Runnable whose work is chosen by [type]:
 * 0 handles the audio export result, 1 stores the merged voice format on the recording,
 * 2 handles the video preparation result, any other value fetches an OpenID public key.
 */
class ExportTask(
    val activity: Any,
    val target: Any,
    val session: Any,
    val file: Serializable,
    val listener: Any?,
    val type: Int,
) : Runnable {
    /**
     * Builds a type 1 task, with the slots reordered: the activity goes in activity, the recording
     * in target, the media info in session, the fallback codec string in file and the optional
     * callback in listener, matching the casts in the type 1 branch.
     */
    constructor(
        voiceEntity: RecordingEntity,
        mergeCallback: MediaInfo,
        fallbackAudioCodec: String,
        activityRef: ProcessActivity,
        onCompletionQueued: (() -> Unit)?,
    ) : this(activityRef, voiceEntity, mergeCallback, fallbackAudioCodec, onCompletionQueued, type = 1)

    /**
     * Builds a type 2 task; the success callback goes in target and the failure callback in
     * listener, so swapping them here would invert the outcome reported by run().
     */
    constructor(
        ffmpegSession: FFmpegSession,
        activityRef: ProcessActivity,
        mergedVideoFile: File,
        onVideoPrepared: () -> Unit,
        onVideoPreparationFailed: () -> Unit,
    ) : this(activityRef, onVideoPrepared, ffmpegSession, mergedVideoFile, onVideoPreparationFailed, type = 2)

    /**
     * Each branch casts the slots without checking them first, so a task whose slots were filled
     * for a different type fails on the first mismatched cast.
     */
    override fun run() {
        when (type) {
            0 -> {
                val activityRef = activity as ProcessActivity
                val request = target as ProcessActivity.ExportPipelineRequest
                val ffmpegSession = session as FFmpegSession
                val exportedFile = file as File
                val failureHandler = listener as EncodeListener
                // Identity comparison: if another export started after this one, the activity
                // holds a different request object, and this result is dropped without completing
                // or failing.
                if (activityRef.exportRequest === request) {
                    // Success needs both a successful return code and the output file on disk; if
                    // either is missing, the session's output text goes to the failure handler.
                    if (ReturnCode.isSuccess(ffmpegSession.returnCode) && exportedFile.exists()) {
                        val isVideoExport = activityRef.includeVideo
                        if (isVideoExport) {
                            val sourceCallback = VideoSourceCallback(activityRef, request, 1)
                            if (!isVideoExport) {
                                sourceCallback.onSourceReady(null)
                            } else if (activityRef.singType != DuetMode.DUET_JOIN.type) {
                                // Outside duet join mode the full video path is handed over at
                                // once, or null when that file is absent, so the callback
                                // continues without video.
                                val videoPath = activityRef.fullVideoPath
                                sourceCallback.onSourceReady(if (AppUtils.fileExists(videoPath)) videoPath else null)
                            } else {
                                // The stage is set before the checks below, so it is shown even
                                // when a prepared or missing video makes the callback fire at
                                // once.
                                activityRef.setExportState(ProcessActivity.ExportStage.PREPARING_VIDEO)
                                var videoPath: String? = activityRef.fullVideoPath
                                if (!AppUtils.fileExists(videoPath)) {
                                    videoPath = null
                                }
                                if (!videoPath.isNullOrEmpty()) {
                                    // Without the duet source video there is nothing to combine,
                                    // so the singer's own video is used alone.
                                    if (!File(request.duetSourceVideoPath).exists()) {
                                        sourceCallback.onSourceReady(videoPath)
                                    } else {
                                        // Reuse an already prepared duet video when there is one
                                        val preparedVideo = File(request.duetCombinedVideoPath)
                                        if (preparedVideo.exists()) {
                                            sourceCallback.onSourceReady(preparedVideo.path)
                                        } else {
                                            // Otherwise the combined video is built from the
                                            // request, and sourceCallback is passed along to
                                            // receive the resulting source.
                                            activityRef.prepareDuetVideo(request, 1, videoPath, sourceCallback)
                                        }
                                    }
                                } else {
                                    // No usable singer video exists, so the callback proceeds with
                                    // null.
                                    sourceCallback.onSourceReady(null)
                                }
                            }
                        } else {
                            // An audio-only export ends here: the stage becomes COMPLETED, an
                            // event is logged and activity action 0 is posted.
                            activityRef.setExportState(ProcessActivity.ExportStage.COMPLETED)
                            activityRef.logProcessAudioEvent("export_completed")
                            activityRef.postAction(ProcessActivityAction(activityRef, 0))
                        }
                    } else {
                        failureHandler.onFailure(ffmpegSession.output)
                    }
                }
            }
            1 -> {
                val voiceEntity = target as RecordingEntity
                val mergeCallback = session as MediaInfo
                val fallbackAudioCodec = file as String
                val activityRef = activity as ProcessActivity
                val onCompletionQueued = listener as (() -> Unit)?
                voiceEntity.voiceCodec = mergeCallback.codec ?: fallbackAudioCodec
                voiceEntity.voiceSampleRate = mergeCallback.sampleRate
                voiceEntity.voiceChannels = mergeCallback.channels
                activityRef.viewModel.submit(voiceEntity)
                // The optional callback runs on this same thread right after submit returns.
                onCompletionQueued?.invoke()
            }
            2 -> {
                val ffmpegSession = session as FFmpegSession
                val activityRef = activity as ProcessActivity
                val mergedVideoFile = file as File
                val onVideoPrepared = target as () -> Unit
                val onVideoPreparationFailed = listener as () -> Unit
                // Only the session that is still current may report its result
                if (ffmpegSession.sessionId == activityRef.ffmpegSessionId) {
                    // The cache output file and format are cleared in finally, so they are reset
                    // whichever callback runs and even if it throws; a stale session skips this
                    // and leaves them as they are.
                    try {
                        if (ReturnCode.isSuccess(ffmpegSession.returnCode) && mergedVideoFile.exists()) {
                            // The stored id is reset before the callback, so a later completion of
                            // this same session no longer matches; on failure the id is kept.
                            activityRef.ffmpegSessionId = 0L
                            onVideoPrepared.invoke()
                        } else {
                            onVideoPreparationFailed.invoke()
                        }
                    } finally {
                        activityRef.cacheOutputFile = null
                        activityRef.cacheFormat = null
                    }
                }
            }
            else -> {
                val openIdKeyUrl = activity as URL
                val result = target as Ref.ObjectRef<String?>
                val kid = session as String
                val lock = file as ReentrantLock
                val condition = listener as Condition
                // openConnection does not send anything yet; reading inputStream performs the
                // request, and any exception from it is only logged, which leaves result as it
                // was.
                val connection = openIdKeyUrl.openConnection() as HttpURLConnection
                try {
                    val data = BufferedReader(InputStreamReader(connection.inputStream, Charsets.UTF_8), 8192).readText()
                    connection.inputStream.close()
                    // optString yields a value even when kid is absent from the JSON, unlike a
                    // failed request, which leaves result untouched.
                    result.element = JSONObject(data).optString(kid)
                } catch (e: Exception) {
                    Log.d("OpenIdKeyProvider", e.message ?: "Error getting public key")
                } finally {
                    // Signalling in finally wakes the waiting thread on success and failure alike,
                    // and the lock is held around signal because Condition.signal requires the
                    // calling thread to own it.
                    connection.disconnect()
                    // Wake the thread waiting for the key
                    lock.lock()
                    try {
                        condition.signal()
                    } finally {
                        lock.unlock()
                    }
                }
            }
        }
    }
}
