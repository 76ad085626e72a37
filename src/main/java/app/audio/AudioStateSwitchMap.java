/*
 * Lookup tables that turn an AudioSwitcher.State into a small case number for switch statements.
 * Each array is indexed by the state's ordinal and sized to the number of states, so any state not
 * assigned stays 0, which falls to the default branch. Each of the four arrays numbers the states
 * in its own order to match a different switch.
 */
package app.audio;

// Case indices for switches over AudioSwitcher.State.
public abstract class AudioStateSwitchMap {
    public static final int[] $SwitchMap$app$audio$AudioSwitcher$State = new int[AudioSwitcher.State.values().length];
    public static final int[] $SwitchMap$app$audio$AudioSwitcher$State$;
    public static final int[] $SwitchMap$app$audio$AudioSwitcher$State$$;
    public static final int[] $SwitchMap$app$audio$AudioSwitcher$State$$$;

    static {
        AudioSwitcher.State stopped = AudioSwitcher.State.STOPPED;
        // The first table marks only STOPPED, as case 1; ACTIVATED and STARTED map to 0.
        $SwitchMap$app$audio$AudioSwitcher$State[stopped.ordinal()] = 1;
        $SwitchMap$app$audio$AudioSwitcher$State$ = new int[AudioSwitcher.State.values().length];
        AudioSwitcher.State activated = AudioSwitcher.State.ACTIVATED;
        // Second table: ACTIVATED 1, STARTED 2, STOPPED 3.
        $SwitchMap$app$audio$AudioSwitcher$State$[activated.ordinal()] = 1;
        AudioSwitcher.State started = AudioSwitcher.State.STARTED;
        $SwitchMap$app$audio$AudioSwitcher$State$[started.ordinal()] = 2;
        $SwitchMap$app$audio$AudioSwitcher$State$[stopped.ordinal()] = 3;
        $SwitchMap$app$audio$AudioSwitcher$State$$ = new int[AudioSwitcher.State.values().length];
        // Third table puts STARTED first: STARTED 1, ACTIVATED 2, STOPPED 3.
        $SwitchMap$app$audio$AudioSwitcher$State$$[started.ordinal()] = 1;
        $SwitchMap$app$audio$AudioSwitcher$State$$[activated.ordinal()] = 2;
        $SwitchMap$app$audio$AudioSwitcher$State$$[stopped.ordinal()] = 3;
        $SwitchMap$app$audio$AudioSwitcher$State$$$ = new int[AudioSwitcher.State.values().length];
        // Fourth table repeats the second table's order.
        $SwitchMap$app$audio$AudioSwitcher$State$$$[activated.ordinal()] = 1;
        $SwitchMap$app$audio$AudioSwitcher$State$$$[started.ordinal()] = 2;
        $SwitchMap$app$audio$AudioSwitcher$State$$$[stopped.ordinal()] = 3;
    }
}
