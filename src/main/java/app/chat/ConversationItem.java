/*
 * List adapter for conversation rows, using the item_conversation layout and ChatDiffCallback kind
 * 0, which keys conversations by id and compares contents with equals. Each bind attaches click
 * actions to the row root and its container, plus a long-click listener on the container. Each of
 * these is given the binding and this adapter so it can reach the stored listener functions.
 */
package app.chat;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.R;

import app.binding.view.ViewBindings;
import app.databinding.ConversationItemBinding;
import app.viewmodel.BindingListAdapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ConversationItem extends BindingListAdapter {
    public final Function1 itemClickListener;
    public final Function1 itemLongClickListener;

    public ConversationItem() {
        // Mask 3 sets both low bits, so both listeners fall back to the no-op ChatCallback kinds 1
        // and 2.
        this((Function1) null, (Function1) null, 3, (DefaultConstructorMarker) null);
    }

    @Override
    public void onBinding(ViewDataBinding viewDataBinding) {
        ConversationItemBinding conversationItemBinding = (ConversationItemBinding) viewDataBinding;
        View root = conversationItemBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        ViewBindings.setOnClickAction(root, new ConversationClickAction(conversationItemBinding, this, 0));
        View constraintLayout = conversationItemBinding.container;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "rootView");
        ViewBindings.setOnClickAction(constraintLayout, new ConversationClickAction(conversationItemBinding, this, 1));
        constraintLayout.setOnLongClickListener(new ChatLongClickListener(conversationItemBinding, 0, this));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_conversation;
    }

    public ConversationItem(Function1 function1, Function1 function12) {
        super(new ChatDiffCallback(0));
        Intrinsics.checkNotNullParameter(function1, "itemClickListener");
        Intrinsics.checkNotNullParameter(function12, "itemLongClickListener");
        this.itemClickListener = function1;
        this.itemLongClickListener = function12;
    }

    public ConversationItem(Function1 function1, Function1 function12, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 replaces the first argument and bit 2 the second; with mask 2, for example, the
        // given click listener is kept while the long-click listener becomes ChatCallback(2).
        this((i & 1) != 0 ? new ChatCallback(1) : function1, (i & 2) != 0 ? new ChatCallback(2) : function12);
    }
}
