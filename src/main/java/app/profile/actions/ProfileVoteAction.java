package app.profile.actions;

import com.fenmevik.karaoke.ui.screen.profile.ProfileInfoItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The profile info item's vote panel click (kind 0). The first commit gives this merged lambda no body, and no screen,
 * endpoint or string in the tree says what voting opens, so the click does nothing.
 */
public final class ProfileVoteAction implements Function0 {
    public final ProfileInfoItem host;
    public final int kind;

    public ProfileVoteAction(ProfileInfoItem host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
