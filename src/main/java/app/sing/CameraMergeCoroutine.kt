/*
 * Suspend helpers for camera merging: one resumes or starts recording, the other finalizes with a
 * timeout reason after five seconds.
 */
package app.sing

import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity
import kotlinx.coroutines.delay

suspend fun SingVideoActivity.awaitCameraMerge() {
    resumeOrStartRecording()
}
suspend fun SingVideoActivity.cameraMergeTimeout() {
    delay(5000L)
    finalizeCameraMerge("camera_merge_timeout")
}
