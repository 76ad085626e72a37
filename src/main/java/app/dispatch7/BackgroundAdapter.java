/*
 * Shows Background items in a grid where each cell is itemWidth wide and half again as tall, with
 * a level badge for positive levels. One row at a time is highlighted through selectedPosition.
 * setSelection computes it by scanning the list, bindItem moves it to any bound row matching the
 * stored id or value, and a tap sets it directly. A tap also rebinds every row and passes the
 * tapped item to itemClickListener.
 */
package app.dispatch7;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BackgroundBinding;
import app.gift.GiftDiffCallback;
import app.room.RoomTaskFunction;
import app.viewmodel.BindingListAdapter;
import app.viewmodel.BindingViewHolder;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Background;

import java.util.Iterator;
import java.util.List;

public final class BackgroundAdapter extends BindingListAdapter {

    /**
     * -1 means no row is highlighted; the field starts there and setSelection returns it there
     * when nothing matches.
     */
    public int selectedPosition;
    public int itemWidth;
    /**
     * When both this and the item's id are non-null only ids are compared; otherwise selectedValue
     * is tried.
     */
    public Integer selectedId;
    public String selectedValue;

    @Override
    public final int getItemLayoutId() {
        return R.layout.item_background;
    }

    public final kotlin.jvm.functions.Function1 itemClickListener;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        bindItem((BindingViewHolder) viewHolder, i);
    }

    @Override // app.viewmodel.BindingListAdapter
    public final void bindItem(BindingViewHolder bindingViewHolder, final int i) {
        ViewDataBinding viewDataBinding = bindingViewHolder.binding;
        super.bindItem(bindingViewHolder, i);
        View view = bindingViewHolder.itemView;
        view.getLayoutParams().width = this.itemWidth;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int width = this.itemWidth;
        // Height is width plus half of it, with integer division: itemWidth 200 gives 300, 201
        // gives 301.
        layoutParams.height = width / 2 + width;
        Background background = (Background) getItem(i);
        if (background != null) {
            Integer level = background.getLevel();
            // A null or zero level hides the badge; visibility 0 is VISIBLE and 8 is GONE.
            if (level != null && level.intValue() > 0) {
                BackgroundBinding backgroundBinding = (BackgroundBinding) viewDataBinding;
                backgroundBinding.tvLevel.setText("Lv." + level.intValue());
                backgroundBinding.tvLevel.setVisibility(0);
            } else {
                ((BackgroundBinding) viewDataBinding).tvLevel.setVisibility(8);
            }
            Integer idBg = background.getId();
            Integer num = this.selectedId;
            String str = this.selectedValue;

            boolean z1 = false;
            if (num != null && idBg != null) {
                if (num.intValue() == idBg.intValue()) {
                    z1 = true;
                } else {
                    z1 = false;
                }
            } else if (str != null && !kotlin.text.StringsKt.isBlank(str)) {
                if (kotlin.jvm.internal.Intrinsics.areEqual(background.getValue(), str) || kotlin.jvm.internal.Intrinsics.areEqual(background.getFallbackUrl(), str)) {
                    z1 = true;
                } else {
                    z1 = false;
                }
            }
            // A matching row claims selectedPosition when bound, but a non-matching row never
            // clears it.
            if (z1) {
                this.selectedPosition = i;
            }
        }
        // Highlight follows selectedPosition rather than the match result, so a tapped row stays
        // highlighted even when it matches neither selectedId nor selectedValue.
        view.setSelected(i == this.selectedPosition);
        // A tap selects the row, rebinds the grid and hands the item to the listener.
        view.setOnClickListener(v -> {
            Background item = (Background) getItem(i);
            if (item != null) {
                // A tap does not change selectedId or selectedValue, so during the rebind a row
                // matching them sets selectedPosition again.
                this.selectedPosition = i;
                notifyDataSetChanged();
                this.itemClickListener.invoke(item);
            }
        });
    }

    public final void setSelection(Integer num, String str) {
        this.selectedId = num;
        this.selectedValue = str;

        List list = getCurrentList();
        // Finds the first item matching by the same rule as bindItem: ids 4, 7, 9 with num 7 stop
        // at index 1, and a list with no match leaves -1.
        Iterator iterator = list.iterator();
        int i = 0;
        while (true) {
            if (!iterator.hasNext()) {
                i = -1;
                break;
            }
            Background background = (Background) iterator.next();

            boolean z = false;
            if (num != null && background.getId() != null) {
                if (num.intValue() == background.getId().intValue()) {
                    z = true;
                } else {
                    z = false;
                }
            } else if (str != null && !kotlin.text.StringsKt.isBlank(str)) {
                if (kotlin.jvm.internal.Intrinsics.areEqual(background.getValue(), str) || kotlin.jvm.internal.Intrinsics.areEqual(background.getFallbackUrl(), str)) {
                    z = true;
                } else {
                    z = false;
                }
            }

            if (z) {
                break;
            }
            i += 1;
        }

        this.selectedPosition = i;
        notifyDataSetChanged();
    }

    public BackgroundAdapter() {
        this(null, 1, null);
    }

    public BackgroundAdapter(kotlin.jvm.functions.Function1 itemClickListener) {
        super(new GiftDiffCallback(4));
        this.itemClickListener = itemClickListener;
        this.selectedPosition = -1;
    }

    public BackgroundAdapter(kotlin.jvm.functions.Function1 itemClickListener, int i, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 0 of i substitutes RoomTaskFunction(11) for the given listener; the no-argument
        // constructor passes 1.
        this((i & 1) != 0 ? new RoomTaskFunction(11) : itemClickListener);
    }
}
