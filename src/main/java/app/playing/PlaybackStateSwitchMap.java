/*
 * Builds a table from each PlaybackState ordinal to a case number from 1 to 6 so that a switch can
 * branch on those numbers. A constant that is absent at run time leaves its slot at 0.
 */
package app.playing;

import com.devbrackets.android.playlistcore.data.PlaybackState;

// Maps PlayerState ordinals to the case numbers of a switch over the state.
public abstract class PlaybackStateSwitchMap {
    public static final int[] $SwitchMap$app$player$PlayerState;

    static {
        // The array is sized by the enum's constant count at run time, so every ordinal indexes
        // inside it.
        int[] ordinals = new int[PlaybackState.values().length];
        try {
            ordinals[PlaybackState.STOPPED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PlaybackState.RETRIEVING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PlaybackState.PREPARING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PlaybackState.SEEKING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PlaybackState.PLAYING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PlaybackState.PAUSED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$player$PlayerState = ordinals;
    }
}
