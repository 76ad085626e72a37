/*
 * A playback state with no data; reportParticipantUnavailable resets the session to its shared
 * instance after a successful report.
 */
package app.gartalin;

public final class StopRequested extends PlaybackState {
    public static final StopRequested StopRequested = new StopRequested(null);

    public StopRequested(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        super(marker);
    }
}
