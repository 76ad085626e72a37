package app.event

/** Posted on EventBus by the image picker when it was opened to change the avatar: [avatar] is the chosen image's url. */
class AvatarSelectedEvent(@JvmField val avatar: String?)
