/*
 * Routes long presses from three list kinds through one listener class, with mode choosing how the
 * untyped source and listener fields are cast. Mode 0 passes a conversation row's bound
 * Conversation to the ConversationItem's long-click callback, mode 1 forwards a chat-kit message
 * and its position to the adapter's message long-click listener, and any other mode passes a room
 * card's Room to the RoomAdapter's callback. Every branch returns true, consuming the long press
 * even when nothing is bound.
 */
package app.chat;

import android.view.View;

import com.fenmevik.karaoke.data.model.Conversation;
import com.fenmevik.karaoke.data.model.Room;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

import app.databinding.ConversationItemBinding;
import app.databinding.RoomCardBinding;
import app.dispatch7.RoomAdapter;
import app.viewmodel.BaseActivity;

public final class ChatLongClickListener implements View.OnLongClickListener {
   public final int mode;
   public final Object source;
   public final Object listener;

   /**
    * The caller must pair source and listener with the types the chosen mode casts them to, or
    * onLongClick throws ClassCastException.
    */
   public ChatLongClickListener(Object source, int mode, Object listener) {
      this.mode = mode;
      this.source = source;
      this.listener = listener;
   }

   @Override
   public final boolean onLongClick(View v) {
      switch (this.mode) {
         case 0: {
            ConversationItemBinding binding = (ConversationItemBinding)this.source;
            ConversationItem item = (ConversationItem)this.listener;
            Conversation conversation = binding.conversation;
            if (conversation != null) {
               item.itemLongClickListener.invoke(conversation);
            }

            return true;
         }
         case 1: {
            MessagesListAdapter adapter = (MessagesListAdapter)this.source;
            com.stfalcon.chatkit.commons.models.IMessage message = (com.stfalcon.chatkit.commons.models.IMessage)((MessagesListAdapter.Wrapper)this.listener).item;
            MessagesListAdapter.OnMessageLongClickListener longClickListener = adapter.getOnMessageLongClickListener();
            // When no long-click listener is set nothing is called, yet true is still returned.
            if (longClickListener != null) {
               // The position is looked up by message id in the adapter at the moment of the
               // press, not fixed when the view was bound.
               longClickListener.onMessageLongClick(message, adapter.getMessagePositionById(message.getId()));
            }

            return true;
         }
         default: {
            RoomCardBinding binding = (RoomCardBinding)this.source;
            RoomAdapter adapter = (RoomAdapter)this.listener;
            Room room = binding.mRoom;
            if (room != null) {
               adapter.itemLongClickListener.invoke(room);
            }

            return true;
         }
      }
   }
}
