// Stand-in for LiveKit Android SDK (io.livekit.android): room factory and options; no media server, no native WebRTC.
package io.livekit.android

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import io.livekit.android.audio.AudioHandler
import io.livekit.android.room.Room
import livekit.org.webrtc.PeerConnection
import livekit.org.webrtc.audio.JavaAudioDeviceModule

object LiveKit {
    /**
     * The SDK's create also sets up the WebRTC stack and audio module behind the room; this stub
     * only constructs Room with the application context.
     */
    fun create(appContext: Context, options: RoomOptions = RoomOptions(), overrides: LiveKitOverrides = LiveKitOverrides()): Room =
        Room(appContext.applicationContext ?: appContext, options, overrides)
}

data class RoomOptions(val adaptiveStream: Boolean = false, val dynacast: Boolean = false)

data class LiveKitOverrides(val audioOptions: AudioOptions? = null)

data class AudioOptions(
    val audioOutputType: AudioType? = null,
    val audioHandler: AudioHandler? = null,
    val javaAudioDeviceModule: JavaAudioDeviceModule? = null,
    val disableCommunicationModeWorkaround: Boolean = false
)

sealed class AudioType(val audioMode: Int, val audioAttributes: AudioAttributes, val audioStreamType: Int) {
    class MediaAudioType : AudioType(
        AudioManager.MODE_NORMAL,
        AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN).build(),
        AudioManager.STREAM_MUSIC
    )

    class CallAudioType : AudioType(
        AudioManager.MODE_IN_COMMUNICATION,
        AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build(),
        AudioManager.STREAM_VOICE_CALL
    )
}

data class ConnectOptions(
    val autoSubscribe: Boolean = true,
    val iceServers: List<PeerConnection.IceServer>? = null,
    val rtcConfig: PeerConnection.RTCConfiguration? = null,
    val audio: Boolean = false,
    val video: Boolean = false
)
