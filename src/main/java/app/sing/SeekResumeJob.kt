/*
 * Both functions run seek work through a gate's runSeek and branch on the result. A null result,
 * meaning the seek was stale, is treated as CANCELED. Success hides the loader, stores the target
 * position and resumes. Failure restarts the seek. Cancel only hides the loader.
 */
package app.sing

import com.fenmevik.karaoke.ui.screen.sing.SingActivity
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity

suspend fun SingActivity.seekResume(seekId: Long, note: String, targetMs: Int, wasPlaying: Boolean) {
    val resumeResult = archiveGate.runSeek(seekId, note) {
        resumeAudioAssets(seekId, targetMs, wasPlaying)
    }
    when (resumeResult ?: SingStartResult.CANCELED) {
        SingStartResult.SUCCESS -> {
            hideLoading()
            // The position is stored only after the seek work succeeds, so a failed or stale seek
            // leaves the old value.
            seekProgressMs = targetMs
            resumeSeekRecording(false) { onSeekResumed() }
        }
        SingStartResult.FAILED -> restartSeek()
        SingStartResult.CANCELED -> hideLoading()
    }
}

suspend fun SingVideoActivity.seekResumeVideo(seekId: Long, note: String, targetMs: Int, wasPlaying: Boolean) {
    val resumeResult = debugLogger.runSeek(seekId, note) {
        seekToPosition(seekId, targetMs, wasPlaying)
    }
    when (resumeResult ?: SingStartResult.CANCELED) {
        SingStartResult.SUCCESS -> {
            hideLoading()
            // The stored position is likewise updated only on success, before the session timing
            // is reported for the computed range.
            seekPositionMs2 = targetMs
            sessionOpenTime(computeSeekRange(targetMs), "seek_resume")
        }
        SingStartResult.FAILED -> restartSeekVoice()
        SingStartResult.CANCELED -> hideLoading()
    }
}
