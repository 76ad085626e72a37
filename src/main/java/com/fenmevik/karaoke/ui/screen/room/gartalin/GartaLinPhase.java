/*
 * Names three stages of a performance and derives display flags from them. LOCAL_PLAYBACK alone
 * hides status, hides participant names and uses the compact avatar and details. Both playback
 * stages show the singing animation. PREPARATION shows names without the animation.
 */
package com.fenmevik.karaoke.ui.screen.room.gartalin;

import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.enums.EnumEntries;

public enum GartaLinPhase {
    PREPARATION,
    LOCAL_PLAYBACK,
    AUDIENCE_PLAYBACK;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * Always the exact inverse of getShowsParticipantNames.
     */
    public final boolean getHidesStatus() {
        return this == LOCAL_PLAYBACK;
    }

    public final boolean getShowsParticipantNames() {
        return this != LOCAL_PLAYBACK;
    }

    public final boolean getShowsSingingAnimation() {
        return this == LOCAL_PLAYBACK || this == AUDIENCE_PLAYBACK;
    }

    public final boolean getUsesCompactAvatar() {
        return this == LOCAL_PLAYBACK;
    }

    public final boolean getUsesCompactParticipantDetails() {
        return this == LOCAL_PLAYBACK;
    }
}
