package app.event

/** Posted on EventBus when a recording is liked or unliked; lists showing [recordingId] update their copy. */
class LikeEvent(@JvmField val recordingId: Int, @JvmField val likeStatus: Boolean, @JvmField val likeCount: Int)
