/*
 * Binds a list screen with a star count: mapBindings fills a five-slot array, three slots go to
 * ListBaseBinding, and slot 1 becomes the starsText field. A BillingViewModel set through
 * setVariable exposes consumeResult LiveData holding a User. executeBindings observes it and
 * writes the user's star count into starsText through ViewBindings.setCountText. State changes
 * only set bits in mDirtyFlags under a lock, and each pass reads and clears them first.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.User;

import app.billing2.BillingViewModel;
import app.binding.view.ViewBindings;

public class RuleListBinding extends ListBaseBinding {

    // region ====================================== FIELDS ======================================

    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 2 to 4 come from view ids and slots 0 and 1 are found by layout tags, so the array
        // needs five entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ruleStar, 2);
        sViewsWithIds.put(R.id.progress_loading, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }

    /**
     * Bits: 0x1 LiveData changed, 0x2 view model set, 0x4 full invalidation; -1 starts with all of
     * them set.
     */
    public long mDirtyFlags = -1L;
    public final TextView starsText;

    // endregion

    // region ================================ CONSTRUCTORS ==============================

    public RuleListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private RuleListBinding(androidx.databinding.DataBindingComponent bindingComponent,
                               View root,
                               Object[] bindings) {
        super(bindingComponent,
                root,
                (ProgressBar)bindings[3],// progress_loading
                (RecyclerView)bindings[4],// recycler_view
                (TextView)bindings[2]// ruleStar
        );
        ((LinearLayout)bindings[0]).setTag(null);
        // starsText is not a superclass view, so this class keeps it in a field of its own.
        starsText = (TextView)bindings[1];
        this.starsText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // endregion

    // region =================================== METHODS ================================

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the LiveData registered in executeBindings.
                return onChangeUserLiveData((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserLiveData(androidx.lifecycle.LiveData userLiveData, int fieldId) {
        switch (fieldId) {

            // Field id 0 sets the LiveData bit and returns true so that a rebind is scheduled.
            case 0: {
                synchronized(this) { 
                    mDirtyFlags |= 0x1L; 
                 }
                return true; 
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        switch (variableId) {
            // variable id 30 holds the view model
            case 30:
                // The view model is kept in the field named mAdapter; a value of another type
                // throws ClassCastException.
                this.mAdapter = (BillingViewModel) value;
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                notifyPropertyChanged(30);
                requestRebind();
                return true;
        }
        return false;
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        int rules = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BillingViewModel vm = this.mAdapter;
        if ((dirtyFlags & 0x7L) != 0L) {
            final androidx.lifecycle.LiveData userLiveData =
                    vm != null ? vm.consumeResult : null;
            // Moves the observer to the current consumeResult, or removes it when vm is null.
            updateLiveDataRegistration(0, userLiveData);

            final User user =
                    userLiveData != null ? (User) userLiveData.getValue() : null;
            // No view model, no LiveData or no user each yield 0 stars.
            rules = user != null ? user.getStars() : 0;
        }
        if ((dirtyFlags & 0x7L) != 0L) {
            // Example: a user with 12 stars passes 12, and with no user the text is set from 0.
            ViewBindings.setCountText(this.starsText, rules);
        }
    }


    // endregion
}
