package app.playing;

import app.player.PlayerState;

// Maps PlayerState ordinals to the case numbers of a switch over the state.
public abstract class PlaybackStateSwitchMap {
    /**
     * Indexed by ordinal. A slot left at 0 means that state has no case here.
     */
    public static final int[] $SwitchMap$app$player$PlayerState;

    static {
        int[] ordinals = new int[PlayerState.values().length];
        // Each entry has its own try, so a PlayerState lacking one of these constants still fills
        // the rest.
        try {
            ordinals[PlayerState.STOPPED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PlayerState.RETRIEVING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PlayerState.PREPARING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PlayerState.SEEKING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PlayerState.PLAYING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PlayerState.PAUSED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$player$PlayerState = ordinals;
    }
}
