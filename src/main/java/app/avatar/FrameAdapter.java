/*
 * Binds owned frame items (Bag) into item_frame rows of a RecyclerView. Each row shows the
 * signed-in user, a checked state for the frame in use, and one of three states: a select button,
 * an expired label, or an expiry date. The constructor captures the session user once. onBinding
 * wires the select button when a binding is made, and bindItem refreshes visibility and text for
 * each position.
 */
package app.avatar;

import android.content.Context;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.view.AppUtilsKt;
import app.binding.view.ViewBindings;

import app.databinding.UserRowBinding2;

import app.notification.flow.NotificationCallbacks;

import app.profile.actions.ItemDiffCallback;

import app.session.SessionManager;

import app.viewmodel.BindingListAdapter;
import app.viewmodel.BindingViewHolder;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Bag;
import com.fenmevik.karaoke.data.model.User;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FrameAdapter extends BindingListAdapter {

    public final Context context;

    public final Function1 itemClickListener;

    public final User user;

    /**
     * When bit 2 of mask is set, the passed listener is ignored and NotificationCallbacks(27) is
     * used instead. The marker argument is not read.
     */
    public /* synthetic */ FrameAdapter(Context context, Function1 function1, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? new NotificationCallbacks(27) : function1);
    }

    @Override
    public final int getItemLayoutId() {
        return R.layout.item_frame;
    }

    @Override
    public final void onBinding(ViewDataBinding viewDataBinding) {
        UserRowBinding2 userRowBinding2 = (UserRowBinding2) viewDataBinding;
        TextView btnSelect = userRowBinding2.btnSelect;
        // The click action is attached once per binding, not on every bind. TaskAction receives
        // both this binding and the adapter.
        ViewBindings.setOnClickAction(btnSelect, (kotlin.jvm.functions.Function0) new TaskAction(userRowBinding2, 0, this));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Forwards to bindItem, which requires the holder to be a BindingViewHolder.
        bindItem((BindingViewHolder) holder, position);
    }

    @Override
    public final void bindItem(BindingViewHolder holder, int position) {
        super.bindItem(holder, position);
        Bag bag = (Bag) getItem(position);
        UserRowBinding2 userRowBinding2 = (UserRowBinding2) holder.binding;
        userRowBinding2.setUser(this.user);
        // isUsing is an int flag, and only the value 1 shows as checked.
        userRowBinding2.setChecked(bag.isUsing() == 1);
        // Permanent frames (isForever == 1) show the select button, hide the subtitle and skip the
        // expiry checks below.
        if (bag.isForever() == 1) {
            TextView btnSelect = userRowBinding2.btnSelect;
            AppUtilsKt.makeVisible(btnSelect);
            TextView txtSubName = userRowBinding2.txtSubName;
            AppUtilsKt.makeGone(txtSubName);
            return;
        }
        TextView txtSubName2 = userRowBinding2.txtSubName;
        AppUtilsKt.makeVisible(txtSubName2);
        // isExpired may be null. Only TRUE hides the button and shows the expired text, so null
        // falls through to the date path.
        if (Intrinsics.areEqual(bag.isExpired(), Boolean.TRUE)) {
            TextView btnSelect2 = userRowBinding2.btnSelect;
            AppUtilsKt.makeGone(btnSelect2);
            userRowBinding2.txtSubName.setText(this.context.getString(R.string.txt_expired));
            return;
        }
        TextView btnSelect3 = userRowBinding2.btnSelect;
        AppUtilsKt.makeVisible(btnSelect3);
        // For example, a parsed end date gives the expiry label, a space, then the date as day,
        // full month name and year in the device locale.
        Date parsedDate = AppUtilsKt.parseDateTime(bag.getEndAt());
        // When endAt does not parse, the subtitle stays visible and its text is cleared.
        if (parsedDate != null) {
            userRowBinding2.txtSubName.setText(this.context.getString(R.string.txt_expiry_date) + " " + new SimpleDateFormat("dd MMMM, yyyy", Locale.getDefault()).format(parsedDate));
        } else {
            userRowBinding2.txtSubName.setText("");
        }
    }

    public FrameAdapter(Context context, Function1 function1) {
        super(new ItemDiffCallback(2));
        this.context = context;
        this.itemClickListener = function1;
        // The user is read once and stored, and bindItem sets this same instance on every row.
        this.user = SessionManager.getCurrentUser();
    }
}
