/*
 * Guards a prepare, seek and finalize flow by pairing a sequence number with the FlowState held in
 * a StateTransitionLogger. nextSequence starts a prepare pass and hands back its number. Callers
 * later pass that number to isCurrent, or rely on canProceed, to drop work from a superseded pass.
 * isBlocked and canProceed read the same shared state and log through the same logger, with the
 * prefix in brackets.
 */
package app.sing;

public final class FlowGate {
    public final kotlin.jvm.functions.Function1 logger;
    public final String logPrefix;
    /**
     * Last number handed out by nextSequence. It is zero until the first call, and canProceed
     * skips the staleness check while it is zero.
     */
    public int sequence;
    public final StateTransitionLogger state;

    public FlowGate(String logPrefix, kotlin.jvm.functions.Function1 logger) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(logPrefix, "logPrefix");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(logger, "logger");
        this.logPrefix = logPrefix;
        this.logger = logger;
        this.state = new StateTransitionLogger(logPrefix, logger);
    }

    /**
     * Bumps the logger's transitionCount and moves the state to PREPARING. The count read back
     * afterwards is stored in this.sequence and also returned, so a caller holding an older number
     * then fails isCurrent.
     */
    public final int nextSequence() {
        StateTransitionLogger stateTransitionLogger = this.state;
        int i = stateTransitionLogger.transitionCount + 1;
        stateTransitionLogger.transitionCount = i;
        FlowState state = FlowState.PREPARING;
        stateTransitionLogger.transitionTo(state);
        int active = stateTransitionLogger.transitionCount;
        this.sequence = active;
        return active;
    }

    /**
     * FINALIZING always refuses, with a log line. In PREPARING, once nextSequence has run, the
     * answer is whether this.sequence still matches the active count. Every other state allows the
     * action without logging.
     */
    public final boolean canProceed(String reason) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reason, "reason");
        StateTransitionLogger stateTransitionLogger = this.state;
        if (stateTransitionLogger.state == FlowState.FINALIZING) {
            StringBuilder sb = new StringBuilder("[");
            appendAll(
                    sb,
                    this.logPrefix,
                    "][Flow] blocked:",
                    reason,
                    " state=");
            StateTransitionLogger.Companion companion = StateTransitionLogger.Companion;
            FlowState state = stateTransitionLogger.state;
            companion.getClass();
            String message = sb.append(StateTransitionLogger.Companion.stateName(state)).toString();
            this.logger.invoke(message);
            return false;
        }
        if (stateTransitionLogger.state == FlowState.PREPARING) {
            int i = this.sequence;
            if (i != 0) {
                return isCurrent(i, reason);
            }
        }
        return true;
    }

    /**
     * Unlike canProceed, this also stops work during PREPARING and SEEK_PREROLLING and never
     * consults the sequence number. A true result is always logged with the reason and the state
     * name.
     */
    public final boolean isBlocked(String reason) {
        StateTransitionLogger stateTransitionLogger = this.state;
        FlowState current = stateTransitionLogger.state;
        // Preparing, seek pre-rolling and finalizing all block new flow actions
        boolean blocking = current == FlowState.PREPARING
                || current == FlowState.SEEK_PREROLLING
                || current == FlowState.FINALIZING;
        if (blocking) {
            StringBuilder sb = new StringBuilder("[");
            appendAll(sb, this.logPrefix,
                    "][Flow] blocked:", reason, " state=");
            StateTransitionLogger.Companion companion = StateTransitionLogger.Companion;
            FlowState state = stateTransitionLogger.state;
            companion.getClass();
            String message = sb.append(StateTransitionLogger.Companion.stateName(state)).toString();
            this.logger.invoke(message);
        }
        return blocking;
    }

    /**
     * Compares the caller's number with the live transitionCount, so any later nextSequence makes
     * older numbers stale. For example, holding 3 while the count is 4 logs
     * "stale_prepare:<reason> sequence=3 active=4" after the prefix and returns false.
     */
    public final boolean isCurrent(int sequence, String reason) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reason, "reason");
        StateTransitionLogger stateTransitionLogger = this.state;
        boolean matches = sequence == stateTransitionLogger.transitionCount;
        if (!matches) {
            StringBuilder sb = new StringBuilder("[");
            appendAll(
                    sb,
                    this.logPrefix,
                    "][Flow] stale_prepare:",
                    reason,
                    " sequence=");
            String message = sb.append(sequence).append(" active=").
                    append(stateTransitionLogger.transitionCount).toString();
            this.logger.invoke(message);
        }
        return matches;
    }

    /** Appends the four parts in order: the message head every log line above starts with. */
    private static void appendAll(StringBuilder sb, String first, String second, String third, String fourth) {
        sb.append(first).append(second).append(third).append(fourth);
    }
}
