/*
 * Connects the chat room layout to its AnimatedListBinding base: the constructor looks up eleven
 * views, passes seven of them to the base and then marks the binding dirty. The only state shared
 * by the binding methods is mDirtyFlags, which they read and write under synchronized (this), and
 * executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.fenmevik.karaoke.R;

/**
 * Data binding for the chat room layout.
 * Exposes no bindable variables; bindings and variable updates are no-ops.
 */
public class ChatRoomBinding extends AnimatedListBinding {

    /**
     * Maps each layout id to its slot in the array that mapBindings fills; slot 0 holds the root,
     * so these ids use slots 1 to 10.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.viewHost, 1);
        sViewsWithIds.put(R.id.viewAvatarMc, 2);
        sViewsWithIds.put(R.id.avatarAnimation, 3);
        sViewsWithIds.put(R.id.avatarMc, 4);
        sViewsWithIds.put(R.id.frameAvatar, 5);
        sViewsWithIds.put(R.id.mc_label, 6);
        sViewsWithIds.put(R.id.viewHostPoint, 7);
        sViewsWithIds.put(R.id.star_icon, 8);
        sViewsWithIds.put(R.id.star_count, 9);
        sViewsWithIds.put(R.id.rvChatSeats, 10);
    }

    public ChatRoomBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 11 must stay one above the highest slot index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private ChatRoomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the base in its parameter order (3, 4, 6, 10, 9, 7, 0); each cast throws
        // ClassCastException if the layout's view type changes.
        super(bindingComponent, root, (LottieAnimationView) bindings[3], (AppCompatImageView) bindings[4],
                (TextView) bindings[6], (RecyclerView) bindings[10], (TextView) bindings[9],
                (LinearLayout) bindings[7], (ConstraintLayout) bindings[0]);
        // The base class keeps no reference to these views; they are only type-checked.
        ImageView frameAvatar = (ImageView) bindings[5];
        ImageView starIcon = (ImageView) bindings[8];
        RelativeLayout viewAvatarMc = (RelativeLayout) bindings[2];
        ConstraintLayout viewHost = (ConstraintLayout) bindings[1];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Schedules executeBindings through the data binding runtime; without this call the flag
        // set above stays set until executePendingBindings is called.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every variable id is accepted; nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }
}
