/*
 * Publishes a locally created audio track as the room's microphone source, after checking sing
 * audio priority, audio control rights, whether a track already exists and whether a publish is
 * already in flight. A generation counter and an in-flight flag on the activity keep overlapping
 * or outdated requests apart. The result is reported through onPublishStateChanged or
 * handleAudioPublishFailure.
 */
package app.room

import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity
import io.livekit.android.room.participant.AudioPresets
import io.livekit.android.room.participant.AudioTrackPublishOptions
import io.livekit.android.room.track.LocalAudioTrackOptions
import io.livekit.android.room.track.Track
import kotlin.coroutines.cancellation.CancellationException

private class NativeSeatAudioJob(
    private val activity: RoomActivity,
    private val tag: String
) {

    suspend fun run() {
        if (activity.hasSingAudioPriority()) {
            activity.mcAudioBuffer.stop("${tag}_sing_audio_priority")
            return
        }
        if (!activity.canControlAudio(tag)) {
            activity.mcAudioBuffer.stop("${tag}_no_control")
            return
        }
        // An existing track is only unmuted. This check runs before the in-flight check, so it
        // also applies while another run is still publishing.
        if (activity.nativeSeatAudioTrack != null) {
            activity.room.localParticipant.getTrackPublication(Track.Source.MICROPHONE)?.muted = false
            activity.onPublishStateChanged("native_publish existing_track")
            return
        }
        if (activity.nativePublishInFlight) {
            RoomActivity.hostPending("$tag skip in_flight=true")
            return
        }
        activity.nativePublishInFlight = true
        // Each attempt claims the next generation, so 4 becomes 5. If the counter is no longer 5
        // after prepareSeatAudio, this run is stale.
        val generation = activity.nativePublishGeneration + 1
        activity.nativePublishGeneration = generation
        val findPub = activity.room.localParticipant.createAudioTrack(
            "native_seat_audio",
            LocalAudioTrackOptions(false, false, false, false, false)
        )
        // The track is stored before publishing so that later runs take the unmute path above.
        activity.nativeSeatAudioTrack = findPub
        // The try expression yields publishAudioTrack's Boolean result. Any other failure,
        // including the stale check, is logged and yields false.
        val published = try {
            activity.prepareSeatAudio()
            // A newer request or sing audio priority makes this publish outdated.
            if (generation != activity.nativePublishGeneration || activity.hasSingAudioPriority()) {
                throw IllegalStateException("native seat audio publish stale")
            }
            findPub.enabled = true
            val options = AudioTrackPublishOptions(
                "native_seat_audio",
                AudioPresets.MUSIC_HIGH_QUALITY_STEREO.maxBitrate,
                false,
                false,
                Track.Source.MICROPHONE
            )
            activity.room.localParticipant.publishAudioTrack(findPub, options)
        } catch (e: CancellationException) {
            activity.nativePublishInFlight = false
            activity.nativeSeatAudioTrack = null
            throw e
        } catch (e: Throwable) {
            val errorMessage = e.message
            RoomActivity.hostPending("${tag}_failed error=${errorMessage ?: e.javaClass.simpleName}")
            false
        }
        activity.nativePublishInFlight = false
        // Generation and priority are checked again because they can change while the publish call
        // suspends.
        if (published && generation == activity.nativePublishGeneration && !activity.hasSingAudioPriority()) {
            activity.onPublishStateChanged("native_publish applied")
        } else {
            activity.handleAudioPublishFailure("native_publish_failed")
        }
    }
}
