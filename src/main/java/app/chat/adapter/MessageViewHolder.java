/*
 * Base RecyclerView view holder whose subclasses implement bind, which receives the item as an
 * untyped Object plus an i_2 value.
 */
package app.chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.messages.i_2;

public abstract class MessageViewHolder extends RecyclerView.ViewHolder {
    public MessageViewHolder(View view) {
        super(view);
    }

    public abstract void bind(Object item, i_2 options);
}
