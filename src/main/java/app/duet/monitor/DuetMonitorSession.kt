/*
 * Runs the duet monitor room session. start() fetches a credential and checks its role and session
 * id. It then builds a room around an audio device module whose buffer callback is the uplink,
 * connects, publishes one local audio track and attaches matching remote audio tracks. Every state
 * change happens under lock, moving IDLE to STARTING to RUNNING. stop() moves any non-idle state
 * to STOPPING, and the teardown coroutine it launches on scope sets IDLE again. start() re-checks
 * the state after each step that can race with stop(), and a failed start calls stop() before
 * rethrowing.
 */
package app.duet.monitor

import android.content.Context
import android.media.AudioAttributes
import audio.NativePcmBuffer as DuetUplinkPublisher
import app.gartalin.Singer
import com.google.gson.Gson
import com.fenmevik.karaoke.ui.screen.room.gartalin.monitor.RoomGartaLinV2MonitorCredential
import com.fenmevik.karaoke.ui.screen.room.gartalin.monitor.RoomGartaLinV2MonitorParticipantMetadata
import io.livekit.android.AudioOptions
import io.livekit.android.AudioType
import io.livekit.android.ConnectOptions
import io.livekit.android.LiveKit
import io.livekit.android.LiveKitOverrides
import io.livekit.android.RoomOptions
import io.livekit.android.audio.NoAudioHandler
import io.livekit.android.room.Room
import io.livekit.android.room.participant.AudioPresets
import io.livekit.android.room.participant.AudioTrackPublishOptions
import io.livekit.android.room.participant.RemoteParticipant
import io.livekit.android.room.track.LocalAudioTrackOptions
import io.livekit.android.room.track.RemoteAudioTrack
import io.livekit.android.room.track.Track
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import livekit.org.webrtc.PeerConnection
import livekit.org.webrtc.audio.JavaAudioDeviceModule

/**
 * Owns the LiveKit room that carries the duet monitor audio: it publishes the
 * isolated vocal track and attaches the partner singer's remote audio.
 */
