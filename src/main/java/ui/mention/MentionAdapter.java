/*
 * Shows the users offered for a mention as rows in the popup's list, each with a full name and an
 * avatar. MentionPopup builds this adapter and lends it its user list and image loader. Each row's
 * click hands the bound user to the popup through MentionClickListener. The list may be null or
 * empty, and both cases show no rows.
 */
package ui.mention;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.adapter.ImageLoader;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.User;

import java.util.ArrayList;

public final class MentionAdapter extends RecyclerView.Adapter {

    public final MentionPopup popup;
    public ImageLoader imageLoader;
    /**
     * Set in one of two ways: MentionPopup.instantiateAdapter assigns the popup's own list object,
     * or setItems replaces it with a private copy.
     */
    public ArrayList users;

    public MentionAdapter(MentionPopup mentionPopup) {
        this.popup = mentionPopup;
    }

    /** Shows the given users in place of the current list. */
    public final void setItems(java.util.List items) {
        // Copying means later changes to the caller's list do not show until setItems is called
        // again.
        this.users = new ArrayList(items);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        ArrayList arrayList = this.users;
        // A null list counts as zero rows, so binding never runs before a list is set.
        return (arrayList == null || arrayList.isEmpty()) ? 0 : this.users.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MentionViewHolder mentionViewHolder = (MentionViewHolder) holder;
        View view = mentionViewHolder.itemView;
        ArrayList arrayList = this.users;
        // With no users, any click listener left from an earlier bind of this recycled row is
        // removed.
        if (arrayList == null || arrayList.isEmpty()) {
            view.setOnClickListener(null);
            return;
        }
        User user = (User) this.users.get(position);
        mentionViewHolder.fullName.setText(user.getFullName());
        this.imageLoader.loadImage(mentionViewHolder.avatar, user.getAvatar(), 45);
        // A new listener per bind ties the click to the user now at this position.
        view.setOnClickListener(new MentionClickListener(this, user));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating through the popup's context keeps the rows in the popup's theme.
        LayoutInflater inflater = LayoutInflater.from(this.popup.getContext());
        View view = inflater.inflate(R.layout.item_mention_2, viewGroup, false);
        MentionViewHolder mentionViewHolder = new MentionViewHolder(view);
        mentionViewHolder.itemView = view;
        mentionViewHolder.fullName = (TextView) view.findViewById(R.id.fullName);
        mentionViewHolder.avatar = (AppCompatImageView) mentionViewHolder.itemView.findViewById(R.id.avatar);
        return mentionViewHolder;
    }
}
