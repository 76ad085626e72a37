/*
 * Fills a table indexed by PendingStep ordinal with the branch numbers 1 to 3 that
 * DuetTextHolder.Companion.hasActiveDuet switches on.
 */
package com.fenmevik.karaoke.ui.screen.room.gartalin;

import app.gartalin.PendingStep;

// Ordinal lookup table used by switches over PendingStep.
public abstract class MediaStepSwitchMaps {
    public static final int[] $SwitchMap$oo$PendingStep;

    static {
        // The table is sized to the enum, so every ordinal is a valid index. A constant absent at
        // run time raises NoSuchFieldError, which is caught and leaves its slot at 0.
        int[] pendingStepMap = new int[PendingStep.values().length];
        try {
            pendingStepMap[PendingStep.MATCHING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            pendingStepMap[PendingStep.MEDIA_READINESS.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            pendingStepMap[PendingStep.PLAYBACK_START.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$oo$PendingStep = pendingStepMap;
    }
}
