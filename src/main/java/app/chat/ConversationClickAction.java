/*
 * A click action that passes a conversation row's bound Conversation to the ConversationItem's
 * itemClickListener and does nothing when no conversation is bound. Both mode branches run the
 * same code, so the mode value does not change the outcome, and each returns Unit.
 */
package app.chat;

import com.fenmevik.karaoke.data.model.Conversation;

import app.databinding.ConversationItemBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConversationClickAction implements Function0 {
   public final int mode;
   public final ConversationItemBinding source;
   public final ConversationItem listener;

   public ConversationClickAction(ConversationItemBinding source, ConversationItem listener, int mode) {
      this.mode = mode;
      this.source = source;
      this.listener = listener;
   }

   @Override
   public final Object invoke() {
      switch (this.mode) {
         case 0: {
            // The conversation is read from the binding at click time, so a row rebound to another
            // conversation reports the new one.
            Conversation conversation = this.source.conversation;
            if (conversation != null) {
               this.listener.itemClickListener.invoke(conversation);
            }

            return Unit.INSTANCE;
         }
         default: {
            Conversation conversation = this.source.conversation;
            if (conversation != null) {
               this.listener.itemClickListener.invoke(conversation);
            }

            return Unit.INSTANCE;
         }
      }
   }
}
