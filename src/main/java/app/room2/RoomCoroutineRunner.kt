/*
 * Holds one room and session configuration and passes both to suspending start and restart calls.
 */
package app.room2

import io.livekit.android.room.a_2
import io.livekit.android.room.f_2

class RoomCoroutineRunner(private val room: f_2, private val sessionConfig: a_2) {
    suspend fun connect() {
        startSession(room, sessionConfig)
    }

    /**
     * Reuses the same pair given to connect.
     */
    suspend fun reconnect() {
        restartSession(room, sessionConfig)
    }
}
