package app.events

/** Posted on EventBus when a song was picked in the room's song selection (no field: receivers cannot tell which song). */
class RefreshMelviTiaEvent
