// Stand-in for LiveKit Android SDK tracks (io.livekit.android.room.track): enable/mute state and computed RTC stats, no native media.
package io.livekit.android.room.track

import io.livekit.android.room.participant.LocalParticipant
import io.livekit.android.room.participant.TrackPublishOptions
import livekit.org.webrtc.MediaStreamTrack
import livekit.org.webrtc.RTCStats
import livekit.org.webrtc.RTCStatsCollectorCallback
import livekit.org.webrtc.RTCStatsReport
import livekit.org.webrtc.audio.JavaAudioDeviceModule
import java.util.UUID

abstract class Track(val name: String, val kind: Kind, open val rtcTrack: MediaStreamTrack) {
    enum class Kind { AUDIO, VIDEO, UNRECOGNIZED }
    enum class Source { CAMERA, MICROPHONE, SCREEN_SHARE, UNKNOWN }

    var sid: String? = null
        internal set

    var enabled: Boolean
        get() = rtcTrack.enabled()
        set(value) {
            rtcTrack.setEnabled(value)
        }

    var started = false
        private set

    open fun start() { started = true }
    open fun stop() { started = false }
    open fun dispose() {
        stop()
        rtcTrack.dispose()
    }

    protected open fun stats(timestampUs: Long): Map<String, RTCStats> {
        val members = mapOf<String, Any>("trackIdentifier" to rtcTrack.id(), "kind" to rtcTrack.kind(), "ended" to rtcTrack.isDisposed)
        return mapOf("MS" + rtcTrack.id() to RTCStats(timestampUs, "media-source", "MS" + rtcTrack.id(), members))
    }

    fun getRTCStats(callback: RTCStatsCollectorCallback) {
        val now = System.nanoTime() / 1000L
        callback.onStatsDelivered(RTCStatsReport(now, stats(now)))
    }
}

abstract class AudioTrack(name: String, rtcTrack: MediaStreamTrack) : Track(name, Kind.AUDIO, rtcTrack)

data class LocalAudioTrackOptions(
    val noiseSuppression: Boolean = true,
    val echoCancellation: Boolean = true,
    val autoGainControl: Boolean = true,
    val highPassFilter: Boolean = true,
    val typingNoiseDetection: Boolean = true
)

/** A local audio track; while published it reports outbound stats from its bitrate and publish time (20 ms packets). */
class LocalAudioTrack(name: String, val options: LocalAudioTrackOptions, val audioDeviceModule: JavaAudioDeviceModule?) :
    AudioTrack(name, MediaStreamTrack("TR_local_" + UUID.randomUUID().toString().take(8), MediaStreamTrack.AUDIO_TRACK_KIND)) {
    private var publishedAtNs = 0L
    private var bitrate = 0

    internal fun onPublished(bitrate: Int) {
        this.bitrate = bitrate
        publishedAtNs = System.nanoTime()
        audioDeviceModule?.prewarmRecording()
        start()
    }

    internal fun onUnpublished() {
        publishedAtNs = 0L
    }

    val isPublished: Boolean get() = publishedAtNs != 0L

    override fun stats(timestampUs: Long): Map<String, RTCStats> {
        val base = super.stats(timestampUs)
        if (publishedAtNs == 0L) return base
        // Outbound counters are computed from publish time, not measured: after 1,000 ms at 48,000
        // bps this reports 50 packets and 6,000 bytes, while the SDK reports WebRTC's native
        // counts.
        val elapsedMs = (System.nanoTime() - publishedAtNs) / 1_000_000L
        val sending = enabled && started
        val members = mapOf<String, Any>(
            "kind" to MediaStreamTrack.AUDIO_TRACK_KIND,
            "packetsSent" to if (sending) elapsedMs / 20 else 0L,
            "bytesSent" to if (sending) elapsedMs * bitrate / 8_000 else 0L,
            "targetBitrate" to bitrate
        )
        return base + ("OT" + rtcTrack.id() to RTCStats(timestampUs, "outbound-rtp", "OT" + rtcTrack.id(), members))
    }
}

/** A subscribed remote audio track; volume 0.0 silences it. */
class RemoteAudioTrack(name: String, rtcTrack: MediaStreamTrack) : AudioTrack(name, rtcTrack) {
    var volume = 1.0
        private set

    fun setVolume(volume: Double) {
        require(volume in 0.0..10.0) { "volume out of range: $volume" }
        this.volume = volume
    }

    init {
        sid = rtcTrack.id()
    }
}

open class TrackPublication(track: Track?, val name: String, val sid: String, val source: Track.Source) {
    open var track: Track? = track
    open var muted: Boolean = false
    val kind: Track.Kind get() = track?.kind ?: Track.Kind.UNRECOGNIZED
}

class LocalTrackPublication(track: LocalAudioTrack, val participant: LocalParticipant, val options: TrackPublishOptions) :
    TrackPublication(track, options.name ?: track.name, track.sid ?: "", options.source ?: Track.Source.MICROPHONE) {
    /** Muting a local publication disables its track so nothing is sent. */
    override var muted: Boolean
        get() = track?.enabled == false
        set(value) {
            // Only the track's enabled flag changes; nothing reaches remote peers, whereas the SDK
            // also signals the mute to the server.
            track?.enabled = !value
        }
}
