/*
 * Locates thirteen views of a history card and hands them to RecordingCardBinding's constructor,
 * but binds no data. setVariable accepts id 22 and drops the value, and executeBindings only
 * clears the dirty mask, so nothing on these views changes when a variable is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.LixiHistory;

public class LixiHistoryBinding extends RecordingCardBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 so every bit reads dirty, and invalidateAll in the constructor replaces it with
     * 0x2.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tvRoom, 1);
        sViewsWithIds.put(R.id.tvTime, 2);
        sViewsWithIds.put(R.id.tvType, 3);
        sViewsWithIds.put(R.id.tvTotalLabel, 4);
        sViewsWithIds.put(R.id.cardTotal, 5);
        sViewsWithIds.put(R.id.imgTotalIcon, 6);
        sViewsWithIds.put(R.id.tvTotalValue, 7);
        sViewsWithIds.put(R.id.tvReceivedPill, 8);
        sViewsWithIds.put(R.id.layoutRefunded, 9);
        sViewsWithIds.put(R.id.imgRefundedIcon, 10);
        sViewsWithIds.put(R.id.tvRefundedText, 11);
        sViewsWithIds.put(R.id.rvGiftRow, 12);
    }

    public LixiHistoryBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the card root, found by its binding tag, and slots 1 to 12 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private LixiHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (com.google.android.material.card.MaterialCardView) bindings[0]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.LinearLayout) bindings[9]
                , (androidx.recyclerview.widget.RecyclerView) bindings[12]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[3]
                );
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
    public final boolean setVariable(int variableId, Object variable)  {
        if (22 == variableId) {
            // The cast still throws ClassCastException for a value that is not a LixiHistory, but
            // the value is not kept, so the binding never changes.
            LixiHistory lixiHistory = (LixiHistory) variable;
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable field is registered, so there is never a field change to react
        // to.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the mask is all a bind does, and it makes hasPendingBindings return false
            // afterwards.
            mDirtyFlags = 0L;
        }
    }
}
