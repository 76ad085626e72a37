package app.socket

import com.fenmevik.karaoke.MainActivity
import com.fenmevik.karaoke.data.common.ConnectionState

/**
 * MainActivity's listener for socket connection events: kind 5 logs the chat socket's events,
 * kind 6 the room socket's.
 */
class SocketStateCallback(private val activity: MainActivity, private val kind: Int) : (ConnectionState) -> Unit {
    override fun invoke(state: ConnectionState) {
        when (kind) {
            5 -> MainActivity.logSocketEvent("chat", state)
            6 -> MainActivity.logSocketEvent("room", state)
            else -> throw IllegalArgumentException("SocketStateCallback kind $kind")
        }
    }
}
