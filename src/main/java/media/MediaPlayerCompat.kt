package media

import android.media.MediaPlayer
import android.os.Build

/** Seeks a MediaPlayer to the exact frame where the platform allows it (API 26+), else to the nearest sync point. */
object MediaPlayerCompat {
    @JvmStatic
    fun seekTo(player: MediaPlayer, positionMs: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) player.seekTo(positionMs.toLong(), MediaPlayer.SEEK_CLOSEST) else player.seekTo(positionMs)
    }
}
