/*
 * Holds the system AudioManager taken from the application context, plus a mutable tag slot of any
 * type.
 */
package app.audio2

import android.content.Context
import android.media.AudioManager

class AudioManagerHolder(context: Context) {
    @JvmField
    val audioManager =
        context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    @JvmField
    var tag: Any? = null
}
