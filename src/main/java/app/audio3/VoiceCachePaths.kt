package app.audio3

import java.io.File

/**
 * Files of one voice take: the recorded draft (e.g. 42.m4a), its decoded WAV cache
 * (42-android-cache.wav) and the cache's JSON sidecar (42-android-cache.json).
 */
data class VoiceCachePaths(
    @JvmField val draftFile: File,
    @JvmField val wavFile: File,
    @JvmField val metadataFile: File
)
