/*
 * Pushes RTMP stats and buffered stream data out; flushStream returns null and writes nothing when
 * the snapshot has no connection.
 */
package app.melvitia

import com.pedro.rtmp.rtmp.StatsSnapshot

internal object MelviTiaFlusher {
    suspend fun flushStats(snapshot: StatsSnapshot) {
        StatsSnapshot.sendStats(snapshot, true)
    }

    suspend fun flushStream(snapshot: StatsSnapshot): Unit? {
        val connection = snapshot.connection ?: return null
        snapshot.writer.flush(connection)
        return Unit
    }
}
