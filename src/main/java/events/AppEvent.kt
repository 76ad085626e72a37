package events

/** An app-wide signal posted on the data.common EventBus; type says what happened. */
data class AppEvent(val type: Int)
