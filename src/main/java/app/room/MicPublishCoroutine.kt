package app.room

import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * The room screen's microphone publishing. Mode 0 turns the local participant's microphone on
 * once the mic permission is granted, and logs the outcome. Mode 1 waits for [engineJob] (the
 * seat engine start) and then publishes the native mic if it is still wanted.
 */
class MicPublishCoroutine(
    private val activity: RoomActivity,
    private val engineJob: Job?,
    private val mode: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> enableMicrophone()
            1 -> publishNativeMicAfterJob()
            else -> throw IllegalArgumentException("No mic publish mode $mode")
        }
    }

    private suspend fun enableMicrophone() {
        // A denied permission returns before the participant is touched, and nothing is logged.
        if (!activity.checkMicPermission("mic_toggle")) {
            return
        }
        // Failures are kept in a Result so they are logged instead of ending the coroutine.
        val outcome = runCatching { activity.room.localParticipant.setMicrophoneEnabled(true) }
        val error = outcome.exceptionOrNull()
        if (error != null) {
            // Without a message the class name is used, e.g.
            // "mic_toggle_failed value=true error=IllegalStateException".
            RoomActivity.logAudio(
                "mic_toggle_failed value=true error=" + (error.message ?: error.javaClass.simpleName)
            )
        }
        // Success means the call returned without throwing, even when it returned false.
        if (outcome.isSuccess) {
            RoomActivity.logPublishEvent(activity, "publish_toggle applied value=true")
        }
    }

    private suspend fun publishNativeMicAfterJob() {
        engineJob?.join()
        // Publishing requires the mic to be on and no sing audio priority. The engine must also
        // have started and permission must still be granted, checked in that order.
        if (activity.micOn && !activity.hasSingAudioPriority()) {
            if (!activity.engineStarted) {
                RoomActivity.logAudio("native_mic_publish deferred_skip reason=native_mic_publish engine_started=false")
                return
            }
            if (!activity.checkMicPermission("native_mic_publish_after_engine")) {
                return
            }
            activity.publishNativeMic("native_mic_publish/engine_ready")
            return
        }
        RoomActivity.logAudio(
            "native_mic_publish deferred_skip reason=native_mic_publish micOn=" + activity.micOn +
                " sing_audio_priority=" + activity.hasSingAudioPriority()
        )
    }
}
