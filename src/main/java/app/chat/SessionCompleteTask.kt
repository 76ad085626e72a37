package app.chat

import com.antonkarpenko.ffmpegkit.Statistics
import com.fenmevik.karaoke.ui.screen.conversation.ChatActivity

/**
 * Shows the progress of the running video compression on the chat screen's progress dialog, from
 * one ffmpeg statistics report: the encoded time (ms) over the video's length (pendingDuration,
 * in seconds), capped at 100 %. Nothing is shown while the length is unknown.
 */
class SessionCompleteTask(
    private val statistics: Statistics,
    private val activity: ChatActivity,
) : () -> Unit {
    override fun invoke() {
        val durationMs = activity.pendingDuration * 1000.0
        if (durationMs <= 0.0) return
        val percent = (statistics.time / durationMs * 100).toInt().coerceIn(0, 100)
        activity.progressHud?.setProgress(percent)
    }
}
