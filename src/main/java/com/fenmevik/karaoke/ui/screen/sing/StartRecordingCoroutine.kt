/*
 * Starts recording once native audio is idle (up to 60 checks), unless a newer request has
 * replaced this one; an idle timeout reports a failure tagged with reason. The finally block
 * clears audioRecordingJob on every exit.
 */
package com.fenmevik.karaoke.ui.screen.sing

suspend fun SingVideoActivity.startRecordingCoroutine(
    requestId: Int,
    reason: String,
    seekResumeStartConfig: SingVideoActivity.SeekResumeStartConfig?
) {
    try {
        val nativeAudioIdle = waitForAudioIdle(maxWaitChecks = 60, 50L);
        if (!playbackStateHolder.isCurrent(requestId, "start_recording_$reason")) {
            return;
        }
        if (!nativeAudioIdle) {
            onAudioStartFailed("native_not_idle_$reason");
            return;
        }
        startRecording(seekResumeStartConfig);
    } finally {
        audioRecordingJob = null;
    }
}
