package app.sing

import java.io.File

/**
 * One metalog line for a finished audio step: probes [file] and logs its name and duration under
 * "[tag][metalog][step] reason=...". Probing blocks, so callers run it on the IO dispatcher.
 */
class SeekTimelineAction(
    private val file: File,
    private val log: (String) -> Unit,
    private val tag: String,
    private val step: String,
    private val reason: String
) {
    fun run() {
        val probed = KaraokeTimingHelper.probeAudioFile(file)
        log(
            "[$tag][metalog][$step] reason=$reason file=${probed.fileName} " +
                "durationSec=${probed.durationSeconds?.let { KaraokeTimingHelper.formatSeconds(it) }}"
        )
    }
}
