package app.chat;

import com.fenmevik.karaoke.data.model.ConversationMember;

import app.databinding.ConversationMemberBinding;

// Forwards a click on a member row to the adapter's listener.
public final class MemberClickHandler implements gv.a_2 {
   public final int variant;
   public final ConversationMemberBinding binding;
   public final UserGroupItem adapter;

   public MemberClickHandler(final ConversationMemberBinding binding, final UserGroupItem adapter, final int variant) {
      this.variant = variant;
      this.binding = binding;
      this.adapter = adapter;
   }

   @Override
   public final Object e() {
      // Both branches behave the same. One is attached to the binding root and one to rootView. A
      // row whose member is not bound yet ignores the click.
      switch(this.variant) {
      case 0: {
         final ConversationMember member = this.binding.mMember;
         if (member != null) {
            this.adapter.clickListener.a(member);
         }

         return ru.q0_2.a;
      }
      default: {
         final ConversationMember member = this.binding.mMember;
         if (member != null) {
            this.adapter.clickListener.a(member);
         }

         return ru.q0_2.a;
      }
      }
   }
}
