package app.audio3

import com.fenmevik.karaoke.data.common.NowPlayingMetadata
import com.fenmevik.karaoke.ui.screen.process.ProcessActivity
import java.io.File
import kotlinx.coroutines.delay

/**
 * After a short wait, if [targetFile] is still the current voice file, seeks to [startSeconds],
 * refreshes the time label and, when asked, resumes playback.
 */
suspend fun ProcessActivity.updateVoiceLabel(targetFile: File, startSeconds: Float, playAfterSwap: Boolean) {
    // Waits 300 ms. State may change while suspended, so everything is checked again afterwards.
    delay(300)

    if (!audioProcessing) return
    // A newer swap has replaced the voice file, so this stale update is skipped.
    if (fileVoice.path != targetFile.path) return

    applySeekPosition(startSeconds)
    syncSeekPosition()

    binding.statusText.text = NowPlayingMetadata.Companion.formatTime(ProcessActivity.readCurrentSeconds(this).toFloat())

    // Processing may have stopped during the seek, so it is checked again before resuming.
    if (!playAfterSwap || !audioProcessing) return

    if (isAudioOnlyOutput) {
        startPlayback()
    } else {
        denoiseSwitching = true
    }
}
