package app.duet.monitor

import com.fenmevik.karaoke.ui.screen.room.gartalin.monitor.RoomGartaLinV2MonitorCredential

/** Issues the LiveKit credential of the duet monitor room for one queued song of a room. */
interface MonitorCredentialProvider {
    suspend fun fetchMonitorCredential(roomId: Int, queueSongId: String): RoomGartaLinV2MonitorCredential
}
