/*
 * Runs a duet-audio probe through SeekTimelineAction on the IO dispatcher for either sing screen.
 * Its log lines and any failure go to the activity's logMessage, so a failed probe is logged
 * instead of thrown to the caller.
 */
package app.sing

import com.fenmevik.karaoke.ui.screen.sing.SingActivity
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity
import app.binding.view.logMessage
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SingActivity.probeSingActivityDuetAudio(file: File, tag: String) {
    // runCatching also catches CancellationException, so a cancelled probe is logged as
    // probe_failed instead of propagating.
    runCatching {
        withContext(Dispatchers.IO) {
            SeekTimelineAction(file, { message -> logMessage(message) }, "SingActivity", "duet_audio", tag).run()
        }
    }.onFailure { throwable ->
        logMessage("[SingActivity][duet_audio] probe_failed reason=$tag error=${throwable.message}")
    }
}

suspend fun SingVideoActivity.probeSingVideoDuetAudio(file: File, tag: String) {
    runCatching {
        withContext(Dispatchers.IO) {
            SeekTimelineAction(file, { message -> logMessage(message) }, "SingVideoActivity", "duet_audio", tag).run()
        }
    }.onFailure { throwable ->
        logMessage("[SingVideoActivity][duet_audio] probe_failed reason=$tag error=${throwable.message}")
    }
}
