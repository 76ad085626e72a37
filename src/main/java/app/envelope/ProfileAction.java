/*
 * Zero-argument callback for LixiOpenDialogFragment whose mode selects the action. Modes 0 to 2
 * dismiss the dialog, allowing state loss. Mode 3 follows the lixi's sender, showing a login form
 * first when there is no current user. Any other mode runs the fragment's lixiListener if one is
 * set. The fragment's isClaimInFlight flag keeps the follow request from starting twice.
 */
package app.envelope;

import com.fenmevik.karaoke.data.model.Lixi;
import com.fenmevik.karaoke.data.model.User;

import app.chat.ActionDispatcher;
import app.chat.DispatchAction;
import app.dispatch7.LambdaDispatch;
import app.enums.FollowAction;
import app.login.LoginFragment;
import app.profile.actions.RecordingViewModel;

import kotlin.jvm.functions.Function0;

import app.session.SessionManager;

import kotlin.Unit;

public final class ProfileAction implements Function0 {
    public final int mode;
    public final LixiOpenDialogFragment owner;

    public ProfileAction(LixiOpenDialogFragment lixiOpenDialogFragment, int i) {
        mode = i;
        owner = lixiOpenDialogFragment;
    }

    @Override
    public final Object invoke() {
        int i = mode;
        Unit onRequestShowAnimation = Unit.INSTANCE;
        LixiOpenDialogFragment owner = this.owner;
        switch (i) {
            case 0:
                LixiOpenDialogFragment.Companion companion = LixiOpenDialogFragment.Companion;
                // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the
                // host's state has been saved.
                owner.dismissAllowingStateLoss();
                break;
            case 1:
                LixiOpenDialogFragment.Companion companion2 = LixiOpenDialogFragment.Companion;
                owner.dismissAllowingStateLoss();
                break;
            case 2:
                LixiOpenDialogFragment.Companion companion3 = LixiOpenDialogFragment.Companion;
                owner.dismissAllowingStateLoss();
                break;
            case 3:
                Lixi lixi = owner.lixi;
                User sender = lixi != null ? lixi.getSender() : null;
                // Continues only when the lixi has a sender, the follow button should show for
                // that sender, and no follow request is already running.
                if (sender != null && LixiOpenDialogFragment.shouldShowFollowButton(sender) && !owner.isClaimInFlight) {
                    if (SessionManager.getCurrentUser() == null) {
                        // An existing LoginForm child stops a second login form from being shown.
                        if (owner.getChildFragmentManager().findFragmentByTag("LoginForm") == null) {
                            LoginFragment.Companion.getClass();
                            LoginFragment.Companion.newInstance(-1).show(owner.getChildFragmentManager(), "LoginForm");
                            break;
                        }
                    } else {
                        // The flag is set and the button refreshed before the request starts, so
                        // while the flag stays set, a second tap fails the check above.
                        owner.isClaimInFlight = true;
                        owner.updateFollowButton(sender);
                        ((RecordingViewModel) ((kotlin.Lazy) owner.walletViewModel).getValue()).selectRecording(sender.getId(), FollowAction.FOLLOWING.getStatus(), new LambdaDispatch(owner, 12, sender), new ActionDispatcher(owner, 13, sender));
                    }
                }
                break;
            default:
                // A null lixiListener makes this mode a no-op.
                DispatchAction dispatchAction = owner.lixiListener;
                if (dispatchAction != null) {
                    dispatchAction.invoke();
                    break;
                }
                break;
        }
        return onRequestShowAnimation;
    }
}
