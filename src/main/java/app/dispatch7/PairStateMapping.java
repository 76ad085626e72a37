package app.dispatch7;

import app.pairing.PairingEntry;

/**
 * Maps Status ordinals to switch case numbers 1 to 4. Unlisted constants stay 0 and fall to the
 * default branch.
 */
public abstract class PairStateMapping {
    public static final int[] $SwitchMap$app$pairing$PairingEntry$Status;

    static {
        int[] map = new int[PairingEntry.Status.values().length];
        // Each entry is guarded separately, so a missing constant leaves the others mapped.
        try {
            map[PairingEntry.Status.REVIEW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[PairingEntry.Status.PAIRED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[PairingEntry.Status.WAITING_APPROVAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[PairingEntry.Status.JOIN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$pairing$PairingEntry$Status = map;
    }
}
