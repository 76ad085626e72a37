/*
 * Runs the seek preroll for the given config on the activity.
 */
package com.fenmevik.karaoke.ui.screen.sing

suspend fun SingVideoActivity.delayCoroutine(config: SingVideoActivity.SeekResumeStartConfig) {
    runSeekPreroll(config);
}
