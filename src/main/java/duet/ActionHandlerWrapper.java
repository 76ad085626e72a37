package duet;

import app.gartalin.DuetResult;

/**
 * Result of a snapshot for another room: it is ignored, and the queue and mismatch counts stay as
 * they were.
 */
public final class ActionHandlerWrapper extends DuetResult {
    public static final ActionHandlerWrapper instance = new ActionHandlerWrapper();

    private ActionHandlerWrapper() {
        super(null);
    }

    @Override
    public String toString() {
        return "IgnoredSnapshot";
    }
}
