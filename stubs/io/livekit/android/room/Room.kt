// Stand-in for LiveKit Android SDK io.livekit.android.room.Room: connection state, participants and events in memory (no media server).
package io.livekit.android.room

import android.content.Context
import io.livekit.android.ConnectOptions
import io.livekit.android.LiveKitOverrides
import io.livekit.android.RoomOptions
import io.livekit.android.events.BroadcastEventBus
import io.livekit.android.events.DisconnectReason
import io.livekit.android.events.EventListenable
import io.livekit.android.events.RoomEvent
import io.livekit.android.room.participant.LocalParticipant
import io.livekit.android.room.participant.RemoteParticipant

class Room(val context: Context, val options: RoomOptions, val overrides: LiveKitOverrides) {
    enum class State { CONNECTING, CONNECTED, DISCONNECTED, RECONNECTING }

    private val eventBus = BroadcastEventBus<RoomEvent>()
    val events: EventListenable<RoomEvent> get() = eventBus

    @Volatile
    var state: State = State.DISCONNECTED
        private set
    var url: String? = null
        private set
    var connectOptions: ConnectOptions? = null
        private set

    val localParticipant = LocalParticipant(this)
    private val remotes = LinkedHashMap<String, RemoteParticipant>()
    val remoteParticipants: Map<String, RemoteParticipant>
        get() = synchronized(remotes) { LinkedHashMap(remotes) }

    /** Connects to [url] with [token]; a blank url or token fails as a refused join would. */
    suspend fun connect(url: String, token: String, options: ConnectOptions = ConnectOptions()) {
        check(state != State.CONNECTED) { "Room already connected" }
        state = State.CONNECTING
        if (url.isBlank() || token.isBlank()) {
            state = State.DISCONNECTED
            val error = IllegalArgumentException("connect needs a url and a token")
            eventBus.postEvent(RoomEvent.FailedToConnect(this, error))
            throw error
        }
        this.url = url
        connectOptions = options
        overrides.audioOptions?.audioHandler?.start()
        overrides.audioOptions?.javaAudioDeviceModule?.prewarmRecording()
        state = State.CONNECTED
        eventBus.postEvent(RoomEvent.Connected(this))
    }

    /** A remote participant joined (delivered by the media transport). */
    fun onParticipantConnected(participant: RemoteParticipant) {
        synchronized(remotes) { remotes[participant.identity ?: participant.sid] = participant }
        eventBus.postEvent(RoomEvent.ParticipantConnected(this, participant))
        for (publication in participant.trackPublications.values) {
            val track = publication.track ?: continue
            eventBus.postEvent(RoomEvent.TrackSubscribed(this, track, publication, participant))
        }
    }

    fun onParticipantDisconnected(participant: RemoteParticipant) {
        val removed = synchronized(remotes) { remotes.remove(participant.identity ?: participant.sid) } ?: return
        for (publication in removed.trackPublications.values) {
            val track = publication.track ?: continue
            eventBus.postEvent(RoomEvent.TrackUnsubscribed(this, track, publication, removed))
        }
        eventBus.postEvent(RoomEvent.ParticipantDisconnected(this, removed))
    }

    fun disconnect() {
        if (state == State.DISCONNECTED) return
        localParticipant.cleanup()
        synchronized(remotes) { remotes.clear() }
        overrides.audioOptions?.audioHandler?.stop()
        state = State.DISCONNECTED
        eventBus.postEvent(RoomEvent.Disconnected(this, null, DisconnectReason.CLIENT_INITIATED))
    }

    /**
     * Only disconnects, so the room can connect again; the SDK's release also frees the room's
     * resources and leaves it unusable.
     */
    fun release() {
        disconnect()
    }
}
