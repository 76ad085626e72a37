package callbacks;

import androidx.fragment.app.FragmentActivity;

import app.profile.actions.EditNameFragment;
import app.session.SessionManager;

import com.fenmevik.karaoke.data.model.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Result callback of a profile request, picked by kind. The app creates kind 1 only
 * (LambdaDispatch kind 27): the answer to a name change, called as (user, error) by
 * ProfileViewModel.updateFullName with the updated user on success, or a null user and the
 * failure's message.
 */
public final class DispatchLambda implements Function2<User, String, Unit> {
    public final Object first;
    public final int kind;
    public final Object second;

    public DispatchLambda(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public Unit invoke(User user, String error) {
        switch (this.kind) {
            case 1: {
                FragmentActivity activity = (FragmentActivity) this.first;
                EditNameFragment fragment = (EditNameFragment) this.second;
                if (user != null) {
                    // The new name is stored as the signed-in user, and the editor (added to the
                    // back stack under "fragment_edit_name") is closed.
                    SessionManager.saveUser(user);
                    if (!activity.isFinishing() && !activity.getSupportFragmentManager().isStateSaved()) {
                        activity.getSupportFragmentManager().popBackStack();
                    }
                } else {
                    // The save was disabled while the request ran: the error shows and the user
                    // can try again.
                    fragment.showError(error);
                    fragment.setSaveEnabled(true);
                }
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalArgumentException("DispatchLambda kind " + this.kind);
        }
    }
}
