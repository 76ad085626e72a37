package audio

import java.io.File
import java.net.URI

/** One way of turning a downloaded song file into the song audio file: [mode] names it in logs. */
data class NormalizePlan(val mode: String, val command: String)

/**
 * Builds the ffmpeg commands that normalize a downloaded song into the M4A song audio. Sources
 * already in an AAC container are tried with a stream copy first; every source ends with an AAC
 * re-encode, so a copy that fails still has a fallback.
 */
object NormalizeCommands {
    private val COPYABLE = setOf("m4a", "mp4", "aac", "m4v", "mov")

    fun buildPlans(source: String, output: String, extension: String): List<NormalizePlan> {
        val transcode = NormalizePlan("transcode", "-i \"$source\" -vn -map 0:a:0 -c:a aac -b:a 192k -y \"$output\"")
        if (extension.lowercase() !in COPYABLE) return listOf(transcode)
        return listOf(NormalizePlan("copy", "-i \"$source\" -vn -map 0:a:0 -c:a copy -y \"$output\""), transcode)
    }

    /** Download target in [tmpPath] named after the song file, keeping the extension of the URL's path (m4a when it has none). */
    fun downloadTarget(tmpPath: String, fileBaseName: String, url: String): File {
        val path = runCatching { URI(url).path }.getOrNull() ?: url
        val ext = path.substringAfterLast('/').substringAfterLast('.', "").lowercase().takeIf { it.isNotEmpty() && it.length <= 5 } ?: "m4a"
        return File(tmpPath, "$fileBaseName-source.$ext")
    }
}
