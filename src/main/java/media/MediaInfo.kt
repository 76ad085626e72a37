package media

/** Audio stream facts probed from a voice file; null where the probe did not report a value. */
data class MediaInfo(
    val codec: String?,
    val sampleRate: Int?,
    val channels: Int?
)
