package processing

import app.entity.RecordingEntity
import audio2.AudioFormat2
import com.fenmevik.karaoke.ui.screen.process.ProcessActivity
import java.io.File

/**
 * Success of a draft's lossless conversion: the ALAC [draftFile] becomes the draft's voice and the
 * WAV [voiceFile] it was made from is removed (a WAV cache is made again from the draft when the
 * draft is opened); the save then ends as ProcessActivity.finishSave does.
 */
class DraftConvertedAction(
    private val activity: ProcessActivity,
    private val recording: RecordingEntity,
    private val voiceFile: File,
    private val draftFile: File,
    private val onDone: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        activity.conversionOutputFile = null
        activity.conversionTarget = null
        if (voiceFile.exists() && voiceFile.path != draftFile.path) {
            voiceFile.delete()
        }
        activity.finishSave(recording, draftFile, AudioFormat2.M4A.extension, onDone)
    }
}
