package app.logging

import app.binding.view.logMessage

/** Finishes a log line that a caller has built and writes it to the app log. */
object LogHelper {
    /** Appends [value] to [builder] and logs the line. */
    @JvmStatic
    fun appendAndLog(builder: StringBuilder, value: Any?) = logMessage(builder.append(value).toString())

    @JvmStatic
    fun appendAndLog(value: Int, builder: StringBuilder) = appendAndLog(builder, value)

    /** Appends the current room (its id, or nothing when there is none) to [builder] and logs the line. */
    @JvmStatic
    fun logWithRoom(roomId: Any?, builder: StringBuilder) = appendAndLog(builder, roomId ?: "")
}
