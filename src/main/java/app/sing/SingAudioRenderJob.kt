/*
 * Runs an audio finishing step on a file, chosen by caseId. Cases 0 and 2 run a SeekTimelineAction
 * on the IO dispatcher, and cases 1 and 3 call KaraokeTimingHelper.seekTimeline. Within each pair,
 * the two cases differ only in the activity tag they log under. Every other case deletes the file
 * after a pause.
 */
package app.sing

import app.binding.view.logMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.File

class SingAudioRenderJob(
    private val file: File,
    private val caseId: Int
) : suspend (CoroutineScope) -> Unit {
    /** The form the Java callers launch: the completion slot is unused, as in the other jobs here. */
    constructor(file: File, completion: kotlin.coroutines.Continuation<*>?, caseId: Int) : this(file, caseId)

    /**
     * Because the job is a suspend function of CoroutineScope, it can be passed wherever a suspend
     * CoroutineScope block is expected; the scope itself is unused.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        when (caseId) {
            0 ->
                withContext(Dispatchers.IO) {
                    SeekTimelineAction(
                        file,
                        ::logMessage,
                        "SingActivity",
                        "finalize_voice",
                        "concat_voice_ready"
                    ).run()
                }

            1 -> KaraokeTimingHelper.seekTimeline(
                ::logMessage,
                file,
                "SingActivity",
                "timeline_render_output"
            )

            2 -> withContext(Dispatchers.IO) {
                SeekTimelineAction(
                    file,
                    ::logMessage,
                    "SingVideoActivity",
                    "finalize_voice",
                    "concat_voice_ready"
                ).run()
            }

            3 -> KaraokeTimingHelper.seekTimeline(
                ::logMessage,
                file,
                "SingVideoActivity",
                "timeline_render_output"
            )

            // Cases 4 and 5 wait 2 seconds, while case 6 and any other value wait 5 seconds. The
            // Boolean from delete is ignored, so a failed delete goes unnoticed.
            4 -> {
                delay(2000)
                file.delete()
            }

            5 -> {
                delay(2000)
                file.delete()
            }

            6 -> {
                delay(5000)
                file.delete()
            }

            else -> {
                delay(5000)
                file.delete()
            }
        }
    }
}
