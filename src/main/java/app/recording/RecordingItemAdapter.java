/*
 * Renders recordings as data-bound rows of the item_recording layout, each with nine tap targets:
 * row, like, comment, share, gift, account, follow, join-duet-or-invite and more. onBinding wires
 * each target once per created binding to a RecordingItemClickAction carrying its index. That
 * action reads the bound Recording at tap time and calls the matching listener. If itemClick is
 * set, the row and the more button are also given a RecordingRowTap. bindItem pushes the
 * adapter-wide flags into the row on each bind, so a change reaches each row the next time it is
 * bound.
 */
package app.recording;

import app.chat.ChatDiffCallback;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Recording;

import app.binding.view.ViewBindings;

import app.databinding.ItemRecordingBinding;

import app.listener.DefaultListener;

import app.viewmodel.BindingListAdapter;
import app.viewmodel.BindingViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class RecordingItemAdapter extends BindingListAdapter {

    /**
     * Each listener takes the tapped Recording. The constructors require all nine to be non-null
     * and fill any omitted ones with DefaultListener instances.
     */
    public final kotlin.jvm.functions.Function1 itemClickListener;
    public final kotlin.jvm.functions.Function1 likeClickListener;
    public final kotlin.jvm.functions.Function1 commentClickListener;
    public final kotlin.jvm.functions.Function1 shareClickListener;
    public final kotlin.jvm.functions.Function1 giftClickListener;
    public final kotlin.jvm.functions.Function1 accountClickListener;
    public final kotlin.jvm.functions.Function1 followClickListener;
    public final kotlin.jvm.functions.Function1 joinDuetOrInviteClickListener;
    public final kotlin.jvm.functions.Function1 moreClickListener;
    /**
     * muted, pinned, showDivider and position are adapter-wide: bindItem gives every row the same
     * values. position is boxed for setPosition and is not the row's own index.
     */
    public boolean muted;
    public boolean pinned;
    public boolean showDivider;
    public Integer position = 0;
    /**
     * Row taps as (tapped view, recording, position) for a screen that handles them itself; when
     * set before the rows are built, the row and its "more" button report here.
     */
    public kotlin.jvm.functions.Function3<View, Recording, Integer, kotlin.Unit> itemClick;
    /** Cleared by a screen that wants no row divider, whatever showDivider says. */
    public boolean needShowDivider = true;

    /** A copy of the rows shown now. */
    public final java.util.List<Recording> items() {
        // Copies getCurrentList(), so callers can change the result without touching the list the
        // adapter diffs against.
        return new java.util.ArrayList<Recording>(getCurrentList());
    }

    /** Shows [list] as the rows (a diff against the current ones). */
    public final void append(java.util.List list) {
        submitList(list);
    }

    /**
     * Initialize RecordingItemAdapter.
     */
    public RecordingItemAdapter() {
        // 511 is 0x1FF, with all nine mask bits set, so every listener gets its default.
        this(null, null, null, null, null, null, null, null, null, 511, null);
    }

    // Fills in defaulted arguments; each bit of defaultsMask selects the default for one listener.
    public RecordingItemAdapter(kotlin.jvm.functions.Function1 itemClickListener, kotlin.jvm.functions.Function1 likeClickListener, kotlin.jvm.functions.Function1 commentClickListener,
            kotlin.jvm.functions.Function1 shareClickListener, kotlin.jvm.functions.Function1 giftClickListener, kotlin.jvm.functions.Function1 accountClickListener,
            kotlin.jvm.functions.Function1 followClickListener, kotlin.jvm.functions.Function1 joinDuetOrInviteClickListener, kotlin.jvm.functions.Function1 moreClickListener,
            int defaultsMask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // The nine bits run in parameter order from 0x1 to 0x100. For example, mask 0x3 replaces
        // only the item and like listeners with defaults.
        this((defaultsMask & 1) != 0 ? new DefaultListener(23) : itemClickListener,
                (defaultsMask & 2) != 0 ? new DefaultListener(15) : likeClickListener,
                (defaultsMask & 4) != 0 ? new DefaultListener(16) : commentClickListener,
                (defaultsMask & 8) != 0 ? new DefaultListener(17) : shareClickListener,
                (defaultsMask & 0x10) != 0 ? new DefaultListener(18) : giftClickListener,
                (defaultsMask & 0x20) != 0 ? new DefaultListener(19) : accountClickListener,
                (defaultsMask & 0x40) != 0 ? new DefaultListener(20) : followClickListener,
                (defaultsMask & 0x80) != 0 ? new DefaultListener(21) : joinDuetOrInviteClickListener,
                (defaultsMask & 0x100) != 0 ? new DefaultListener(22) : moreClickListener);
    }

    public RecordingItemAdapter(kotlin.jvm.functions.Function1 itemClickListener, kotlin.jvm.functions.Function1 likeClickListener, kotlin.jvm.functions.Function1 commentClickListener, kotlin.jvm.functions.Function1 shareClickListener, kotlin.jvm.functions.Function1 giftClickListener, kotlin.jvm.functions.Function1 accountClickListener, kotlin.jvm.functions.Function1 followClickListener, kotlin.jvm.functions.Function1 joinDuetOrInviteClickListener, kotlin.jvm.functions.Function1 moreClickListener) {
        // Rows are diffed by a ChatDiffCallback; super has to run before the null checks.
        super(new ChatDiffCallback(24));
        Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
        Intrinsics.checkNotNullParameter(likeClickListener, "likeClickListener");
        Intrinsics.checkNotNullParameter(commentClickListener, "commentClickListener");
        Intrinsics.checkNotNullParameter(shareClickListener, "shareClickListener");
        Intrinsics.checkNotNullParameter(giftClickListener, "giftClickListener");
        Intrinsics.checkNotNullParameter(accountClickListener, "accountClickListener");
        Intrinsics.checkNotNullParameter(followClickListener, "followClickListener");
        Intrinsics.checkNotNullParameter(joinDuetOrInviteClickListener, "joinDuetOrInviteClickListener");
        Intrinsics.checkNotNullParameter(moreClickListener, "moreClickListener");
        this.itemClickListener = itemClickListener;
        this.likeClickListener = likeClickListener;
        this.commentClickListener = commentClickListener;
        this.shareClickListener = shareClickListener;
        this.giftClickListener = giftClickListener;
        this.accountClickListener = accountClickListener;
        this.followClickListener = followClickListener;
        this.joinDuetOrInviteClickListener = joinDuetOrInviteClickListener;
        this.moreClickListener = moreClickListener;
        // Dividers start on; needShowDivider can still turn them off in bindItem.
        this.showDivider = true;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_recording;
    }

    @Override
    public void onBinding(ViewDataBinding itemBinding) {
        ItemRecordingBinding binding = (ItemRecordingBinding) itemBinding;
        View root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        // Indices 0 to 8 match the listener order handled in RecordingItemClickAction, so a new
        // target needs a matching case there.
        ViewBindings.setOnClickAction(root, new RecordingItemClickAction(binding, this, 0));
        LinearLayout btnLike = binding.btnLike;
        Intrinsics.checkNotNullExpressionValue(btnLike, "btnLike");
        ViewBindings.setOnClickAction(btnLike, new RecordingItemClickAction(binding, this, 1));
        LinearLayout btnComment = binding.btnComment;
        Intrinsics.checkNotNullExpressionValue(btnComment, "btnComment");
        ViewBindings.setOnClickAction(btnComment, new RecordingItemClickAction(binding, this, 2));
        LinearLayout btnShare = binding.btnShare;
        Intrinsics.checkNotNullExpressionValue(btnShare, "btnShare");
        ViewBindings.setOnClickAction(btnShare, new RecordingItemClickAction(binding, this, 3));
        LinearLayout btnSendGift = binding.btnSendGift;
        Intrinsics.checkNotNullExpressionValue(btnSendGift, "btnSendGift");
        ViewBindings.setOnClickAction(btnSendGift, new RecordingItemClickAction(binding, this, 4));
        ConstraintLayout viewAccount = binding.viewAccount;
        Intrinsics.checkNotNullExpressionValue(viewAccount, "viewAccount");
        ViewBindings.setOnClickAction(viewAccount, new RecordingItemClickAction(binding, this, 5));
        TextView btnFollow = binding.btnFollow;
        Intrinsics.checkNotNullExpressionValue(btnFollow, "btnFollow");
        ViewBindings.setOnClickAction(btnFollow, new RecordingItemClickAction(binding, this, 6));
        TextView btnJoinDuetOrInvite = binding.btnJoinDuetOrInvite;
        Intrinsics.checkNotNullExpressionValue(btnJoinDuetOrInvite, "btnJoinDuetOrInvite");
        ViewBindings.setOnClickAction(btnJoinDuetOrInvite, new RecordingItemClickAction(binding, this, 7));
        ImageView btnMore = binding.btnMore;
        Intrinsics.checkNotNullExpressionValue(btnMore, "btnMore");
        ViewBindings.setOnClickAction(btnMore, new RecordingItemClickAction(binding, this, 8));
        // itemClick is read when the binding is created, so setting it later only affects rows
        // built afterwards. These actions are set on root and btnMore after the index 0 and 8
        // actions.
        if (this.itemClick != null) {
            ViewBindings.setOnClickAction(root, new RecordingRowTap(this, binding, root));
            ViewBindings.setOnClickAction(btnMore, new RecordingRowTap(this, binding, btnMore));
        }
    }

    @Override
    public void bindItem(BindingViewHolder holder, int position) {
        // super binds the recording first. The flags are then set on every bind, because a reused
        // holder would otherwise keep the values from its last position.
        super.bindItem(holder, position);
        ItemRecordingBinding binding = (ItemRecordingBinding) holder.binding;
        // pinned goes to setSelected, muted to setPlaying and showDivider to setEnabled; the
        // layout decides what each of these shows.
        binding.setSelected(this.pinned);
        binding.setPlaying(this.muted);
        binding.setEnabled(this.showDivider);
        binding.setPosition(this.position);
        // needShowDivider wins over showDivider: for example, showDivider true with
        // needShowDivider false ends with setEnabled(false).
        if (!this.needShowDivider) {
            binding.setEnabled(false);
        }
    }
}
