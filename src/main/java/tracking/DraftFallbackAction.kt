package tracking

import app.entity.RecordingEntity
import com.fenmevik.karaoke.ui.screen.process.ProcessActivity
import java.io.File

/**
 * Fallbacks of the draft save, merged by kind. Kind 2: the lossless conversion failed, so any
 * partial draft is dropped and the draft keeps its WAV [voiceFile] as it is, the save ending as
 * ProcessActivity.finishSave does.
 */
class DraftFallbackAction(
    private val activity: ProcessActivity,
    private val recording: RecordingEntity,
    private val voiceFile: File,
    private val onDone: () -> Unit,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> {
                activity.conversionOutputFile?.takeIf { it.exists() }?.delete()
                activity.conversionOutputFile = null
                activity.conversionTarget = null
                activity.finishSave(recording, voiceFile, voiceFile.extension, onDone)
            }
            else -> throw IllegalArgumentException("unknown draft fallback kind $kind")
        }
    }
}
