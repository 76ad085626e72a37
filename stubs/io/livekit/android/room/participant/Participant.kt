// Stand-in for LiveKit Android SDK participants (io.livekit.android.room.participant).
package io.livekit.android.room.participant

import io.livekit.android.room.Room
import io.livekit.android.room.track.LocalAudioTrack
import io.livekit.android.room.track.LocalAudioTrackOptions
import io.livekit.android.room.track.LocalTrackPublication
import io.livekit.android.room.track.RemoteAudioTrack
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.TrackPublication
import java.util.UUID

open class Participant(var sid: String, var identity: String?, var name: String? = null, var metadata: String? = null) {
    protected val publications = LinkedHashMap<String, TrackPublication>()
    val trackPublications: Map<String, TrackPublication>
        get() = synchronized(publications) { LinkedHashMap(publications) }

    open fun getTrackPublication(source: Track.Source): TrackPublication? =
        synchronized(publications) { publications.values.firstOrNull { it.source == source } }

    fun getTrackPublicationByName(name: String): TrackPublication? =
        synchronized(publications) { publications.values.firstOrNull { it.name == name } }
}

class RemoteParticipant(sid: String, identity: String?, name: String? = null, metadata: String? = null) :
    Participant(sid, identity, name, metadata) {
    /**
     * Remote tracks appear only when code calls this, whereas the SDK's remote participants gain
     * subscriptions from the server's track updates.
     */
    fun addSubscribedTrack(track: RemoteAudioTrack, source: Track.Source = Track.Source.MICROPHONE): TrackPublication {
        val publication = TrackPublication(track, track.name, track.sid ?: "TR_" + track.name, source)
        synchronized(publications) { publications[publication.sid] = publication }
        return publication
    }
}

enum class AudioPresets(val maxBitrate: Int) {
    TELEPHONE(12_000), SPEECH(24_000), MUSIC(48_000), MUSIC_STEREO(64_000), MUSIC_HIGH_QUALITY(96_000), MUSIC_HIGH_QUALITY_STEREO(128_000)
}

interface TrackPublishOptions {
    val name: String?
    val source: Track.Source?
}

data class AudioTrackPublishOptions(
    override val name: String? = null,
    val audioBitrate: Int? = AudioPresets.MUSIC.maxBitrate,
    val dtx: Boolean = true,
    val red: Boolean = true,
    override val source: Track.Source? = null,
    val stream: String? = null,
    val preconnect: Boolean = false
) : TrackPublishOptions

/**
 * The sid is fixed and the identity stays null, where the SDK fills both from the server's join
 * response.
 */
class LocalParticipant(val room: Room) : Participant("PA_local", null) {
    interface PublishListener {
        fun onPublishSuccess(publication: TrackPublication) {}
        fun onPublishFailure(exception: Exception) {}
    }

    val isMicrophoneEnabled: Boolean
        get() = (getTrackPublication(Track.Source.MICROPHONE)?.muted == false)

    fun createAudioTrack(name: String = "", options: LocalAudioTrackOptions = LocalAudioTrackOptions()): LocalAudioTrack =
        LocalAudioTrack(name, options, room.overrides.audioOptions?.javaAudioDeviceModule)

    override fun getTrackPublication(source: Track.Source): LocalTrackPublication? =
        super.getTrackPublication(source) as LocalTrackPublication?

    /** Publishes [track] while the room is connected; a track is published once. */
    suspend fun publishAudioTrack(track: LocalAudioTrack, options: AudioTrackPublishOptions = AudioTrackPublishOptions(), publishListener: PublishListener? = null): Boolean {
        val error = when {
            room.state != Room.State.CONNECTED -> IllegalStateException("room is not connected")
            synchronized(publications) { publications.values.any { it.track === track } } -> IllegalStateException("track already published")
            else -> null
        }
        if (error != null) {
            publishListener?.onPublishFailure(error)
            return false
        }
        // The sid is made up locally from a random UUID; the SDK takes it from the server's reply
        // to the publish request.
        track.sid = "TR_" + UUID.randomUUID().toString().take(12)
        val publication = LocalTrackPublication(track, this, options)
        synchronized(publications) { publications[track.sid!!] = publication }
        track.onPublished(options.audioBitrate ?: AudioPresets.MUSIC.maxBitrate)
        publishListener?.onPublishSuccess(publication)
        return true
    }

    /** Turns the microphone publication on (publishing a default track if none) or mutes it. */
    suspend fun setMicrophoneEnabled(enabled: Boolean): Boolean {
        val existing = getTrackPublication(Track.Source.MICROPHONE)
        if (existing != null) {
            existing.muted = !enabled
            return true
        }
        if (!enabled) return true
        return publishAudioTrack(createAudioTrack("microphone"), AudioTrackPublishOptions(source = Track.Source.MICROPHONE))
    }

    fun unpublishTrack(track: Track, stopOnUnpublish: Boolean = true) {
        val removed = synchronized(publications) {
            val key = publications.entries.firstOrNull { it.value.track === track }?.key ?: return
            publications.remove(key)
        }
        if (removed != null && stopOnUnpublish) track.stop()
        (track as? LocalAudioTrack)?.onUnpublished()
    }

    fun cleanup() {
        for (publication in trackPublications.values) publication.track?.let { unpublishTrack(it, true) }
    }
}
