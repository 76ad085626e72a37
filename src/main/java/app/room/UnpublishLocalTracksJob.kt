/*
 * Stops local publishing when audio control is allowed. The microphone is disabled, then the
 * microphone and camera tracks are unpublished if present, and success is reported through
 * onPublishStateChanged.
 */
package app.room

import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity
import io.livekit.android.room.track.Track

private class UnpublishLocalTracksJob(private val activity: RoomActivity) {

    suspend fun run() {
        if (!activity.canControlAudio("unpublish_local_tracks")) {
            return
        }
        try {
            activity.room.localParticipant.setMicrophoneEnabled(false)
            val micPub = activity.room.localParticipant.getTrackPublication(Track.Source.MICROPHONE)?.track
            if (micPub != null) {
                activity.room.localParticipant.unpublishTrack(micPub, true)
            }
            val camPub = activity.room.localParticipant.getTrackPublication(Track.Source.CAMERA)?.track
            if (camPub != null) {
                activity.room.localParticipant.unpublishTrack(camPub, true)
            }
        } catch (e: Throwable) {
            val errorMessage = e.message
            RoomActivity.hostPending("unpublish_failed error=${errorMessage ?: e.javaClass.simpleName}")
            return
        }
        activity.onPublishStateChanged("publish_unpublish applied")
    }
}
