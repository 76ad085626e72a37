/*
 * Function0 actions for InviteFriendsFragment. Kind 0 builds the RoomInviteAdapter, whose item
 * callback is a CallbackDispatcher of kind 28 bound to the fragment. Any other kind reveals the
 * search field: editTextSearch is made visible, focused and faded in, and layoutSearch is hidden.
 */
package app.room.ui;

import android.widget.EditText;
import android.widget.RelativeLayout;

import app.dispatch7.RoomInviteAdapter;
import app.databinding.SearchBinding4;
import app.chat.ActionDispatcher;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import app.binding.view.AppUtilsKt;

// Actions of the invite friends screen, picked by kind: adapter creation or opening the search field.
public final class SearchOpenHandler implements Function0 {
    public final int kind;
    public final InviteFriendsFragment owner;

    public SearchOpenHandler(InviteFriendsFragment inviteFriendsFragment, int i) {
        this.kind = i;
        this.owner = inviteFriendsFragment;
    }

    @Override
    public final Object invoke() {
        InviteFriendsFragment inviteFriendsFragment = this.owner;
        switch (this.kind) {
            case 0:
                InviteFriendsFragment.Companion companion = InviteFriendsFragment.Companion;
                return new RoomInviteAdapter(new app.dispatch4.CallbackDispatcher(inviteFriendsFragment, 28));
            default:
                InviteFriendsFragment.Companion companion2 = InviteFriendsFragment.Companion;
                ((SearchBinding4) inviteFriendsFragment.getBinding()).editTextSearch.setVisibility(0);
                ((SearchBinding4) inviteFriendsFragment.getBinding()).editTextSearch.requestFocus();
                EditText editTextSearch = ((SearchBinding4) inviteFriendsFragment.getBinding()).editTextSearch;
                Intrinsics.checkNotNullExpressionValue(editTextSearch, "editTextSearch");
                AppUtilsKt.fadeIn(editTextSearch);
                RelativeLayout layoutSearch = ((SearchBinding4) inviteFriendsFragment.getBinding()).layoutSearch;
                Intrinsics.checkNotNullExpressionValue(layoutSearch, "layoutSearch");
                // Hiding layoutSearch after the field appears swaps the two views.
                AppUtilsKt.makeGoneSafely(layoutSearch);
                return Unit.INSTANCE;
        }
    }
}
