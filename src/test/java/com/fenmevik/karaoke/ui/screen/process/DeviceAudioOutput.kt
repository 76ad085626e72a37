package com.fenmevik.karaoke.ui.screen.process

import android.media.AudioManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAudioManager

/**
 * The device's audio output as a phone reports it (48 kHz, 256 frames per buffer): Robolectric's audio system has no
 * primary output, so AudioManager.getProperty would answer null where every device answers a number.
 */
@Implements(AudioManager::class)
class DeviceAudioOutput : ShadowAudioManager() {
    @Implementation
    protected fun getProperty(key: String?): String? = when (key) {
        AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE -> "48000"
        AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER -> "256"
        else -> null
    }
}
