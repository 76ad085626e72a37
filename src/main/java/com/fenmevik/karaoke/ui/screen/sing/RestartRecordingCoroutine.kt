/*
 * Restarts recording from zero after polling native audio idle (up to 60 checks) and camera
 * readiness (up to 40 checks). It gives up if a newer request has become current, resets the time,
 * progress and seek views, seeks to 0, and then starts recording.
 */
package com.fenmevik.karaoke.ui.screen.sing

import android.widget.Toast
import app.sing.FlowState
import app.binding.view.logMessage
import app.binding.view.showToastRes
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity.Companion.formatTimestamp
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.common.NowPlayingMetadata

suspend fun SingVideoActivity.restartRecordingCoroutine(requestId: Int) {
    val useDefaultPath = waitForAudioIdle(maxWaitChecks = 60, 50L);
    val cameraReady = waitForCameraReady(maxWaitChecks = 40, 50L);
    // A stale request only hides the loader and leaves player state to the request that is
    // current.
    if (!playbackStateHolder.isCurrent(requestId, "restart_recording")) {
        hideLoading();
        return;
    }
    // If either wait fails, the restart is abandoned: the seek counter is reset, the flow state
    // returns to SEEKING when controls are locked and to IDLE otherwise, and a long toast is
    // shown.
    if (!useDefaultPath || !cameraReady) {
        logMessage("[SingVideoActivity][video_capture] restart_not_idle nativeIdle=$useDefaultPath cameraIdle=$cameraReady");
        resetSeekCounter();
        hideLoading();
        onPlayerStateChanged(
            if (isControlsLocked) FlowState.SEEKING else FlowState.IDLE
        );
        this@restartRecordingCoroutine.showToastRes(R.string.message_audio_restart_failed, Toast.LENGTH_LONG);
        return;
    }
    binding.timeText.text = formatTimestamp(0);
    binding.statusText.text = NowPlayingMetadata.Companion.formatTime(0.0f);
    binding.state.progressCircle.setProgressWithAnimation(0.0f);
    binding.seekBar.progress = 0;
    currentSyncSec = 0.0f;
    seekTo(progress = 0, resetSeekBar = false);
    // Awaiting playback can let another request take over, so the request is checked again before
    // recording starts.
    if (duet) {
        hideLoading();
        val isActiveSeek = awaitPlaybackReady(requestId);
        if (!isActiveSeek
            || !playbackStateHolder.isCurrent(
                requestId,
                "restart_recording"
            )
        ) {
            return;
        }
    }
    startRecording(null);
    hideLoading();
}
