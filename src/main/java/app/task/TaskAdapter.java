/*
 * Shows the task list with the item_task layout. Clicks on a row or its action button pass the
 * row's task to itemClickListener. The adapter owns one CheckInDayAdapter, and bindItem places it
 * in the nested list of the row at position 0. TaskActionListener feeds that nested adapter
 * separately through checkInAdapter.
 */
package app.task;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.karaoke.R;

import app.binding.view.ViewBindings;
import app.billing.DatabaseQuery;
import app.chat.ChatDiffCallback;
import app.databinding.TaskBinding;
import app.viewmodel.BindingListAdapter;
import app.viewmodel.BindingViewHolder;



/**
 * Adapter for the task list; the first item hosts the list of check-in days.
 */
public final class TaskAdapter extends BindingListAdapter {

    /**
     * Receives the Task from both click targets wired in onBinding.
     */
    public final Function1 itemClickListener;

    /**
     * Created once per TaskAdapter and shared by whichever view holder shows position 0.
     */
    public final CheckInDayAdapter checkInAdapter;

    public TaskAdapter() {
        this(null, 1, null);
    }

    public TaskAdapter(final Function1 itemClickListener) {
        super(new ChatDiffCallback(16));
        Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
        this.itemClickListener = itemClickListener;
        this.checkInAdapter = new CheckInDayAdapter(null, 1, null);
    }

    public /* synthetic */ TaskAdapter(Function1 listener, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask set substitutes a DatabaseQuery(3) for the missing listener.
        this(((mask & 1) != 0) ? (Function1) (new DatabaseQuery(3)) : listener);
    }


    /**
     * @return layout id
     */
    @Override
    public int getItemLayoutId() {
        return R.layout.item_task;
    }

    /**
     * When item is loaded (bindView), we set the clickable listeners onto them.
     *
     * @param binding item binding
     */
    @Override
    public void onBinding(ViewDataBinding binding) {
        TaskBinding taskBinding = (TaskBinding) binding;

        View root = taskBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        // The index only chooses a branch in TaskClickAction, and both branches forward the same
        // task.
        ViewBindings.setOnClickAction(root, new TaskClickAction(taskBinding, this, 0));

        TextView btnAction = taskBinding.btnAction;
        Intrinsics.checkNotNullExpressionValue(btnAction, "btnAction");
        ViewBindings.setOnClickAction(btnAction, new TaskClickAction(taskBinding, this, 1));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Routes through bindItem so the position-0 step below runs on every bind.
        bindItem((BindingViewHolder) holder, position);
    }

    /**
     * @param viewHolder is ViewHolder instance for Tasks
     * @param position   is position of elements
     */
    @Override
    public void bindItem(final BindingViewHolder viewHolder, final int position) {
        super.bindItem(viewHolder, position);
        // Only the first row hosts the check-in list. The adapter is set only while none is
        // present, so later rebinds do not set it again.
        if (position == 0) {
            TaskBinding binding = (TaskBinding) viewHolder.binding;
            RecyclerView list = binding.list;
            if (list.getAdapter() == null) {
                binding.list.setAdapter(checkInAdapter);
            }
        }
    }


}
