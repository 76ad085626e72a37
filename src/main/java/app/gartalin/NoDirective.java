/*
 * Directive that signals no playback; IDLE is the shared instance that DuetController compares
 * against and resets to.
 */
package app.gartalin;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NoDirective extends RoomPlaybackEvent {

    public static final NoDirective IDLE = new NoDirective(null);

    public NoDirective(DefaultConstructorMarker defaultConstructorMarker) {
        super(defaultConstructorMarker);
    }
}
