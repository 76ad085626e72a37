/*
 * Shows the user's diamond count in titleView, taken from the view model's consumeResult LiveData.
 * A change to that LiveData sets bit 0x1, a new view model sets 0x2, and invalidateAll sets 0x4.
 * executeBindings takes and clears these bits under the lock and, on any of them, re-registers the
 * LiveData, reads the User and hands the count to the text formatter.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.User;

import app.billing2.BillingViewModel;
import app.binding.view.ViewBindings;

public class UserDiamondsBinding extends ListBinding2 {

    /**
     * -1 keeps hasPendingBindings true until the first executeBindings.
     */
    public long dirtyFlags = -1L;

    /**
     * Lists views reachable only by id; slot 0 (the root) and slot 1 (titleView) come from binding
     * tags.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        viewIndexMap.put(R.id.progress_loading, 2);
        viewIndexMap.put(R.id.recycler_view, 3);
        viewIndexMap.put(R.id.txtTextSupport, 4);
    }

    public UserDiamondsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIndexMap));
    }

    private UserDiamondsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                ((ProgressBar) bindings[2]),
                ((RecyclerView) bindings[3]),
                ((TextView) bindings[1]),
                ((TextView) bindings[4]));

        ((LinearLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);

        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        BillingViewModel value = this.viewModel;
        // Stays 0 when the view model, the LiveData or its User is null, so titleView is set from
        // 0 rather than keeping an older value.
        int diamonds = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            LiveData consumeResult = null;
            if (value != null) {
                consumeResult = value.consumeResult;
            }
            // Observes the current view model's consumeResult under local id 0, so each new User
            // posted there triggers a rebind through onFieldChange.
            updateLiveDataRegistration(0, consumeResult);

            User user = null;
            if (consumeResult != null) {
                user = (User) consumeResult.getValue();
            }

            if (user != null) {
                diamonds = user.getDiamonds();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // For example, a User with 120 diamonds passes 120 here, and setCountText turns it
            // into the displayed text.
            ViewBindings.setCountText(this.titleView, diamonds);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Sets only the full-rebind bit, which the 0x7 mask in executeBindings covers.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 30 is the id of the bound view model variable
        if (30 == variableId) {
            this.viewModel = (BillingViewModel) variable;
            synchronized(this) {
                // 0x2 falls within the 0x7 mask, so the next pass switches the observer to the new
                // view model's LiveData.
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(30);
            requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelConsumeResult((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelConsumeResult(LiveData ViewModelConsumeResult, int fieldId) {
        // Field id 0 is LiveData's value-change signal; returning true marks this binding for a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
