/*
 * Shows message media as square tiles from item_message_media, diffed by ChatDiffCallback(2). Each
 * bind sets the tile's width and height to itemSize and installs a MediaClickListener on the
 * image, which reports the position, the image view and the message to the clickListener given at
 * construction.
 */
package app.chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Message;

import app.databinding.MessageItemBinding;
import app.viewmodel.BindingListAdapter;
import app.viewmodel.BindingViewHolder;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class MessageMediaAdapter extends BindingListAdapter {
   /**
    * Side length in pixels given to every tile on bind; it is public and mutable, and a change
    * reaches only rows bound after it.
    */
   public int itemSize;
   public final Function3 clickListener;

   public MessageMediaAdapter(Function3 itemClickListener) {
      super(new ChatDiffCallback(2));
      Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
      this.clickListener = itemClickListener;
   }

   @Override
   public final int getItemLayoutId() {
      return R.layout.item_message_media;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The framework callback is routed through bindItem so the sizing and click wiring run on
      // every bind.
      this.bindItem((BindingViewHolder)holder, position);
   }

   @Override
   public final void bindItem(BindingViewHolder holder, int position) {
      // The base binding runs first, then the size and listener are applied on top of it.
      super.bindItem(holder, position);
      View itemView = holder.itemView;
      itemView.getLayoutParams().width = this.itemSize;
      itemView.getLayoutParams().height = this.itemSize;
      // The listener captures this item and position now, so a click reports the values from this
      // bind.
      Message item = (Message)this.getItem(position);
      ((MessageItemBinding)holder.binding).image.setOnClickListener(new MediaClickListener(item, this, position, holder));
   }
}
