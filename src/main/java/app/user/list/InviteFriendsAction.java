/*
 * A single Function0 whose behaviour depends on kind, so the invite-friends screen can hand out
 * several no-argument callbacks from one class. Kind 0 returns the host activity. Kind 1 builds
 * the list adapter, wired to a CallbackDispatcher on the fragment. Kind 2 switches the screen into
 * search mode. Any other kind confirms the selection held in the fragment's selectedUsers.
 */
package app.user.list;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import app.dispatch4.CallbackDispatcher;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.screen.user.UserInviteFragment;

import app.binding.view.AppUtilsKt;

import app.databinding.SearchListBindingBase;

import kotlin.Unit;

public final class InviteFriendsAction implements kotlin.jvm.functions.Function0 {
   public final int kind;
   public final UserInviteFragment fragment;

   public InviteFriendsAction(UserInviteFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      UserInviteFragment fragment = this.fragment;
      switch(this.kind) {
      case 0:
         return fragment.requireActivity();
      case 1:
         return new InviteFriendsAdapter(new CallbackDispatcher(fragment, 9));
      case 2: {
         ((SearchListBindingBase)fragment.getBinding()).searchInput.setVisibility(0);
         ((SearchListBindingBase)fragment.getBinding()).searchInput.requestFocus();
         EditText searchInput = ((SearchListBindingBase)fragment.getBinding()).searchInput;
         AppUtilsKt.showKeyboard(searchInput);
         RelativeLayout searchLayout = ((SearchListBindingBase)fragment.getBinding()).contentContainer;
         AppUtilsKt.makeGone(searchLayout);
         return unit;
      }
      default:
         // An empty selection is rejected with a toast. Otherwise the listener, if set, receives
         // the fragment's own list object, and the screen is closed through back navigation.
         if (fragment.selectedUsers.size() > 0) {
            FriendSelectionListener listener = fragment.listener;
            if (listener != null) {
               listener.onFriendsSelected(fragment.selectedUsers);
            }

            ComponentActivity activity = fragment.getActivity();
            if (activity != null) {
               activity.onBackPressed();
            }
         } else {
            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.message_require_choose_friends), Toast.LENGTH_SHORT).show();
         }

         return unit;
      }
   }
}
