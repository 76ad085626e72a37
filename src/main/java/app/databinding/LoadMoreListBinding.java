/*
 * Binding for a list layout with a RecyclerView, a loading progress bar, a load-more progress bar
 * and a status view under a ConstraintLayout root; no data is bound. The constructor maps five
 * views and passes them to ProgressListBinding, then clears the root tag and schedules a bind that
 * only resets mDirtyFlags. setVariable accepts id 30 with a CommentListViewModel but does not keep
 * it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

import app.comment.CommentListViewModel;

public class LoadMoreListBinding extends ProgressListBinding {

    /**
     * Slots 1 to 4 are found by view id; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_load_more, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.progress_loading, 3);
        sViewsWithIds.put(R.id.statusView, 4);
    }

    public long mDirtyFlags = -1L;

    public LoadMoreListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
                null,
                sViewsWithIds
        ));
    }

    // The looked-up views are handed to the superclass in one pass.
    private LoadMoreListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order: slot 3
        // (progress_loading) is passed before slot 2 (recycler_view).
        super(bindingComponent,
                root,
                (ConstraintLayout) bindings[0],
                (ProgressBar) bindings[1],
                (ProgressBar) bindings[3],
                (RecyclerView) bindings[2],
                (BackgroundMessageView) bindings[4]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int index, Object obj, int state) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean setVariable(int i, @Nullable Object viewModel) {
        if (30 == i) {
            CommentListViewModel model = (CommentListViewModel) viewModel;
            return true;
        }
        return false;
    }
}
