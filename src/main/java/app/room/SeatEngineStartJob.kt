/*
 * Starts the native seat audio host for a room activity and keeps logging live video queue state.
 * start holds the activity's engineLock throughout. It compares its generation with the activity's
 * current one both before and after the native calls, so a superseded request returns early or
 * stops the host it just started. The hostEngineRunning and hostPending flags it sets on the
 * activity are the shared state. monitor is a suspend loop that ends only when the activity's
 * streamer is gone.
 */
package app.room

import android.os.SystemClock
import app.binding.view.logMessage
import com.google.gson.reflect.TypeToken
import prefs.AppPrefs
import app.session.SessionManager
import com.google.gson.GsonBuilder
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity

class SeatEngineStartJob(private val activity: RoomActivity, private val streamId: String) {
    fun start(generation: Int) {
        val t0 = SystemClock.elapsedRealtime()
        // Holding the lock across the whole sequence keeps a second start from interleaving its
        // native calls with this one.
        synchronized(activity.engineLock) {
            // A newer start request has replaced this one
            if (generation != activity.engineGeneration) {
                RoomActivity.logSeatEngine("native_seat_engine start_skip reason=$streamId stale_generation=true")
                return
            }
            // An already running host is not restarted; only the mute state is re-applied to match
            // the current mic request, and any error from that call is ignored.
            if (activity.hostEngineRunning) {
                runCatching { activity.nativeIsMute(!activity.isMicRequested) }
                RoomActivity.logSeatEngine(
                    "native_seat_engine start_skip reason=$streamId started=true muted=${!activity.isMicRequested}"
                )
                return
            }
            // Zero or negative values from the activity fall back to 48000 and 480.
            val sampleRate = if (activity.sampleRate > 0) activity.sampleRate else 48000
            val bufferSize = if (activity.bufferSize > 0) activity.bufferSize else 480
            var engineStartMs = -1L
            var error: Throwable? = null
            try {
                activity.perfectMic.reset("native_engine_start_reset")
                val nativeStartedAt = SystemClock.elapsedRealtime()
                activity.applyMcDenoiseConfig("native_livekit_seat_start")
                activity.nativeStartHost(sampleRate, bufferSize)
                // Only the nativeStartHost call is timed; the value stays -1 in the failure log
                // when that call never completed.
                engineStartMs = SystemClock.elapsedRealtime() - nativeStartedAt
                val gson = GsonBuilder().create()
                // Both preferences are stored as JSON text. A missing key hands fromJson a null
                // string, which Gson returns as null, so the defaults false and 70 apply.
                val isUltra = gson.fromJson(
                    AppPrefs.preferences.getString("is_ultra", null),
                    TypeToken.get(Boolean::class.javaObjectType)
                ) ?: false
                activity.nativeIsUltra(isUltra)
                activity.nativeOnIsMcHeadphone(activity.headphoneConnected)
                activity.nativeSetVolumeVoiceMc(activity.maxSeatCount)
                val volMusicMc = GsonBuilder().create().fromJson(
                    AppPrefs.preferences.getString("room_music_mc", null),
                    TypeToken.get(Int::class.javaObjectType)
                ) ?: 70
                activity.nativeSetVolumeMusicMc(volMusicMc)
                activity.nativeIsMute(!activity.isMicRequested)
            } catch (e: Throwable) {
                error = e
            }
            // Any throw from the setup calls ends here: the failure is logged and both flags are
            // left as they were.
            if (error != null) {
                RoomActivity.logSeatEngine(
                    "native_seat_engine start_failed reason=$streamId nativeStartMs=$engineStartMs totalMs=" +
                        (SystemClock.elapsedRealtime() - t0) +
                        " error=" + (error.message ?: error.javaClass.simpleName)
                )
                return
            }
            // The request went stale, live video took over or the mic was turned off while starting
            if (generation != activity.engineGeneration || activity.isLiveVideoEnabled || !activity.isMicRequested) {
                runCatching { activity.nativeStopHost() }
                // Clearing the flags after the stop keeps the next start request from being
                // skipped as already running.
                activity.hostEngineRunning = false
                activity.hostPending = false
                RoomActivity.logSeatEngine(
                    "native_seat_engine start_discarded reason=$streamId stale=" +
                        (generation != activity.engineGeneration) +
                        " micOn=" + activity.isMicRequested +
                        " nativeStartMs=" + engineStartMs +
                        " totalMs=" + (SystemClock.elapsedRealtime() - t0)
                )
                return
            }
            // Only a start that passed every check marks the host as running and pending.
            activity.hostEngineRunning = true
            activity.hostPending = true
            RoomActivity.logSeatEngine(
                "native_seat_engine started reason=$streamId sampleRate=$sampleRate bufferSize=$bufferSize muted=" +
                    !activity.isMicRequested +
                    " nativeStartMs=" + engineStartMs +
                    " totalMs=" + (SystemClock.elapsedRealtime() - t0)
            )
        }
    }

    // Logs the video queue state every 3 seconds for as long as a streamer exists
    suspend fun monitor() {
        // The first log comes three seconds after monitor begins.
        SessionManager.delay(3000L)
        while (true) {
            val currentStreamer = activity.streamer ?: break
            val pipeline = currentStreamer.pipeline
            // While the streamer exists but is not publishing, the loop keeps waiting without
            // logging.
            if (currentStreamer.publishing) {
                val videoQueue = pipeline.videoQueue
                logMessage(
                    "[RoomActivity][live_publish] video_queue room=${activity.roomId} stream_id=$streamId waiting=${videoQueue.buffer.pending.size}/400 congested=${pipeline.isCongested()} sent=${videoQueue.sentCount.get()} dropped=${videoQueue.droppedCount.get()}"
                )
            }
            SessionManager.delay(3000L)
        }
    }
}
