package app.event

/** Posted on EventBus after the signed-in user's profile changed; with [isFlaggedForRefresh] set, profile screens reload the user. */
class RefreshEvent(@JvmField val isFlaggedForRefresh: Boolean)
