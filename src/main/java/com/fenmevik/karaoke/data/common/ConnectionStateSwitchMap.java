/*
 * Builds a table, indexed by SubscriptionState ordinal, that maps IDLE through FAILED to the case
 * numbers 1 to 6 used by switch statements. Each entry is set in its own try, so a constant that
 * is absent at run time is skipped. Its slot then stays 0, which matches no case.
 */
package com.fenmevik.karaoke.data.common;

// Ordinal lookup table for switches over ConnectionState.
public abstract class ConnectionStateSwitchMap {
    public static final int[] $SwitchMap$com$fenmevik$karaoke$data$common$ConnectionState;

    static {
        int[] ordinals = new int[SubscriptionState.values().length];
        try {
            ordinals[SubscriptionState.IDLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SubscriptionState.SUBSCRIBING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SubscriptionState.READY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SubscriptionState.STALE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SubscriptionState.RECOVERING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SubscriptionState.FAILED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fenmevik$karaoke$data$common$ConnectionState = ordinals;
    }
}
