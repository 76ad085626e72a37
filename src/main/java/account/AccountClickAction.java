/*
 * Wraps one click on a saved-account row as a no-argument callback. Invoking it passes the row's
 * account to the adapter's select or forget handler, chosen by kind, and returns Unit.
 */
package account;

import com.fenmevik.karaoke.data.model.SavedAccount;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AccountClickAction implements Function0 {
   public final SavedAccount account;
   public final AccountSwitcherAdapter adapter;
   public final int kind;

   /**
    * The adapter binds a new instance for each row, so the account captured here is the one shown
    * on that row.
    */
   public AccountClickAction(AccountSwitcherAdapter adapter, SavedAccount account, int kind) {
      this.kind = kind;
      this.adapter = adapter;
      this.account = account;
   }

   @Override
   public final Object invoke() {
      // kind 0 selects the account, any other kind forgets it
      switch (this.kind) {
         case 0:
            this.adapter.onSelect.invoke(this.account);
            break;
         default:
            this.adapter.onForget.invoke(this.account);
      }

      return Unit.INSTANCE;
   }
}
