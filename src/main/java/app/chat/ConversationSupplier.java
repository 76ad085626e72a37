/*
 * Supplies either the fragment's host activity (variant 0) or, for any other variant, a fresh
 * ProcessCompletion wrapping the media-tap callback for the same fragment.
 */
package app.chat;

import com.fenmevik.karaoke.ui.screen.conversation.ConversationMediaFragment;

public final class ConversationSupplier implements kotlin.jvm.functions.Function0 {
   public final int variant;
   public final ConversationMediaFragment fragment;

   public ConversationSupplier(final ConversationMediaFragment fragment, final int variant) {
      this.variant = variant;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      final int variant = this.variant;
      final androidx.fragment.app.Fragment owner = this.fragment;
      switch(variant) {
      case 0: {
         final ConversationMediaFragment.Companion companion = ConversationMediaFragment.Companion;
         // requireActivity throws IllegalStateException when the fragment is not attached.
         return owner.requireActivity();
      }
      default: {
         final ConversationMediaFragment.Companion companion = ConversationMediaFragment.Companion;
         // Each call builds a new wrapper around an ActionDispatcher2 in variant 0, the image and
         // video tap branch.
         return new ProcessCompletion(new ActionDispatcher2(owner, 0));
      }
      }
   }
}
