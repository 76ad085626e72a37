/*
 * Runs when a member row is clicked and passes the member currently bound to that row to the
 * adapter's click listener.
 */
package app.chat;

import com.fenmevik.karaoke.data.model.ConversationMember;

import app.databinding.ConversationMemberBinding;

// Forwards a click on a member row to the adapter's listener.
public final class MemberClickHandler implements kotlin.jvm.functions.Function0 {
   public final int variant;
   public final ConversationMemberBinding binding;
   public final UserGroupItem adapter;

   public MemberClickHandler(final ConversationMemberBinding binding, final UserGroupItem adapter, final int variant) {
      this.variant = variant;
      this.binding = binding;
      this.adapter = adapter;
   }

   @Override
   public final Object invoke() {
      // Both variants behave the same. The member is read at click time, so a recycled row reports
      // its current member, and a row with no member bound makes no call.
      switch(this.variant) {
      case 0: {
         final ConversationMember member = this.binding.mMember;
         if (member != null) {
            this.adapter.clickListener.invoke(member);
         }

         return kotlin.Unit.INSTANCE;
      }
      default: {
         final ConversationMember member = this.binding.mMember;
         if (member != null) {
            this.adapter.clickListener.invoke(member);
         }

         return kotlin.Unit.INSTANCE;
      }
      }
   }
}
