/*
 * Holds a non-null DuetText and offers a static check of whether a StageViewModel is in an active
 * duet, based on its local singer role and its pending countdown step.
 */
package com.fenmevik.karaoke.ui.screen.room.gartalin;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.gartalin.DuetText;
import app.gartalin.PendingStep;
import app.gartalin.StageViewModel;

import kotlin.NoWhenBranchMatchedException;

public final class DuetTextHolder {
    public static final Companion Companion = new Companion(null);
    public final DuetText text;

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }

        // A duet counts as active once a local singer role is set or while matching or media readiness is pending.
        public static boolean hasActiveDuet(StageViewModel stageViewModel) {
            if (stageViewModel.localSingerRole != null) {
                return true;
            }
            PendingStep countdownPurpose = stageViewModel.countdownPurpose;
            if (countdownPurpose == null) {
                return false;
            }
            // The branches come from MediaStepSwitchMaps: MATCHING is 1, MEDIA_READINESS 2 and
            // PLAYBACK_START 3. A countdown for PLAYBACK_START is therefore not active. A step
            // missing from that table reads 0 and throws NoWhenBranchMatchedException.
            int branch = MediaStepSwitchMaps.$SwitchMap$oo$PendingStep[countdownPurpose.ordinal()];
            if (branch == 1 || branch == 2) {
                return true;
            }
            if (branch == 3) {
                return false;
            }
            throw new NoWhenBranchMatchedException();
        }
    }

    public DuetTextHolder(DuetText duetText) {
        Intrinsics.checkNotNullParameter(duetText, "text");
        this.text = duetText;
    }
}
