package app.gartalin;

/**
 * Shared instance, chosen by render as the owner's action while matching with no pending requests.
 */
public final class MatchingAction extends ClientCommand {
    public static final MatchingAction MatchingAction = new MatchingAction(null);

    public MatchingAction(hv.f_2 marker) {
        super(marker);
    }
}
