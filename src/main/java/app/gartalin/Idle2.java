/*
 * The idle playback state with no data; detach resets the session to its shared Idle instance.
 */
package app.gartalin;

public final class Idle2 extends PlaybackState {
    public static final Idle2 Idle = new Idle2(null);

    public Idle2(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        super(marker);
    }
}
