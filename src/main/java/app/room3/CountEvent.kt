package app.room3

/** A count published on a shared view model, tagged with the [source] (room or user id) it belongs to. */
data class CountEvent(val source: Int, val value: Int)
