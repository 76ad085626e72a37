@file:JvmName("VoiceCache")

package util

import app.audio3.VoiceCachePaths
import java.io.File
import java.io.IOException
import org.json.JSONObject

/**
 * The decoded WAV of a voice draft is kept next to the draft with a JSON sidecar that records the
 * draft it came from; the cache is only used while the draft is unchanged.
 */
private const val CACHE_VERSION = 2

private fun readSidecar(file: File): JSONObject? =
    if (!file.exists()) null else runCatching { JSONObject(file.readText()) }.getOrNull()

/** True when the WAV exists and its sidecar matches the current draft file and [codec]. */
fun isVoiceCacheValid(paths: VoiceCachePaths, codec: String): Boolean {
    val wav = paths.wavFile
    val draft = paths.draftFile
    if (!wav.exists() || wav.length() <= 0L || !draft.exists()) return false
    val meta = readSidecar(paths.metadataFile) ?: return false
    return meta.optInt("cacheVersion") == CACHE_VERSION &&
        meta.optString("sourcePath") == draft.path &&
        meta.optLong("sourceLength") == draft.length() &&
        meta.optLong("sourceLastModified") == draft.lastModified() &&
        meta.optString("codec") == codec
}

/** Records the time of use, which the stale-cache cleanup reads as lastUsedAt. */
fun markVoiceCacheUsed(paths: VoiceCachePaths) {
    val meta = readSidecar(paths.metadataFile) ?: return
    meta.put("lastUsedAt", System.currentTimeMillis())
    paths.metadataFile.writeText(meta.toString())
}

/** Deletes the WAV and its sidecar so a new conversion starts from nothing. */
fun resetVoiceCache(paths: VoiceCachePaths) {
    if (paths.wavFile.exists()) paths.wavFile.delete()
    if (paths.metadataFile.exists()) paths.metadataFile.delete()
}

/** Writes the sidecar once the WAV has been decoded; a missing or empty WAV is an error. */
@JvmOverloads
@Throws(IOException::class)
fun finishVoiceCache(paths: VoiceCachePaths, codec: String = "alac") {
    val wav = paths.wavFile
    if (!wav.exists() || wav.length() <= 0L) throw IOException("Voice cache was not written: ${wav.path}")
    val draft = paths.draftFile
    val meta = JSONObject()
        .put("cacheVersion", CACHE_VERSION)
        .put("sourcePath", draft.path)
        .put("sourceLength", draft.length())
        .put("sourceLastModified", draft.lastModified())
        .put("codec", codec)
        .put("lastUsedAt", System.currentTimeMillis())
    paths.metadataFile.writeText(meta.toString())
}
