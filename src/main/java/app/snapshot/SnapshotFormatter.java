package app.snapshot;

import audio.EffectiveAudioState;

/**
 * Formats an audio state snapshot for the sync log: every field of the state, in constructor order
 * (the state's own toString).
 */
public final class SnapshotFormatter {
    private SnapshotFormatter() {
    }

    public static String format(EffectiveAudioState state) {
        return String.valueOf(state);
    }
}
