// Stand-in for LiveKit Android SDK audio focus handlers (io.livekit.android.audio).
package io.livekit.android.audio

interface AudioHandler {
    fun start()
    fun stop()
}

/** Leaves audio focus and routing alone; only remembers whether the room asked it to run. */
class NoAudioHandler : AudioHandler {
    var started = false
        private set

    override fun start() { started = true }
    override fun stop() { started = false }
}
