/*
 * Binds a gift list item: an image and a quantity text inside a FrameLayout root. The two views
 * reach the parent binding from slots 1 and 2 of a three-slot array. The constructor clears the
 * root tag and requests the first rebind. setVariable recognizes only variable id 22, a
 * LixiGiftItem, without keeping it, so executeBindings has nothing to write and only clears the
 * dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.LixiGiftItem;

public class GiftItemBinding extends ImageTextItemBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgGift, 1);
        sViewsWithIds.put(R.id.tvQty, 2);
    }
    public long mDirtyFlags = 0xffffffffffffffffL;

    public GiftItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private GiftItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the invalidate-all bit here; any nonzero value keeps
                // hasPendingBindings true until executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 22 returns true after the cast; any other id returns false, telling the caller this
        // layout does not declare that variable.
        if (22 == variableId) {
            // the gift item variable is accepted but not bound to any view
            LixiGiftItem data = (LixiGiftItem) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
