/*
 * Shows Room items in a grid, optionally forcing each cell to itemWidth by itemHeight, and opens
 * rooms through a click action built from LambdaDispatch. For rooms whose hasLixi is TRUE,
 * roomImage is shown with a looping scale, rotation and alpha animation. The started AnimatorSet
 * and a started flag are kept as view tags, so a recycled view reuses its running animation
 * instead of stacking another. For other rooms the set is cancelled, the tags cleared and the
 * transforms reset, so a recycled view carries no leftover motion.
 */
package app.dispatch7;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.view.ViewBindings;
import app.databinding.RoomItemBinding;
import app.gift.GiftDiffCallback;
import app.room.RoomTaskFunction;
import app.viewmodel.BindingListAdapter;
import app.viewmodel.BindingViewHolder;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Room;

public final class RoomGridAdapter extends BindingListAdapter {

    /**
     * Zero or less leaves the layout's own size for that dimension.
     */
    public int itemWidth;
    public int itemHeight;

    @Override
    public final int getItemLayoutId() {
        return R.layout.item_room_grid;
    }

    public final kotlin.jvm.functions.Function1 itemClickListener;

    @Override // app.viewmodel.BindingListAdapter
    public final void onBinding(ViewDataBinding viewDataBinding) {
        var binding = (RoomItemBinding) viewDataBinding;
        View view = binding.getRoot();
        ViewBindings.setOnClickAction(view, new LambdaDispatch(binding, 2, this));
    }

    @Override // app.viewmodel.BindingListAdapter
    public final void onBindItem(ViewDataBinding viewDataBinding, Object obj) {
        var binding = (RoomItemBinding) viewDataBinding;
        Room room = (Room) obj;
        // Comparing with TRUE treats a null hasLixi as false.
        boolean areEqual = kotlin.jvm.internal.Intrinsics.areEqual(room.getHasLixi(), Boolean.TRUE);
        ImageView layout = binding.roomImage;
        // 8 is GONE and 0 is VISIBLE.
        int visibility = 8;

        if (areEqual) {
            visibility = 0;
        }
        layout.setVisibility(visibility);
        if (areEqual) {
            // Start the pulsing animation only once per view.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(layout.getTag(R.id.tag_lixi_anim), Boolean.TRUE)) {
                // The flag is set before the animators are built; the set itself goes under a
                // second tag so the else branch can cancel it later.
                layout.setTag(R.id.tag_lixi_anim, Boolean.TRUE);
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(layout, View.SCALE_X, new float[]{0.92f, 1.08f});
                objectAnimator.setDuration(800);
                // Mode 2 reverses each cycle and count -1 repeats forever, so scale goes 0.92 to
                // 1.08 and back every 1600 ms.
                objectAnimator.setRepeatMode(2);
                objectAnimator.setRepeatCount(-1);
                objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(layout, View.SCALE_Y, new float[]{0.92f, 1.08f});
                objectAnimator2.setDuration(800);
                objectAnimator2.setRepeatMode(2);
                objectAnimator2.setRepeatCount(-1);
                objectAnimator2.setInterpolator(new AccelerateDecelerateInterpolator());
                // Rotation restarts instead of reversing; its six values are spread evenly over
                // 1200 ms, 240 ms per step, and start and end at 0 so the restart does not jump.
                ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(layout, View.ROTATION, new float[]{0.0f, 4.0f, -4.0f, 3.0f, -3.0f, 0.0f});
                objectAnimator3.setDuration(1200);
                objectAnimator3.setRepeatCount(-1);
                objectAnimator3.setInterpolator(new AccelerateDecelerateInterpolator());
                ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat(layout, View.ALPHA, new float[]{0.85f, 1.0f});
                objectAnimator4.setDuration(800);
                objectAnimator4.setRepeatMode(2);
                objectAnimator4.setRepeatCount(-1);
                objectAnimator4.setInterpolator(new AccelerateDecelerateInterpolator());
                AnimatorSet animatorSet = new AnimatorSet();
                // All four start together, but the 1200 ms rotation drifts in and out of phase
                // with the 800 ms scale and alpha loops.
                animatorSet.playTogether(objectAnimator, objectAnimator2, objectAnimator3, objectAnimator4);
                animatorSet.start();
                layout.setTag(R.id.tag_lixi_anim_set, animatorSet);
            }
        } else {
            Object tag = layout.getTag(R.id.tag_lixi_anim_set);
            // A missing or non-AnimatorSet tag is treated as nothing to cancel.
            if (!(tag instanceof AnimatorSet)) {
                tag = null;
            }
            AnimatorSet animatorSet2 = (AnimatorSet) tag;
            if (animatorSet2 != null) {
                animatorSet2.cancel();
            }
            layout.setTag(R.id.tag_lixi_anim_set, null);
            layout.setTag(R.id.tag_lixi_anim, Boolean.FALSE);
            // Cancelling leaves the view at its mid-animation values, so scale, rotation and alpha
            // are reset by hand.
            layout.setScaleX(1.0f);
            layout.setScaleY(1.0f);
            layout.setRotation(0.0f);
            layout.setAlpha(1.0f);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        bindItem((BindingViewHolder) viewHolder, i);
    }

    @Override // app.viewmodel.BindingListAdapter
    public final void bindItem(BindingViewHolder bindingViewHolder, int i) {
        View view = bindingViewHolder.itemView;
        super.bindItem(bindingViewHolder, i);
        if (this.itemWidth > 0) {
            view.getLayoutParams().width = this.itemWidth;
        }
        if (this.itemHeight > 0) {
            view.getLayoutParams().height = this.itemHeight;
        }
    }

    public RoomGridAdapter() {
        this(null, 1, null);
    }

    public RoomGridAdapter(kotlin.jvm.functions.Function1 itemClickListener) {
        super(new GiftDiffCallback(6));
        this.itemClickListener = itemClickListener;
    }

    public RoomGridAdapter(kotlin.jvm.functions.Function1 itemClickListener, int i, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? new RoomTaskFunction(13) : itemClickListener);
    }
}
