package app.audio3

import com.antonkarpenko.ffmpegkit.FFmpegSession
import com.antonkarpenko.ffmpegkit.FFmpegSessionCompleteCallback
import com.antonkarpenko.ffmpegkit.ReturnCode
import com.fenmevik.karaoke.ui.screen.process.ProcessActivity
import java.io.File

/**
 * Result of mux command [commandIndex] (ProcessActivity.runMuxCommand), handled on the main thread
 * while [request] is still the current export: a written [outputFile] completes the export and
 * opens the post screen, a failure tries the next command.
 */
class MuxListener(
    val activity: ProcessActivity,
    val request: ProcessActivity.ExportPipelineRequest,
    val outputFile: File,
    val candidates: ArrayList<String>,
    val candidateIndex: Int,
    val label: String,
    val outputPath: String,
    val commands: List<TaggedCommand>,
    val attempt: Int,
    val commandIndex: Int,
) : FFmpegSessionCompleteCallback {
    override fun apply(session: FFmpegSession) {
        activity.runOnUiThread {
            if (activity.isFinishing || activity.isDestroyed || activity.exportRequest !== request) return@runOnUiThread
            if (ReturnCode.isSuccess(session.returnCode) && outputFile.exists()) {
                activity.setExportState(ProcessActivity.ExportStage.COMPLETED)
                activity.logProcessAudioEvent("export_completed")
                // As for an audio-only export, the finished recording goes on to the post screen.
                activity.postAction(ProcessActivityAction(activity, 0))
            } else {
                activity.runMuxCommand(request, candidates, candidateIndex, label, outputPath, commands, attempt, commandIndex + 1)
            }
        }
    }
}
