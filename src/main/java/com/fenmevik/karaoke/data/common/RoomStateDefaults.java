/*
 * Shares a static lock object and a replaceable foreground screen state.
 */
package com.fenmevik.karaoke.data.common;

public abstract class RoomStateDefaults {
    public static final Object lock = new Object();
    public static ForegroundScreenState foregroundState = new ForegroundScreenState(false, false, 0, 7, null);
}
