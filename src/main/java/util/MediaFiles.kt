package util

import audio2.AudioFormat2
import java.io.File

/** Extension of the file a URL names, with its dot (".m4a"); "" when the name has none. */
fun extensionOf(url: String): String {
    val name = url.substringBefore('?').substringBefore('#').substringAfterLast('/')
    return if (name.contains('.')) "." + name.substringAfterLast('.').lowercase() else ""
}

/** [baseName] plus [extension] in [directory]. */
fun fileFor(directory: String, baseName: String?, extension: String): File = File(directory, (baseName ?: "") + extension)

/** Deletes the copies of [baseName] in [directory] in every known format except [keepFormat] (no dot). */
fun deleteOtherFormats(directory: String, baseName: String?, keepFormat: String) {
    for (format in AudioFormat2.values()) {
        if (format.format == keepFormat.lowercase()) continue
        val file = fileFor(directory, baseName, format.extension)
        if (file.exists()) file.delete()
    }
}

/** Where a song's audio is downloaded before it is converted, in the temp folder [tmpPath]. */
fun songSourceFile(tmpPath: String, baseName: String?, url: String): File =
    File(tmpPath, "${baseName ?: ""}-song-source${extensionOf(url)}")
