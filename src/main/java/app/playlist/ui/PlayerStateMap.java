package app.playlist.ui;

// Ordinal lookup table used when switching on the playback state.
public abstract class PlayerStateMap {
    /**
     * Indexed by ordinal, with values 1 to 6 in the listed order. A constant missing at runtime is
     * skipped by its catch, and its slot stays 0, which matches no case.
     */
    public static final int[] $SwitchMap$n9$c_2;

    static {
        int[] states = new int[n9.c_2.values().length];
        try {
            states[n9.c_2.STOPPED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            states[n9.c_2.RETRIEVING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            states[n9.c_2.PREPARING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            states[n9.c_2.SEEKING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            states[n9.c_2.PLAYING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            states[n9.c_2.PAUSED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$n9$c_2 = states;
    }
}