class DuetMonitorSession(
    private val context: Context,
    private val credentials: MonitorCredentialProvider,
    private val roomId: Int,
    @JvmField
    val queueSongId: String,
    private val expectedSessionId: String,
    private val duetIndex: Int,
    private val role: Singer,
    private val uplink: DuetUplinkPublisher,
    /** Input sample rate of the audio device module; 0 or less falls back to 48 kHz. */
    private val sampleRate: Int,
    /**
     * Audio jitter buffer cap in ms, turned into a packet count at 20 ms per packet.
     * Null or <= 0 keeps WebRTC's default.
     */
    private val jitterCapMs: Int?,
    private val scope: CoroutineScope,
    @JvmField
    val logger: (String) -> Unit,
    private val gson: Gson = Gson()
) {

    /**
     * The lifecycle is guarded by lock: start() requires IDLE, and only the teardown coroutine
     * launched by stop() sets IDLE again.
     */
    enum class State { IDLE, STARTING, RUNNING, STOPPING }

    var listener: MonitorSessionListener? = null
    var secondaryListener: MonitorSessionListener? = null

    @JvmField
    val lock = Any()
    @JvmField
    var state = State.IDLE
    /**
     * Set by release() so its listener notification runs only once; start() clears it again.
     */
    private var released = false

    private var room: Room? = null
    private var roomJob: Job? = null

    // Handed to the room's audio options when the room is built.
    @JvmField
    var audioDeviceModule: JavaAudioDeviceModule? = null

    // Remote audio tracks attached so far.
    @JvmField
    val attachedTracks = mutableMapOf<String, RemoteAudioTrack>()

    /**
     * Read under lock when a remote track is attached: true gives that track volume 0.0, false
     * gives 1.0.
     */
    @JvmField
    var muted = false

    /**
     * Connects to the monitor room and publishes the isolated vocal track. On failure
     * everything set up so far is stopped and the error is rethrown.
     */
    suspend fun start() {
        synchronized(lock) {
            // A second start() while STARTING, RUNNING or STOPPING throws here, before any network
            // call.
            check(state == State.IDLE) { "monitor room already started" }
            state = State.STARTING
            released = false
        }

        try {
            val credential = credentials.fetchMonitorCredential(roomId, queueSongId)
            // Both the issued role and the session id must match. A credential for another session
            // or the wrong singer aborts start() through the catch block, which then calls stop().
            if (!credential.isValidFor(role) || credential.sessionId != expectedSessionId) {
                logger(
                    "monitor_credential_rejected queue=$queueSongId expected_session=$expectedSessionId " +
                            "issued_session=${credential.sessionId} expected_role=${role.wireValue} " +
                            "issued_role=${credential.role}"
                )
                error("monitor credential does not match this session")
            }

            val adm = createAudioDeviceModule()
            val newRoom = LiveKit.create(
                context,
                RoomOptions(false, false),
                LiveKitOverrides(
                    audioOptions = AudioOptions(
                        audioOutputType = AudioType.MediaAudioType(),
                        audioHandler = NoAudioHandler(),
                        javaAudioDeviceModule = adm,
                        disableCommunicationModeWorkaround = true
                    )
                )
            )

            synchronized(lock) {
                // If stop() already ran, it cannot see this room and module, so they are released here.
                if (state != State.STARTING) {
                    newRoom.release()
                    adm.release()
                    error("monitor room start was superseded")
                }
                audioDeviceModule = adm
                room = newRoom
            }

            // Any collector from an earlier start is cancelled before one is launched for this
            // room's events, so a single handler feeds this session.
            roomJob?.cancel()
            roomJob = scope.launch {
                newRoom.events.events.collect(MonitorEventHandler(this@DuetMonitorSession))
            }

            val url = credential.host.orEmpty()
            newRoom.connect(url = url, token = credential.token.orEmpty(), options = buildConnectOptions())

            // stop() may have run while connect() was suspended.
            synchronized(lock) {
                check(state == State.STARTING) { "monitor room start was superseded" }
            }
            logger("monitor_room_connected queue=$queueSongId role=${role.wireValue}")

            // Publish the monitor track, then mark the session running.
            publishMonitorTrack(newRoom)

            // RUNNING is set only after publishing succeeds. Until then attachRemoteTrack() still
            // accepts tracks in STARTING, while release() does not notify the listener.
            synchronized(lock) { state = State.RUNNING }
            // The uplink is started only after the track is published and the state is RUNNING.
            uplink.start("duet_v2_monitor")

            logger("monitor_track_published queue=$queueSongId role=${role.wireValue}")
            // Sweeps tracks already present on the room's remote participants; each one goes
            // through the same participant filter as event-driven attaches.
            attachExistingTracks(newRoom)
        } catch (failure: Throwable) {
            // Undo whatever was set up before the failure.
            logger(
                "monitor_bus_failed queue=$queueSongId role=${role.wireValue} " +
                        "error=${failure.message ?: failure.javaClass.simpleName}"
            )
            // stop() returns early only when the state is IDLE, so it tears down whatever exists
            // from STARTING onward. room may still be null if the failure came before the room was
            // stored.
            stop()
            throw failure
        }
    }

    private fun createAudioDeviceModule(): JavaAudioDeviceModule {
        // Example: a sampleRate of 44100 is used as it is, while 0 or -1 both give 48000.
        val rate = if (sampleRate > 0) sampleRate else 48_000
        logger("monitor_adm create queue=$queueSongId sampleRate=$rate stereoInput=true")

        val adm = JavaAudioDeviceModule.builder(context).apply {
            setInputSampleRate(rate)

            // Hardware echo cancelling and noise suppression are turned off, so captured audio
            // reaches the track without that processing.
            setUseHardwareAcousticEchoCanceler(false)
            setUseHardwareNoiseSuppressor(false)

            setUseStereoInput(true)
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
                    .build()
            )
            // The uplink is handed to the module as it is built.
            setAudioBufferCallback(uplink)
        }.createAudioDeviceModule()

        adm.prewarmRecording()
        return adm
    }

    /**
     * The RTC configuration gets an empty ICE server list; unified plan and continual gathering
     * are set in every case.
     */
    private fun buildConnectOptions() = ConnectOptions(
        rtcConfig = PeerConnection.RTCConfiguration(
            emptyList()
        ).apply {
            sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
            continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY

            // Example: jitterCapMs 150 gives 150 / 20 = 7 packets by integer division, and 10
            // gives 0, which is raised to 1. Null or 0 skips this block.
            jitterCapMs?.takeIf { it > 0 }?.let { capMs ->
                // One 20 ms audio packet per slot, and at least one packet.
                audioJitterBufferMaxPackets = (capMs / 20).coerceAtLeast(1)
                logger("monitor_jitter_cap queue=$queueSongId cap_ms=$capMs")
            }
        }
    )

    private suspend fun publishMonitorTrack(room: Room) {
        val localParticipant = room.localParticipant
        val audioTrack = localParticipant.createAudioTrack(
            MONITOR_TRACK_NAME,
            LocalAudioTrackOptions(false, false, false, false, false)
        )
        audioTrack.enabled = true

        localParticipant.publishAudioTrack(
            audioTrack, AudioTrackPublishOptions(
                MONITOR_TRACK_NAME,
                AudioPresets.MUSIC_HIGH_QUALITY_STEREO.maxBitrate,
                false,
                true,
                Track.Source.MICROPHONE
            )
        )
        synchronized(lock) {}
    }

    // Accepts only the partner singer of this duet. The identity alone is not trusted:
    // the participant metadata must name the same role and this session.
    fun isMonitorParticipant(participant: RemoteParticipant): Boolean {
        // A duetIndex of 0 or less, such as DEFAULT_INDEX, rejects every participant.
        if (duetIndex <= 0) return false
        val identity = participant.identity ?: return false
        // The identity must read duet-v2:<role>:<index>. For example, with duetIndex 2 and role
        // SINGER_A, only duet-v2, SINGER_B's wire value and 2 pass. Segments after the index are
        // ignored.
        val parsed = identity.split(":")
        if (parsed.size < 3 || parsed[0] != "duet-v2") return false
        val participantRole = Singer.fromWireValue(parsed[1]) ?: return false
        val participantIndex = parsed[2].toIntOrNull()?.takeIf { it > 0 } ?: return false
        if (participantIndex != duetIndex) return false
        val expectedRole = if (role == Singer.SINGER_A) Singer.SINGER_B else Singer.SINGER_A
        if (participantRole != expectedRole) return false

        // Missing or malformed metadata makes parsing throw or return null, and both cases reject
        // the participant.
        val metadata = runCatching {
            gson.fromJson(
                participant.metadata.orEmpty(),
                RoomGartaLinV2MonitorParticipantMetadata::class.java
            )
        }.getOrNull() ?: return false

        return Singer.fromWireValue(metadata.role) == expectedRole &&
                metadata.sessionId == expectedSessionId
    }

    /**
     * Only publications that already carry a track are considered; the others are skipped.
     */
    private fun attachExistingTracks(room: Room) {
        for (participant in room.remoteParticipants.values) {
            for (publication in participant.trackPublications.values) {
                val track = publication.track ?: continue
                if (track is RemoteAudioTrack) {
                    attachRemoteTrack(track, participant)
                }
            }
        }
    }

    @JvmName("attachRemoteTrack")
    internal fun attachRemoteTrack(track: Track, participant: RemoteParticipant) {
        // Non-audio tracks are ignored without a log line; rejected audio participants are logged.
        if (track !is RemoteAudioTrack) return
        if (!isMonitorParticipant(participant)) {
            logger("monitor_remote_rejected queue=$queueSongId identity=${participant.identity}")
            return
        }

        val currentMuted: Boolean
        synchronized(lock) {
            // Tracks that arrive while IDLE or after stop() has begun are dropped without being
            // recorded.
            if (state != State.RUNNING && state != State.STARTING) return
            // Keyed by sid, falling back to the track name when sid is null; a second attach with
            // the same key replaces the earlier entry.
            attachedTracks[track.sid ?: track.name] = track
            currentMuted = muted
        }

        // Volume is applied outside lock, and any exception from setVolume is swallowed so the
        // attach still completes and logs.
        runCatching { track.setVolume(if (currentMuted) 0.0 else 1.0) }
        logger("monitor_remote_attached queue=$queueSongId muted=$currentMuted")
    }

    /** Marks the session released, once; a running session notifies [listener]. */
    fun release() {
        val wasRunning: Boolean
        synchronized(lock) {
            // A second release() returns here without notifying again.
            if (released) return
            released = true
            wasRunning = state == State.RUNNING
        }
        // The callback runs after lock is let go.
        if (wasRunning) {
            listener?.onReleased()
        }
    }

    @JvmName("stop")
    internal fun stop() {
        val roomToStop: Room?
        synchronized(lock) {
            // On an idle session stop() does nothing; from STARTING, RUNNING or STOPPING it marks
            // STOPPING and takes the room out of the session.
            if (state == State.IDLE) return
            state = State.STOPPING
            roomToStop = room
            room = null
            // With the state now STOPPING, later calls to attachRemoteTrack() store nothing, so
            // the map stays empty.
            attachedTracks.clear()
        }

        uplink.stop("duet_v2_monitor")
        roomJob?.cancel()
        roomJob = null

        // The remaining teardown runs in a coroutine on [scope].
        scope.launch {
            roomToStop?.release()
            // The module is read and cleared under lock. A start() that finds STOPPING releases
            // its own module instead of storing it.
            val adm = synchronized(lock) {
                audioDeviceModule.also { audioDeviceModule = null }
            }
            adm?.release()
            // The state returns to IDLE only after release, so a new start() before this coroutine
            // finishes fails its IDLE check.
            synchronized(lock) { state = State.IDLE }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        private const val MONITOR_TRACK_NAME = "duet-v2-isolated-vocal"
    }
}
