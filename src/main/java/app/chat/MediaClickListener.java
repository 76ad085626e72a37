/*
 * One click listener class serves two kinds of media tap, chosen by which constructor built it,
 * and the untyped fields hold different objects in each. Mode 0, set by the Message constructor,
 * calls the MessageMediaAdapter's three-argument clickListener with the position, the row's image
 * view and the message, and skips a null message. Mode 1, set by the SparseArray constructor,
 * looks up a chat-kit view-click listener by position in the array and calls it with the stored
 * view and message.
 */
package app.chat;

import android.util.SparseArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenmevik.karaoke.data.model.Message;

import app.databinding.MessageItemBinding;
import app.viewmodel.BindingViewHolder;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class MediaClickListener implements View.OnClickListener {
   public final int mode;
   public final Object payload;
   public final int position;
   public final Object view;
   public final Object holder;

   /**
    * The SparseArray, clicked view and message are kept in payload, view and holder, and the
    * default branch casts them back in that arrangement.
    */
   public MediaClickListener(SparseArray payload, int position, View view, Object holder) {
      this.mode = 1;
      this.payload = payload;
      this.position = position;
      this.view = view;
      this.holder = holder;
   }

   @Override
   public final void onClick(View v) {
      switch (this.mode) {
         case 0: {
            Message message = (Message)this.payload;
            MessageMediaAdapter adapter = (MessageMediaAdapter)this.view;
            BindingViewHolder viewHolder = (BindingViewHolder)this.holder;
            if (message != null) {
               Function3 clickListener = adapter.clickListener;
               // The position is the one captured when the row was bound, not looked up at click
               // time.
               Integer position = this.position;
               AppCompatImageView image = ((MessageItemBinding)viewHolder.binding).image;
               Intrinsics.checkNotNullExpressionValue(image, "image");
               clickListener.invoke(position, image, message);
            }

            return;
         }
         default: {
            SparseArray holders = (SparseArray)this.payload;
            // The array is keyed by position, and the listener found there is called directly with
            // the stored view and message.
            View view = (View)this.view;
            ((com.stfalcon.chatkit.messages.MessagesListAdapter.OnMessageViewClickListener)holders.get(this.position)).onMessageViewClick(view, (com.stfalcon.chatkit.commons.models.IMessage)this.holder);
            return;
         }
      }
   }

   /**
    * Argument order differs from the field layout: the adapter is kept in view and the view holder
    * in holder.
    */
   public MediaClickListener(Message payload, MessageMediaAdapter adapter, int position, BindingViewHolder holder) {
      this.mode = 0;
      this.payload = payload;
      this.view = adapter;
      this.position = position;
      this.holder = holder;
   }
}
