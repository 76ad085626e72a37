package app.duet.monitor

/** Told when a running monitor session is released (its partner's track went away or left). */
fun interface MonitorSessionListener {
    fun onReleased()
}
