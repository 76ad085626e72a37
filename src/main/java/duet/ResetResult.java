package duet;

import app.gartalin.DuetResult;

/**
 * Result of an empty server event: all queued snapshots and mismatch counts were dropped.
 */
public final class ResetResult extends DuetResult {
    public static final ResetResult instance = new ResetResult();

    private ResetResult() {
        super(null);
    }

    @Override
    public String toString() {
        return "Reset";
    }
}
