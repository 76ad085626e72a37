/*
 * Lists the check-in days using the item_checkin_day layout and a ChatDiffCallback. TaskAdapter
 * creates one and sets it on the nested list of its first row. TaskActionListener fills it with
 * CheckInMode entries.
 */
package app.task;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.fenmevik.karaoke.R;

import app.billing.DatabaseQuery;
import app.chat.ChatDiffCallback;
import app.viewmodel.BindingListAdapter;



/**
 * Adapter for the check-in days shown inside the first task item.
 */
public final class CheckInDayAdapter extends BindingListAdapter {

    public CheckInDayAdapter() {
        this(null, 1, null);
    }

    public CheckInDayAdapter(final Function1 itemClickListener) {
        super(new ChatDiffCallback(17));
        Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
    }

    public /* synthetic */ CheckInDayAdapter(Function1 listener, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask set supplies a DatabaseQuery(4) in place of the missing listener, which
        // the main constructor then null-checks.
        this(((mask & 1) != 0) ? (Function1) (new DatabaseQuery(4)) : listener);
    }


    /**
     * @return layout id
     */
    @Override
    public int getItemLayoutId() {
        return R.layout.item_checkin_day;
    }

}
