package app.sing

/**
 * One live token per [JobKind]: [begin] issues a new token and retires the previous one, so
 * callbacks of a superseded download or finalize see themselves as stale and do nothing.
 */
class JobTokenRegistry(private val tag: String, private val logger: (String) -> Unit) {
    private var counter = 0L
    private val active = HashMap<JobKind, Long>()

    @Synchronized
    fun begin(kind: JobKind, reason: String): Long {
        val token = ++counter
        active[kind] = token
        logger("[$tag][job] begin kind=$kind token=$token reason=$reason")
        return token
    }

    /** Makes [token] the live token of [kind] again, so work issued under it goes on. */
    @Synchronized
    fun begin(kind: JobKind, token: Long, reason: String): Long {
        active[kind] = token
        logger("[$tag][job] begin kind=$kind token=$token reason=$reason")
        return token
    }

    @Synchronized
    fun isActive(kind: JobKind, token: Long): Boolean = token != 0L && active[kind] == token

    fun isStale(kind: JobKind, token: Long): Boolean = !isActive(kind, token)

    /** Runs [action] only while [token] is still the live one of [kind]; a stale call is logged and dropped. */
    fun runIfActive(kind: JobKind, token: Long, reason: String, action: () -> Unit) {
        if (isActive(kind, token)) action() else logger("[$tag][job] stale kind=$kind token=$token reason=$reason")
    }

    /** Ends the job of [kind] if [token] is still its live token. */
    @Synchronized
    fun finish(kind: JobKind, token: Long, reason: String) {
        if (active[kind] != token) return
        active.remove(kind)
        logger("[$tag][job] finish kind=$kind token=$token reason=$reason")
    }

    fun complete(kind: JobKind, token: Long, reason: String) = finish(kind, token, reason)

    /** Ends the live job of [kind] as failed at [stage], so late callbacks of its token are stale. */
    @Synchronized
    fun markFailed(kind: JobKind, stage: String) {
        val token = active.remove(kind) ?: return
        logger("[$tag][job] failed kind=$kind token=$token stage=$stage")
    }

    @Synchronized
    fun cancel(kind: JobKind, reason: String) {
        val token = active.remove(kind) ?: return
        logger("[$tag][job] cancel kind=$kind token=$token reason=$reason")
    }
}
