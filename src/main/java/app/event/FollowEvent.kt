package app.event

/** Posted on EventBus when the signed-in user follows or unfollows [userId]; lists showing that user update their copy. */
class FollowEvent(@JvmField val userId: Int, @JvmField val followStatus: Boolean, @JvmField val followerCount: Int)
