package app.player

import com.fenmevik.karaoke.ui.screen.sing.SingActivity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

/**
 * The sing screen's YouTube header player (SingActivityCallback kind 2 creates it with [kind] 2).
 * Once the player is ready it cues the song's video, muted: the song itself plays from the
 * downloaded audio through the native engine, so the header only shows the picture.
 */
class SingPlayerListener(@JvmField val activity: SingActivity, @JvmField val kind: Int) : AbstractYouTubePlayerListener() {
    override fun onReady(youTubePlayer: YouTubePlayer) {
        val videoId = activity.viewModel.songData.value?.youtubeId ?: return
        youTubePlayer.mute()
        youTubePlayer.cueVideo(videoId, 0f)
    }
}
