/*
 * Binds the billing screen's coin count. setVariable stores the view model and marks it dirty, and
 * onFieldChange marks the observed consumeResult LiveData dirty. executeBindings then reads the
 * current user from that LiveData and writes the count. The LiveData is registered in slot 0 on
 * every pass, so a new view model moves the observer to its own LiveData.
 */
package app.databinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import app.billing2.BillingViewModel;
import app.binding.view.ViewBindings;
import com.fenmevik.karaoke.data.model.User;
/**
 * Binding for coin_fragment.xml: shows the coin count of BillingViewModel.consumeResult (the user) in coinsText, as the
 * diamond and star tabs show theirs. Dirty bits: 0x1 consumeResult, 0x2 the view model variable, 0x4 full rebind.
 */
public class CoinFragmentBinding extends androidx.databinding.ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags = -1L;
    @Nullable public BillingViewModel viewModel;
    @NonNull public final TextView coinsText;

    public CoinFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: slot 0 is the root FrameLayout and slot 1 the coins text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private CoinFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one local field slot, the one executeBindings fills with consumeResult.
        super(bindingComponent, root, 1);
        ((FrameLayout) bindings[0]).setTag(null);
        coinsText = (TextView) bindings[1];
        coinsText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone passes the 0x7 test in executeBindings, so the first bind runs even before
            // a view model is set, and the count then shows 0.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 30 is the id of the bound view model variable
        if (variableId != 30) return false;
        viewModel = (BillingViewModel) variable;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change from slot 0 with field id 0 counts. Anything else is ignored and reported
        // as not handled.
        if (localFieldId != 0 || fieldId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Any of the three bits leads to the same full rebind; the bits are never told apart.
        if ((dirtyFlags & 0x7L) == 0) return;
        LiveData consumeResult = viewModel != null ? viewModel.consumeResult : null;
        updateLiveDataRegistration(0, consumeResult);
        // The value is cast to User. A null view model, a null LiveData and a null value all leave
        // user null, so the text is set from 0 coins.
        User user = consumeResult != null ? (User) consumeResult.getValue() : null;
        ViewBindings.setCountText(coinsText, user != null ? user.getCoins() : 0);
    }
}
