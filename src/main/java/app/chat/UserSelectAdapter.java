/*
 * Lists users for a new conversation, with type choosing the mode. For the single chat type each
 * row gets UserSelectAction click handlers when it is created. For any other type, bindItem shows
 * a tick icon and attaches a kind 0 ClickHandler that edits userSelected and reports it through
 * usersSelected. The selection list lives here and is shared by reference with those handlers and
 * with getSelectedUsers callers, so edits made elsewhere need notifySelectionChanged to redraw the
 * icons.
 */
package app.chat;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.User;

import java.util.ArrayList;

import app.binding.view.ViewBindings;
import app.databinding.UserItemBinding2;
import app.enums.ChatType;
import app.viewmodel.BindingListAdapter;
import app.viewmodel.BindingViewHolder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UserSelectAdapter extends BindingListAdapter {
    /**
     * Compared with ChatType.SINGLE's type to pick single-tap or multi-select rows.
     */
    public final int type;
    public final Function1 itemClickListener;
    public final Function1 usersSelected;
    /**
     * Selected users in tick order. contains and remove use User equality, and ClickHandler stops
     * adding at 10.
     */
    public final ArrayList userSelected;

    /**
     * Kotlin default-argument bridge. Mask bit value 2 swaps itemClickListener for
     * EmptyCallback(4), and bit value 4 swaps usersSelected for EmptyCallback(5); mask 6 replaces
     * both.
     */
    public UserSelectAdapter(int type, Function1 itemClickListener, Function1 usersSelected, int mask, DefaultConstructorMarker marker) {
        this(type, (mask & 2) != 0 ? new EmptyCallback(4) : itemClickListener, (mask & 4) != 0 ? new EmptyCallback(5) : usersSelected);
    }

    @Override
    public final int getItemLayoutId() {
        return R.layout.item_user_new_conversation;
    }

    @Override
    public final void onBinding(ViewDataBinding binding) {
        UserItemBinding2 itemBinding = (UserItemBinding2) binding;
        int singleType = ChatType.SINGLE.getType();
        // Only single-chat rows get listeners at creation. Multi-select rows get theirs in
        // bindItem, because their handler needs the bound user and holder.
        if (this.type == singleType) {
            View root = itemBinding.getRoot();
            ViewBindings.setOnClickAction(root, new UserSelectAction(itemBinding, this, 0));
            RelativeLayout rootView = itemBinding.rootView;
            ViewBindings.setOnClickAction(rootView, new UserSelectAction(itemBinding, this, 1));
        }
    }

    @Override
    public final void bindItem(BindingViewHolder holder, int position) {
        ViewDataBinding dataBinding = holder.binding;
        // The tick icon is reset from userSelected on every bind, so a recycled row never keeps
        // the previous user's state.
        super.bindItem(holder, position);
        int singleType = ChatType.SINGLE.getType();
        if (this.type != singleType) {
            UserItemBinding2 userItemBinding = (UserItemBinding2) dataBinding;
            userItemBinding.avatarView.setVisibility(View.VISIBLE);
            User user = (User) getItem(position);
            if (this.userSelected.contains(user)) {
                userItemBinding.avatarView.setBackgroundResource(R.drawable.ic_privacy_option_checked);
            } else {
                userItemBinding.avatarView.setBackgroundResource(R.drawable.ic_privacy_option);
            }
            // A new handler per bind captures this row's user and holder, keeping the tap tied to
            // the item now shown.
            userItemBinding.rootView.setOnClickListener(new ClickHandler(this, user, holder, 0));
        }
    }

    /**
     * The users ticked so far, in tick order; the new-conversation screen reads and edits this
     * list.
     */
    @SuppressWarnings("unchecked")
    public final ArrayList<User> getSelectedUsers() {
        return (ArrayList<User>) this.userSelected;
    }

    /**
     * Rebinds every row after the selection changed from outside the list (a user dropped from
     * the picked strip), so the tick icons match the selection again.
     */
    public final void notifySelectionChanged() {
        notifyDataSetChanged();
    }

    public UserSelectAdapter(int type, Function1 itemClickListener, Function1 usersSelected) {
        super(new ChatDiffCallback(3));
        this.type = type;
        this.itemClickListener = itemClickListener;
        this.usersSelected = usersSelected;
        this.userSelected = new ArrayList<>();
    }
}
