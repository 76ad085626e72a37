package app.normalize

import audio2.AudioFormat2
import util.quotePath

/**
 * How a downloaded song audio becomes the M4A the mixer reads: the FFmpeg passes to try in order
 * (the first one that writes a non-empty file wins).
 */
object AudioNormalizer {
    /** One FFmpeg pass: [mode] names it in the logs. */
    data class Profile(val mode: String, val command: String)

    /** The known audio format of a file extension (with or without its dot) as ".ext"; null for any other. */
    fun resolveSourceExtension(extension: String?): String? {
        val name = extension.orEmpty().trim().lowercase().removePrefix(".")
        return AudioFormat2.values().firstOrNull { it.format == name }?.extension
    }

    /**
     * AAC or M4A sources are first copied into the M4A container as they are; every source then
     * has the AAC re-encode (192 kbps, 44.1 kHz stereo, index at the front) as its last resort.
     */
    fun buildProfiles(sourcePath: String, targetPath: String, sourceExtension: String): List<Profile> {
        val input = quotePath(sourcePath)
        val output = quotePath(targetPath)
        val profiles = ArrayList<Profile>()
        val ext = resolveSourceExtension(sourceExtension)
        if (ext == AudioFormat2.M4A.extension || ext == AudioFormat2.AAC.extension) {
            profiles.add(Profile("copy", "-i $input -vn -c:a copy -movflags +faststart -y $output"))
        }
        profiles.add(Profile("aac", "-i $input -vn -c:a aac -b:a 192k -ar 44100 -ac 2 -movflags +faststart -y $output"))
        return profiles
    }
}
