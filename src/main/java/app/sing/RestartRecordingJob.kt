/*
 * Restarts recording after waiting for audio to go idle. The job then either drops a stale
 * request, reports a failed wait, or resets the playback UI to zero and starts recording again.
 */
package app.sing

import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.common.NowPlayingMetadata
import com.fenmevik.karaoke.ui.screen.sing.SingActivity
import app.binding.view.showToastRes

class RestartRecordingJob(
    private val activity: SingActivity,
    private val index: Int
) {
    suspend fun run() {
        val idle = SingActivity.waitForAudioIdle(activity)

        // This check comes first, so a restart for an index that is no longer current only hides
        // loading and shows no toast, even if the wait failed.
        if (!activity.recordingStateMachine.isCurrent(index, "restart_recording")) {
            activity.hideLoading()
            return
        }
        if (!idle) {
            activity.bumpAttempt()
            activity.hideLoading()
            // The flow returns to SEEKING if the user is mid-seek, and otherwise to IDLE.
            activity.setState(if (activity.seeking) FlowState.SEEKING else FlowState.IDLE)
            activity.showToastRes(R.string.message_audio_restart_failed, 1)
            return
        }

        val binding = activity.getViewBinding()
        binding.timeText.setText(SingActivity.formatTime(0))
        binding.remainingText.text = NowPlayingMetadata.formatTime(activity.durationSeconds)
        binding.includedControls.circularProgress.setProgressWithAnimation(0f)
        binding.seekBar.progress = 0
        activity.trimSeconds = 0f
        activity.lyricsController?.seekTo(0f)
        activity.lyricsController?.refresh()
        SingActivity.startRecording(activity)
        activity.hideLoading()
    }
}
