package app.log

import android.util.Log

/** Appends [value] to [builder] and writes the whole line to the debug log. */
fun appendLog(value: Any?, builder: StringBuilder) {
    builder.append(value)
    Log.d("Karaoke", builder.toString())
}
