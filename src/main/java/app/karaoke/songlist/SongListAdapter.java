/*
 * Binds song rows and wires each row's clicks to two caller-supplied listeners: the whole row and
 * its songView open the item, while btnSing starts singing.
 */
package app.karaoke.songlist;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.BindingListAdapter;

import app.listener.DefaultListener;

import com.fenmevik.karaoke.R;

import app.chat.ChatDiffCallback;

import app.databinding.SongItemBinding2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.binding.view.ViewBindings;

public final class SongListAdapter extends BindingListAdapter {
    public final Function1 onItemClick;
    public final Function1 onSingClick;

    public SongListAdapter() {
        // Mask 3 sets both default bits, so each listener becomes a DefaultListener placeholder.
        this(null, null, 3, null);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_song;
    }

    @Override
    public void onBinding(ViewDataBinding binding) {
        SongItemBinding2 songItemBinding2 = (SongItemBinding2) binding;
        View view = songItemBinding2.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
        // Handlers are attached again on every bind. Each handler reads the binding's song when
        // clicked, so no per-position data is captured here.
        ViewBindings.setOnClick(view, new SongClickAction(songItemBinding2, this, 0));
        RelativeLayout relativeLayout = songItemBinding2.songView;
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "songView");
        ViewBindings.setOnClick(relativeLayout, new SongClickAction(songItemBinding2, this, 1));
        TextView textView = songItemBinding2.btnSing;
        Intrinsics.checkNotNullExpressionValue(textView, "btnSing");
        ViewBindings.setOnClick(textView, new SongClickAction(songItemBinding2, this, 2));
    }

    public SongListAdapter(Function1 function1, Function1 function12, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Fills in defaults from the mask: bit 1 replaces the item listener with
        // DefaultListener(10), and bit 2 replaces the sing listener with DefaultListener(11). For
        // example, mask 2 keeps the given item listener and defaults only the sing listener.
        this((i & 1) != 0 ? new DefaultListener(10) : function1, (i & 2) != 0 ? new DefaultListener(11) : function12);
    }

    public SongListAdapter(Function1 itemClickListener, Function1 singClickListener) {
        super(new ChatDiffCallback(8));
        // Both listeners must be non-null. The mask constructor with mask 3 always meets this.
        Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
        Intrinsics.checkNotNullParameter(singClickListener, "singClickListener");
        this.onItemClick = itemClickListener;
        this.onSingClick = singClickListener;
    }
}
