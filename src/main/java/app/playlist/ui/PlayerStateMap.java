/*
 * Builds, at class load, an int array indexed by PlaybackState ordinal that holds the case numbers
 * 1 to 6 for six states, so code can switch on a state through plain int cases.
 */
package app.playlist.ui;

import com.devbrackets.android.playlistcore.data.PlaybackState;

// Ordinal lookup table used when switching on the playback state.
public abstract class PlayerStateMap {
    public static final int[] $SwitchMap$n9$c_2;

    static {
        int[] states = new int[PlaybackState.values().length];
        // Each store has its own try, so a constant absent at run time leaves only that slot at 0
        // instead of failing class initialisation; states not listed here also keep 0.
        try {
            states[PlaybackState.STOPPED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            states[PlaybackState.RETRIEVING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            states[PlaybackState.PREPARING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            states[PlaybackState.SEEKING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            states[PlaybackState.PLAYING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            states[PlaybackState.PAUSED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$n9$c_2 = states;
    }
}
