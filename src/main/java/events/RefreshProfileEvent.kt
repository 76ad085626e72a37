package events

/** Posted on EventBus when the profile's recording pages should reload. */
class RefreshProfileEvent
