package app.audio3

import app.binding.view.logMessage
import com.fenmevik.karaoke.ui.screen.process.ProcessActivity
import java.io.File

/**
 * Failure path of one encode attempt (command [index] of [commands]): the next command is tried;
 * once every command has failed, [onComplete] gets null (ProcessActivity.encodeAudio).
 */
class EncodeListener(
    val index: Int,
    val commands: List<TaggedCommand>,
    val activity: ProcessActivity,
    val request: ProcessActivity.ExportPipelineRequest,
    val label: String,
    val onComplete: (File?) -> Unit,
) {
    fun onFailure(message: String?) {
        logMessage("encode_audio_failed ${label}_${commands[index].tag} $message")
        activity.encodeAudio(request, commands, label, index + 1, onComplete)
    }
}
