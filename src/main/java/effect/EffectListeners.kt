package effect

/** Told when the singer picks a voice effect (by its view id) or asks for the custom reverb settings. */
interface EffectSelectListener {
    fun onEffectChanged(id: Int)

    fun onCustomEffectClick()
}

/** Told when the music/voice volumes or the key change on the mixer. */
interface MixerListener {
    fun onVolumeChanged(music: Int, voice: Int)

    fun onToneChanged(tone: Int)
}

/** Told when the custom reverb's mix, room size and three-band levels change. */
interface CustomReverbListener {
    fun onCustomReverbChanged(mix: Int, roomSize: Int, low: Float, mid: Float, high: Float)
}
