/*
 * Routes taps from several lists through one click listener, with kind deciding what first, second
 * and third hold and how the tap is handled. Kind 0 toggles a user in UserSelectAdapter's capped
 * selection. Kind 1 toggles a user in InviteFriendsAdapter's selection. Kind 2 either ticks an
 * image in select mode or forwards the tap with its position. Any other kind expands or collapses
 * a long comment. Each branch casts the three fields to the types its caller stored, so a kind
 * that does not match the objects passed fails with a ClassCastException at click time. Selection
 * branches update the row icon and the list together, then hand the whole list to the adapter's
 * callback.
 */
package app.chat;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Comment;
import com.fenmevik.karaoke.data.model.Image;
import com.fenmevik.karaoke.data.model.User;

import java.util.ArrayList;
import java.util.Iterator;

import app.binding.view.AppUtilsKt;
import comment.CommentAdapter;
import app.databinding.CommentItemBinding2;
import app.databinding.ImageItemBinding;
import app.databinding.ImageItemBinding2;
import app.databinding.UserItemBindingBase;
import app.databinding.UserItemBinding2;
import app.image.ImageAdapter;
import app.user.list.InviteFriendsAdapter;
import app.viewmodel.BindingViewHolder;
import kotlin.jvm.functions.Function3;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Branch selector: the three-argument constructor fixes it to 1, and the general constructor
     * takes it from the caller.
     */
    public final int kind;
    /**
     * Slot meaning depends on kind. For kinds 0 and 1, first is the adapter, second the user and
     * third the holder. Kind 2 puts the image first, the adapter second and the holder third.
     */
    public final Object first;
    public final Object third;
    public final Object second;

    /**
     * Kind 1 constructor: it takes the user last but stores it in second, the slot the kind 1
     * branch reads.
     */
    public ClickHandler(InviteFriendsAdapter adapter, BindingViewHolder holder, User user) {
        this.kind = 1;
        this.first = adapter;
        this.third = holder;
        this.second = user;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                UserSelectAdapter adapter = (UserSelectAdapter) this.first;
                User user = (User) this.second;
                BindingViewHolder holder = (BindingViewHolder) this.third;
                ArrayList selected = adapter.userSelected;
                // Tapping a ticked user always unticks it. A new user is added only while fewer
                // than 10 are ticked, so an 11th tap changes neither icon nor list but still fires
                // the callback.
                if (selected.contains(user)) {
                    ((UserItemBinding2) holder.binding).avatarView.setBackgroundResource(R.drawable.ic_privacy_option);
                    selected.remove(user);
                } else if (selected.size() < 10) {
                    ((UserItemBinding2) holder.binding).avatarView.setBackgroundResource(R.drawable.ic_privacy_option_checked);
                    selected.add(user);
                }
                adapter.usersSelected.invoke(selected);
                return;
            }
            case 1: {
                InviteFriendsAdapter adapter = (InviteFriendsAdapter) this.first;
                BindingViewHolder holder = (BindingViewHolder) this.third;
                User user = (User) this.second;
                // Matches by id rather than by equality: index stops at the first matching
                // position, or becomes -1 when the iterator runs out. Only its sign is used below.
                Iterator iterator = adapter.selectedUsers.iterator();
                int index = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        index = -1;
                        break;
                    }
                    if (((User) iterator.next()).getId() == user.getId()) {
                        break;
                    }
                    index++;
                }
                // A match means the user is already selected, so the tap unticks it; otherwise it
                // ticks. Unlike kind 0 there is no cap on how many are selected.
                if (index >= 0) {
                    ((UserItemBindingBase) holder.binding).imageAvatar.setBackgroundResource(R.drawable.ic_privacy_option);
                    adapter.selectedUsers.remove(user);
                } else {
                    ((UserItemBindingBase) holder.binding).imageAvatar.setBackgroundResource(R.drawable.ic_privacy_option_checked);
                    adapter.selectedUsers.add(user);
                }
                adapter.usersSelectedListener.invoke(adapter.selectedUsers);
                return;
            }
            case 2: {
                Image image = (Image) this.first;
                ImageAdapter adapter = (ImageAdapter) this.second;
                BindingViewHolder holder = (BindingViewHolder) this.third;
                ViewDataBinding binding = holder.binding;
                // A row with no image ignores the tap.
                if (image != null) {
                    boolean selectMode = adapter.allSelected;
                    ArrayList selectedImages = adapter.selectedImages;
                    // In select mode a tap flips the row's own selected flag, keeps selectedImages
                    // in step and reports the new count; for example, ticking a third image
                    // reports 3.
                    if (selectMode) {
                        ImageItemBinding itemBinding = (ImageItemBinding) binding;
                        boolean isChecked = itemBinding.selected;
                        ImageView iconChecked = itemBinding.iconChecked;
                        if (isChecked) {
                            itemBinding.selected = false;
                            selectedImages.remove(image);
                            AppUtilsKt.hide(iconChecked);
                        } else {
                            itemBinding.selected = true;
                            selectedImages.add(image);
                            AppUtilsKt.show(iconChecked);
                        }
                        adapter.imageSelectedCount.invoke(selectedImages.size());
                    } else {
                        Function3 onImageClick = adapter.itemClickListener;
                        // Position of the holder within its own adapter, or -1
                        RecyclerView.Adapter bindingAdapter = holder.getBindingAdapter();
                        // Stays -1 unless the holder sits in a RecyclerView whose adapter is the
                        // holder's own binding adapter and has a valid absolute position. A
                        // detached row, or one inside a different outer adapter, therefore reports
                        // -1.
                        int position = -1;
                        if (bindingAdapter != null) {
                            RecyclerView recyclerView = (RecyclerView) holder.itemView.getParent();
                            if (recyclerView != null) {
                                RecyclerView.Adapter recyclerAdapter = recyclerView.getAdapter();
                                if (recyclerAdapter != null) {
                                    int globalPosition = holder.getAbsoluteAdapterPosition();
                                    if (globalPosition != -1 && holder.getBindingAdapter() == recyclerAdapter) {
                                        position = globalPosition;
                                    }
                                }
                            }
                        }
                        Integer positionValue = position;
                        AppCompatImageView imageView = ((ImageItemBinding) binding).playIcon;
                        // The listener receives the position, the play icon view and the image, in
                        // that order.
                        onImageClick.invoke(positionValue, imageView, image);
                    }
                }
                return;
            }
            default: {
                CommentItemBinding2 binding = (CommentItemBinding2) this.first;
                CommentAdapter adapter = (CommentAdapter) this.second;
                CommentItemBinding2 itemBinding = (CommentItemBinding2) this.third;
                Comment comment = binding.comment;
                // Only long comments can be expanded or collapsed
                if (comment != null && comment.getMessage().length() > adapter.maxMessageLength) {
                    // Flips the current expanded state and rebinds the row through bindComment, so
                    // the change shows without a list refresh. First supplies the comment, and
                    // third is the binding that gets rebound.
                    comment.setFull(!adapter.isFullMessage(comment));
                    adapter.bindComment(comment, itemBinding);
                }
                return;
            }
        }
    }

    /**
     * General constructor, used by UserSelectAdapter for kind 0. Its parameter order is first,
     * second, third, kind.
     */
    public ClickHandler(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
