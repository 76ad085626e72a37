package events

/** Posted on EventBus by the privacy picker: the chosen row ([privacy] level) for recording [recordingId]. */
class PrivacySelectedEvent(@JvmField val privacy: Int, @JvmField val recordingId: Int)
