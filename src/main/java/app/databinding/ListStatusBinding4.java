/*
 * Holds the ranking fragment's list views as the fields of ListStateBinding2 and binds no data.
 * The constructor locates the views with mapBindings, passes them to the superclass, clears their
 * binding tags and marks the binding dirty. A rebind then only resets the flag.
 */
package app.databinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;
/** Binding for recording_ranking_fragment.xml: the list, its two progress bars and the empty message; it binds no variables. */
public class ListStatusBinding4 extends ListStateBinding2 {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the status view needs an id. The root at slot 0 and the views in slots 1 to 3 carry
        // binding tags, which mapBindings finds them by.
        sViewsWithIds.put(R.id.statusView, 4);
    }

    private long mDirtyFlags = -1L;

    public ListStatusBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, three tagged views and statusView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ListStatusBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the superclass out of index order: slots 1 and 3 are the two progress bars
        // and slot 2 is the list.
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (ProgressBar) bindings[1], (ProgressBar) bindings[3],
                (RecyclerView) bindings[2], (BackgroundMessageView) bindings[4]);
        // These four views were found by binding tag, so their tags are cleared. statusView was
        // found by id and is left as it is.
        contentLayout.setTag(null);
        loadingBar.setTag(null);
        pagingBar.setTag(null);
        recyclerView.setTag(null);
        setRootTag(root);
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
