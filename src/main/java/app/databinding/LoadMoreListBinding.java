package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.e_2;
import androidx.databinding.o_2;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

import app.comment.CommentListViewModel;

/**
 * Slots 1–4 come from sViewsWithIds; slot 0 has no entry and is cast to ConstraintLayout. Nothing
 * is observed: l() always returns false, and b() only zeroes the flags.
 */
public class LoadMoreListBinding extends ProgressListBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.ViewIds.progress_load_more, 1);
        sViewsWithIds.put(R.ViewIds.recycler_view, 2);
        sViewsWithIds.put(R.ViewIds.progress_loading, 3);
        sViewsWithIds.put(R.ViewIds.statusView, 4);
    }

    public long mDirtyFlags = -1L;

    public LoadMoreListBinding(@NonNull e_2 bindingComponent, @NonNull View root) {
        // 5 is one more than the highest slot read, bindings[4].
        this(bindingComponent, root, o_2.k(
                root,
                5,
                null,
                sViewsWithIds
        ));
    }

    // The looked-up views are handed to the superclass in one pass.
    private LoadMoreListBinding(e_2 bindingComponent, View root, Object[] bindings) {
        // Slot 1 is progress_load_more and slot 3 progress_loading. Both are ProgressBars, so
        // their argument order alone decides which superclass field each fills.
        super(bindingComponent,
                root,
                (ConstraintLayout) bindings[0],
                (ProgressBar) bindings[1],
                (ProgressBar) bindings[3],
                (RecyclerView) bindings[2],
                (BackgroundMessageView) bindings[4]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        r(root);
        i();
    }

    /**
     * Sets bit value 2 so that g() stays true until b() runs.
     */
    @Override
    public final void i() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        n();
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean l(int index, Object obj, int state) {
        return false;
    }

    @Override
    public final void b() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    /**
     * Accepts variable id 30 and reports it handled; other ids return false.
     */
    @Override
    public final boolean s(int i, @Nullable Object viewModel) {
        if (30 == i) {
            CommentListViewModel model = (CommentListViewModel) viewModel;
            return true;
        }
        return false;
    }
}
