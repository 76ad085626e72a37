/*
 * Cleans up after a discarded take: it waits on the recorder's output file through
 * RecorderFileWaiter, deletes the output and temp files, and logs one summary line. A variant of 0
 * selects the "SingActivity" tag and the LogPrintFunction2 logger. Any other value selects
 * "SingVideoActivity" and PrintLogFunction. The files are deleted whatever the wait returns; that
 * result only appears in the log as ready.
 */
package app.sing

import app.binding.view.logMessage
import java.io.File

internal class DiscardRecordingCleanup(
    private val variant: Int,
    private val recordingFile: File,
    private val takeId: Long,
    private val tempFile: File
) {

    suspend fun run() {
        val tag = if (variant == 0) "SingActivity" else "SingVideoActivity"
        val ready = if (variant == 0) {
            RecorderFileWaiter.waitForRecorderFile(
                tag = tag,
                reason = "discard_stop_recording",
                file = recordingFile,
                takeId = takeId,
                shouldContinue = { ValueSupplier(1).invoke() as Boolean },
                log = { LogPrintFunction2.instance.invoke(it) }
            )
        } else {
            RecorderFileWaiter.waitForRecorderFile(
                tag = tag,
                reason = "discard_stop_recording",
                file = recordingFile,
                takeId = takeId,
                shouldContinue = { ValueSupplier(1).invoke() as Boolean },
                log = { PrintLogFunction.INSTANCE.invoke(it) }
            )
        }
        // A missing file, a failed delete or a thrown exception all give false, so the temp-file
        // cleanup below still runs.
        val outputDeleted = runCatching { if (recordingFile.isFile) recordingFile.delete() else false }.getOrDefault(false)
        val tempDeleted = runCatching {
            // A blank path is treated as no temp file, and a directory or missing file reports
            // false instead of being deleted.
            if (tempFile.path.isNotBlank() && tempFile.isFile) tempFile.delete() else false
        }.getOrDefault(false)
        // The log records the wait result and both delete flags, so a partial cleanup shows up as
        // ready=true with a false flag, or the reverse.
        logMessage(
            "[$tag][recorder_take] cleanup_discarded reason=stop_recording takeId=$takeId " +
                "ready=$ready output=${recordingFile.name} outputDeleted=$outputDeleted " +
                "temp=${tempFile.name} tempDeleted=$tempDeleted"
        )
    }
}
