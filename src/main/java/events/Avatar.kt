package events

/** Posted on EventBus when a new avatar image was picked; [path] is its location. */
class Avatar(@JvmField val path: String?)
