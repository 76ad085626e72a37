/*
 * Attaches the mini lixi layout to its IconTitleBinding base: mapBindings finds the root
 * ConstraintLayout, an image and two text views. Nothing is bound, so the dirty flag set in the
 * constructor is the only state, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.R;

/**
 * Data binding for the mini "lixi" item layout.
 * Holds references to the views described by the layout and exposes no
 * bindable variables, so bindings and variable updates are no-ops.
 */
public class MiniLixiBinding extends IconTitleBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        // Slots 1 to 3 hold the image, the badge text and the countdown text; the root takes slot
        // 0.
        sViewsWithIds.put(R.id.imgMiniLixi, 1);
        sViewsWithIds.put(R.id.tvMiniBadge, 2);
        sViewsWithIds.put(R.id.tvMiniCountdown, 3);
    }

    public MiniLixiBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private MiniLixiBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives the slots in the order 1, 0, 2, 3; swapping the two text slots here
        // would swap the roles the two text views play in the base.
        super(bindingComponent, root, (ImageView) bindings[1], (ConstraintLayout) bindings[0],
                (TextView) bindings[2], (TextView) bindings[3]);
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
            // Overwrites the flags rather than ORing into them, since this binding tracks only one
            // dirty bit.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
