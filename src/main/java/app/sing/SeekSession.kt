/*
 * begin hands out a fresh id and refuses while another seek is active. runSeek runs the work only
 * if that id is still active and then clears it. cancel drops the active id, so a pending runSeek
 * for it returns null. The mutex makes runSeek bodies run one at a time.
 */
package app.sing

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Allows one seek at a time. [runSeek] runs the seek work under a mutex and
 * ends the session when the work finishes or fails.
 */
class SeekSession(
    private val logPrefix: String,
    private val logger: (String) -> Unit
) {
    /**
     * Ids start at 1 and only increase, so 0 always means no active seek.
     */
    private var seekCounter = 0L
    private var activeSeekId = 0L

    @Synchronized
    fun begin(note: String): Long? {
        // Returns null while busy, so callers must handle a refused seek.
        if (activeSeekId != 0L) {
            logger("[$logPrefix][seek] busy active=$activeSeekId note=$note")
            return null
        }
        val id = ++seekCounter
        activeSeekId = id
        logger("[$logPrefix][seek] begin sid=$id note=$note")
        return id
    }

    @Synchronized
    fun cancel(note: String) {
        if (activeSeekId == 0L) return
        logger("[$logPrefix][seek] cancel sid=$activeSeekId note=$note")
        activeSeekId = 0L
    }

    @Synchronized
    fun complete(sid: Long, note: String) {
        // Mismatched ids are ignored, so a finished stale seek cannot clear a newer one.
        if (activeSeekId != sid) return
        logger("[$logPrefix][seek] complete sid=$sid note=$note")
        activeSeekId = 0L
    }

    @Synchronized
    fun isActive(sid: Long): Boolean {
        return sid != 0L && activeSeekId == sid
    }

    private val mutex = Mutex()

    suspend fun <T> runSeek(sid: Long, note: String, block: suspend () -> T): T? {
        return mutex.withLock {
            // A seek cancelled or replaced before acquiring the lock returns null. Its block never
            // runs.
            if (!isActive(sid)) {
                logger("[$logPrefix][seek] stale sid=$sid note=$note active=$activeSeekId")
                return null
            }
            try {
                block()
            } finally {
                complete(sid, note)
            }
        }
    }
}
