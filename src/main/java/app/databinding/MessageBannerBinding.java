/*
 * Binds a small banner layout whose only mapped child is a message text view. No expressions are
 * bound, so executeBindings only clears the pending bits. The binding reports pending work from
 * construction until the first executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenmevik.karaoke.R;
import app.search.SearchViewModel;

public class MessageBannerBinding extends SingleConstraintBinding {

    /**
     * Gives the message view slot 1. Slot 0, the root constraint layout, is found through its
     * binding tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.message, 1);
    }

    public MessageBannerBinding(androidx.databinding.DataBindingComponent component, View view) {
        // Two slots: the tagged root and the message view.
        this(component, view, mapBindings(component, view, 2, null, sViewsWithIds));
    }

    
    private MessageBannerBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (ConstraintLayout) bindings[0]);
        ConstraintLayout constraintRoot = (ConstraintLayout) bindings[0];
        TextView message = (TextView) bindings[1];
        // Clears the root's binding tag once its slot is filled, so it is not matched again.
        this.constraintRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, because both the field
            // default and invalidateAll leave the bits non-zero.
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    /**
     * Marks every binding as dirty and schedules a rebind.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets a single bit; with no bound expressions, any non-zero value only marks that a
            // pass is pending.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        // Id 30 is reported as handled without setting a bit or requesting a rebind; other ids
        // return false.
        if (30 == variableId) {
            SearchViewModel viewModel = (SearchViewModel) obj;
            return true;
        }
        return false;
    }
}
