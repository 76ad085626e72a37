/*
 * Shows recordings offered for a duet, using the item_event_duet layout and a ChatDiffCallback for
 * list diffing. onBinding attaches one DuetClickAction each to the row root, songView and btnSing.
 * Each of these reads the row's current recording and hands it to selectClickListener, so all
 * three clicks select the same recording.
 */
package app.duet4;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.R;

import app.binding.view.ViewBindings;
import app.billing.DatabaseQuery;
import app.chat.ChatDiffCallback;
import app.databinding.RecordingItemBinding9;
import app.viewmodel.BindingListAdapter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter for List of Recordings offered to Sing
 */
public final class DuetEventAdapter extends BindingListAdapter {

    /**
     * Receives the tapped Recording from every DuetClickAction built in onBinding.
     */
    public final Function1 selectClickListener;

    public DuetEventAdapter() {
        // Mask 1 tells the synthetic constructor to replace the null listener with its default.
        this(null, 1, null);
    }

    public DuetEventAdapter(final Function1 selectClickListener) {
        super(new ChatDiffCallback(15));
        Intrinsics.checkNotNullParameter(selectClickListener, "selectClickListener");
        this.selectClickListener = selectClickListener;
    }

    public /* synthetic */ DuetEventAdapter(Function1 listener, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask set means no listener was given, so a DatabaseQuery(2) is used. Otherwise
        // the passed listener is kept and then null-checked by the main constructor.
        this(((mask & 1) != 0) ? (Function1) (new DatabaseQuery(2)) : listener);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_event_duet;
    }

    @Override
    public void onBinding(ViewDataBinding binding) {
        RecordingItemBinding9 thisBinding = (RecordingItemBinding9) binding;

        View root = thisBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        // The index argument only picks a switch branch in DuetClickAction, and every branch
        // behaves alike.
        ViewBindings.setOnClickAction(root, new DuetClickAction(thisBinding, this, 0));

        RelativeLayout songView = thisBinding.songView;
        Intrinsics.checkNotNullExpressionValue(songView, "songView");
        ViewBindings.setOnClickAction(songView, new DuetClickAction(thisBinding, this, 1));

        TextView btnSing = thisBinding.btnSing;
        Intrinsics.checkNotNullExpressionValue(btnSing, "btnSing");
        ViewBindings.setOnClickAction(btnSing, new DuetClickAction(thisBinding, this, 2));
    }

}
