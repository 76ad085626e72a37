/*
 * Drives the manage button on a member's profile sheet. Each instance is a one-argument callback
 * bound to a fragment and a kind chosen at construction, and invoke receives a RoomMember. Kind 0
 * decides whether the button is visible from the viewer's room role, the session user and the
 * member's own role. Any other kind wires the button's click to a LambdaDispatch that carries the
 * same member. Both paths return Unit.
 */
package app.room.ui;

import android.widget.LinearLayout;

import com.fenmevik.karaoke.data.model.RoomMember;
import com.fenmevik.karaoke.data.model.User;

import app.binding.view.AppUtilsKt;
import app.binding.view.ViewBindings;
import app.databinding.ProfileDetailBinding;
import app.dispatch7.LambdaDispatch;
import app.enums.RoomRole;
import app.session.SessionManager;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class MemberMenuAction implements Function1 {
    /**
     * Selects the branch in invoke: 0 sets visibility, and every other value binds the click
     * handler.
     */
    public final int kind;
    public final RoomUserDetailFragment owner;

    public MemberMenuAction(RoomUserDetailFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind1 = kind;
        Unit unit = Unit.INSTANCE;
        RoomUserDetailFragment owner = this.owner;
        RoomMember member = (RoomMember) obj;
        switch (kind1) {
            case 0:
                {
                    // Owners and admins may manage anyone but themselves and the owner
                    int role = owner.role;
                    RoomRole ownerRole = RoomRole.OWNER;
                    if (role == ownerRole.getRole() || owner.role == RoomRole.ADMIN.getRole()) {
                        User user = SessionManager.getCurrentUser();
                        // owner.userId is the profile being shown, so an admin viewing their own
                        // profile gets no button, while a missing session user passes this test.
                        // Example: viewer ADMIN, session user 3, profile 7 and member role MEMBER
                        // make the button visible. The same inputs with profile 3 hide it.
                        if ((user == null || user.getId() != owner.userId) && member.getRole() != ownerRole.getRole()) {
                            LinearLayout btnManager = ((ProfileDetailBinding) owner.getBinding()).btnManager;
                            Intrinsics.checkNotNullExpressionValue(btnManager, "btnManager");
                            AppUtilsKt.makeVisible(btnManager);
                            return unit;
                        }
                    }
                    // Reached whenever a check above fails, so every failing case hides the button
                    // explicitly instead of keeping its previous visibility.
                    LinearLayout btnManager = ((ProfileDetailBinding) owner.getBinding()).btnManager;
                    Intrinsics.checkNotNullExpressionValue(btnManager, "btnManager");
                    AppUtilsKt.makeInvisible(btnManager);
                    return unit;
                }
            default:
                {
                    RoomUserDetailFragment.Companion companion = RoomUserDetailFragment.Companion;
                    LinearLayout btnManager = ((ProfileDetailBinding) owner.getBinding()).btnManager;
                    Intrinsics.checkNotNullExpressionValue(btnManager, "btnManager");
                    ViewBindings.setOnClickAction(btnManager, new LambdaDispatch(owner, 21, member));
                    return unit;
                }
        }
    }
}
