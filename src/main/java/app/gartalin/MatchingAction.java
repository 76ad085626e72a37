/*
 * A client command with no data; render offers it as the primary action on the matching screen.
 */
package app.gartalin;

public final class MatchingAction extends ClientCommand {
    public static final MatchingAction MatchingAction = new MatchingAction(null);

    public MatchingAction(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        super(marker);
    }
}
