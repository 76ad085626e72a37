package lyric

import android.os.SystemClock

/** Lyric clock: the song position in seconds, running while resumed and held while paused. */
class LyricController {
    private var baseSeconds = 0f
    private var resumedAt = -1L

    /** Current position in seconds. */
    val positionSeconds: Float
        get() = if (resumedAt < 0) baseSeconds else baseSeconds + (SystemClock.elapsedRealtime() - resumedAt) / 1000f

    fun seekTo(seconds: Float) {
        baseSeconds = seconds
        if (resumedAt >= 0) resumedAt = SystemClock.elapsedRealtime()
    }

    fun resume() {
        if (resumedAt < 0) resumedAt = SystemClock.elapsedRealtime()
    }

    fun pause() {
        baseSeconds = positionSeconds
        resumedAt = -1L
    }
}
