package app.sing

/**
 * Guards starting a take: a start may begin unless one is recording or finalizing, and a start
 * still PREPARING may be retried up to [MAX_ATTEMPTS] times. Work started under a token from
 * [token] is stale once [State.generation] moves on.
 */
class RecordingStartGuard(private val tag: String, private val log: (String) -> Unit) {
    class State {
        var current: FlowState = FlowState.IDLE
        var generation = 0

        fun update(state: FlowState) {
            current = state
        }
    }

    val state = State()
    var attempt = 0

    fun token(): Int = state.generation

    /** True while [token] is still the current generation; a stale token is logged with [reason]. */
    fun isCurrent(token: Int, reason: String): Boolean {
        val current = token == state.generation
        if (!current) {
            log("[$tag][start] stale reason=$reason token=$token generation=${state.generation}")
        }
        return current
    }

    /**
     * True while a start is preparing, a seek is pre-rolling or the take is finalizing: new flow
     * actions wait then. Only a blocked call is logged with [reason].
     */
    fun isBlocked(reason: String): Boolean {
        val current = state.current
        val blocked = current == FlowState.PREPARING || current == FlowState.SEEK_PREROLLING || current == FlowState.FINALIZING
        if (blocked) {
            log("[$tag][Flow] blocked:$reason state=$current")
        }
        return blocked
    }

    fun tryBegin(reason: String): Boolean {
        val current = state.current
        if (current == FlowState.RECORDING || current == FlowState.FINALIZING || (current == FlowState.PREPARING && attempt >= MAX_ATTEMPTS)) {
            log("[$tag][start] blocked reason=$reason state=$current attempt=$attempt")
            return false
        }
        attempt++
        state.update(FlowState.PREPARING)
        log("[$tag][start] begin reason=$reason attempt=$attempt generation=${state.generation}")
        return true
    }

    companion object {
        const val MAX_ATTEMPTS = 3
    }
}
