package app.gartalin;

import hv.DefaultConstructorMarker;

public final class NoDirective extends RoomPlaybackEvent {

    /**
     * Shared "no directive" value. DuetController compares directives against this instance to
     * detect idle.
     */
    public static final NoDirective IDLE = new NoDirective(null);

    public NoDirective(DefaultConstructorMarker defaultConstructorMarker) {
        super(defaultConstructorMarker);
    }
}
