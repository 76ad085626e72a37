/*
 * Lists saved accounts in the switcher sheet, one bound row per SavedAccount, with rows diffed by
 * a shared callback. Each bind marks whether the row is the account whose id equals currentUserId.
 * It builds a subtitle from the account's e-mail and login provider, and shows either the active
 * icon or the forget button. Row taps go back through AccountClickAction to the onSelect and
 * onForget callbacks given at construction.
 */
package account;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.SavedAccount;

import kotlin.text.StringsKt;

import app.databinding.AccountBinding;
import app.binding.view.ViewBindings;
import app.enums.LoginProvider;
import app.profile.actions.ItemDiffCallback;
import app.viewmodel.BindingListAdapter;
import app.draft.DraftItemClickHandler;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;

public final class AccountSwitcherAdapter extends BindingListAdapter {
   public static final ItemDiffCallback DIFF_CALLBACK;
   /**
    * Set by the owning sheet before each list submission. A value of 0 from
    * AccountSwitcherViewModel means nobody is signed in.
    */
   public int currentUserId;
   public final Function1 onForget;
   public final Function1 onSelect;

   static {
      new Companion(null);
      DIFF_CALLBACK = new ItemDiffCallback(5);
   }

   public AccountSwitcherAdapter() {
      // Mask 3 sets both bits, so each callback is replaced by its DraftItemClickHandler default.
      this(null, null, 3, null);
   }

   public AccountSwitcherAdapter(Function1 onSelect, Function1 onForget) {
      super(DIFF_CALLBACK);
      Intrinsics.checkNotNullParameter(onSelect, "onSelect");
      Intrinsics.checkNotNullParameter(onForget, "onForget");
      this.onSelect = onSelect;
      this.onForget = onForget;
   }

   public AccountSwitcherAdapter(Function1 onSelect, Function1 onForget, int mask, DefaultConstructorMarker marker) {
      // Bit 1 replaces onSelect with DraftItemClickHandler(1) and bit 2 replaces onForget with
      // DraftItemClickHandler(2). Arguments whose bit is clear are used as given.
      this((mask & 1) != 0 ? new DraftItemClickHandler(1) : onSelect, (mask & 2) != 0 ? new DraftItemClickHandler(2) : onForget);
   }

   @Override
   public final int getItemLayoutId() {
      return R.layout.item_account_switcher;
   }

   @Override
   public final void onBindItem(ViewDataBinding dataBinding, Object item) {
      AccountBinding binding = (AccountBinding)dataBinding;
      SavedAccount account = (SavedAccount)item;
      Intrinsics.checkNotNullParameter(binding, "binding");
      View forgetButton = binding.badgeView;
      TextView subtitleView = binding.levelView;
      boolean isCurrent;
      if (account.getUserId() == this.currentUserId) {
         isCurrent = true;
      } else {
         isCurrent = false;
      }

      Context context = binding.getRoot().getContext();
      Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
      LoginProvider.Companion companion = LoginProvider.Companion;
      int loginMethod = account.getLoginMethod();
      companion.getClass();
      // A linear search finds the provider whose type equals the stored login method. If none
      // matches, provider stays null and no provider label is shown.
      LoginProvider[] providers = LoginProvider.values();
      int count = providers.length;
      int index = 0;

      LoginProvider provider;
      while(true) {
         if (index >= count) {
            provider = null;
            break;
         }

         provider = providers[index];
         if (provider.getType() == loginMethod) {
            break;
         }

         ++index;
      }

      String providerName;
      if (provider == null) {
         providerName = null;
      } else {
         // The switch map gives 1 for Facebook and 2 for Google. Any other provider maps to 0 and
         // reaches the default branch, which throws.
         switch(LoginMethodSwitchMap.$SwitchMap$app$enums$LoginProvider[provider.ordinal()]) {
            case 1:
               providerName = context.getString(R.string.txt_provider_facebook);
               break;
            case 2:
               providerName = context.getString(R.string.txt_provider_google);
               break;
            default:
               throw new NoWhenBranchMatchedException();
         }
      }

      String email = account.getEmail();
      // A blank e-mail counts as missing, so a row with "  " behaves like one with no e-mail.
      if (email == null || StringsKt.isBlank(email)) {
         email = null;
      }

      String subtitle = null;
      // There are four subtitle cases. With both an e-mail and a provider, both fill
      // txt_account_subtitle. With a provider alone, the linked label is used. With an e-mail
      // alone, the raw e-mail is shown. With neither, the subtitle stays null.
      if (email != null && providerName != null) {
         subtitle = context.getString(R.string.txt_account_subtitle, email, providerName);
      } else if (email == null) {
         if (providerName != null) {
            // without an e-mail the subtitle names the linked provider instead
            int linkedMethod = account.getLoginMethod();
            LoginProvider[] linkedProviders = LoginProvider.values();
            int linkedCount = linkedProviders.length;
            int linkedIndex = 0;

            LoginProvider linkedProvider;
            while(true) {
               if (linkedIndex >= linkedCount) {
                  linkedProvider = null;
                  break;
               }

               linkedProvider = linkedProviders[linkedIndex];
               if (linkedProvider.getType() == linkedMethod) {
                  break;
               }

               ++linkedIndex;
            }

            if (linkedProvider != null) {
               switch(LoginMethodSwitchMap.$SwitchMap$app$enums$LoginProvider[linkedProvider.ordinal()]) {
                  case 1:
                     subtitle = context.getString(R.string.txt_linked_facebook);
                     break;
                  case 2:
                     subtitle = context.getString(R.string.txt_linked_google);
                     break;
                  default:
                     throw new NoWhenBranchMatchedException();
               }
            }
         }
      } else {
         // Reached only when an e-mail exists but no provider matched.
         subtitle = email;
      }

      subtitleView.setText(subtitle == null ? "" : subtitle);
      // A null subtitle leaves empty text and hides the view (GONE, 8), so the row does not keep a
      // blank line.
      subtitleView.setVisibility(subtitle != null ? 0 : 8);
      View activeIcon = binding.arrowView;
      Intrinsics.checkNotNullExpressionValue(activeIcon, "iconActive");
      // The active icon and the forget button are exclusive: the current account cannot be
      // forgotten from its own row.
      activeIcon.setVisibility(isCurrent ? 0 : 8);
      Intrinsics.checkNotNullExpressionValue(forgetButton, "btnForget");
      forgetButton.setVisibility(!isCurrent ? 0 : 8);
      // The forget label is looked up by id and copies the button's visibility so the two appear
      // together.
      binding.getRoot().findViewById(R.id.lblForgetAccount).setVisibility(forgetButton.getVisibility());
      LinearLayout rootView = binding.rootLayout;
      Intrinsics.checkNotNullExpressionValue(rootView, "rootView");
      // Kind 0 sends a row tap to onSelect and kind 1 sends a forget-button tap to onForget.
      ViewBindings.setOnClickAction(rootView, new AccountClickAction(this, account, 0));
      ViewBindings.setOnClickAction(forgetButton, new AccountClickAction(this, account, 1));
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
      }
   }
}
