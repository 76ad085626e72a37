/*
 * Holds the lixi history fragment's views as the fields of EmptyListBinding: back button, loading
 * indicator, root ConstraintLayout, list and status view. It binds no data, so after construction
 * a rebind only clears the dirty flag.
 */
package app.databinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;
/** Binding for fragment_lixi_history.xml: back button, list, loading indicator and status view; no variables. */
public class FragmentLixiHistoryBinding extends EmptyListBinding {
    /**
     * Slot indices for the four views with ids. Slot 0 is the root ConstraintLayout, which goes to
     * the superclass as the layout argument.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.loadingIndicator, 2);
        sViewsWithIds.put(R.id.itemList, 3);
        sViewsWithIds.put(R.id.statusView, 4);
    }

    private long mDirtyFlags = -1L;

    public FragmentLixiHistoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentLixiHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (ProgressBar) bindings[2],
                (ConstraintLayout) bindings[0], (RecyclerView) bindings[3], (BackgroundMessageView) bindings[4]);
        // Clears the binding tag that mapBindings used to find the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 0x1, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view depends on data, so clearing the flags is the whole rebind.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
