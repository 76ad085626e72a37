package app.event

/**
 * Posted on EventBus when the post screen finishes with a recording; [success] is false when the
 * post failed. Lists of recordings and drafts reload on [refresh].
 */
class PostRecordingEvent(@JvmField val success: Boolean) {
    val refresh: Boolean
        get() = success
}
