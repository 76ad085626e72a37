package app.sing

import java.io.File

/**
 * After the timeline is reset: deletes what its takes left behind, the archived clips and renders
 * of [baseName] in [cacheDir] and the per-take recorder temps in [sessionDir].
 */
fun deleteTimelineFiles(tag: String, baseName: String, cacheDir: File, sessionDir: File, reason: String, log: (String) -> Unit) {
    val left = cacheDir.listFiles { f: File -> f.name.startsWith("$baseName-take-") || f.name.startsWith("$baseName-timeline-tmp") }.orEmpty().toList() +
        sessionDir.listFiles { f: File -> f.name.startsWith("$baseName-take-") && f.name.contains("-tmp") }.orEmpty()
    for (file in left) {
        log("[$tag][seek_timeline] cleanup reason=$reason file=${file.name} deleted=${file.delete()}")
    }
}
