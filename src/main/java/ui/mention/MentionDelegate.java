/*
 * Binds user cards in a mention list from item_mention, sending a click on either the card root or
 * its inner layout to one shared callback with the card's user. The no-argument constructor
 * reaches the primary one through the Kotlin default-argument constructor, which puts a
 * ModuleLambdaDispatcher in place of the callback.
 */
package ui.mention;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.binding.view.ViewBindings;
import app.databinding.UserCardBinding;
import app.dispatch7.ModuleLambdaDispatcher;
import app.gift.GiftDiffCallback;
import app.viewmodel.BindingListAdapter;

import com.fenmevik.karaoke.R;

public final class MentionDelegate extends BindingListAdapter {
    public final kotlin.jvm.functions.Function1 itemClickListener;

    public MentionDelegate() {
        this(null, 1, null);
    }

    @Override
    public final int getItemLayoutId() {
        return R.layout.item_mention;
    }

    @Override
    public final void onBinding(ViewDataBinding binding) {
        UserCardBinding userCardBinding = (UserCardBinding) binding;
        View view = userCardBinding.getRoot();
        // Kind 0 handles the root view and kind 1 the item layout, so both areas report the same
        // user.
        ViewBindings.setOnClickAction(view, new MentionSelectTask(userCardBinding, this, 0));
        RelativeLayout relativeLayout = userCardBinding.itemLayout;
        ViewBindings.setOnClickAction(relativeLayout, new MentionSelectTask(userCardBinding, this, 1));
    }

    public MentionDelegate(kotlin.jvm.functions.Function1 itemClickListener) {
        // Rows are diffed with a GiftDiffCallback.
        super(new GiftDiffCallback(25));
        this.itemClickListener = itemClickListener;
    }

    public MentionDelegate(kotlin.jvm.functions.Function1 itemClickListener, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bit 0 of mask set means no callback was given, so the default replaces the argument; the
        // no-argument constructor passes mask 1.
        this((mask & 1) != 0 ? new ModuleLambdaDispatcher(28) : itemClickListener);
    }
}
