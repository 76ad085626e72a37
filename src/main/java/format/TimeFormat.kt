package format

/**
 * Milliseconds as a clock time: "MM:SS" below an hour, "HH:MM:SS" from an hour on.
 */
fun Long.toHHMMSS(): String {
    val seconds = this / 1000
    val hours = seconds / 3600
    return if (hours > 0) String.format("%02d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60)
    else String.format("%02d:%02d", seconds / 60 % 60, seconds % 60)
}
