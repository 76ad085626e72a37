/*
 * Binding for a search screen with an app bar (toolbar, title, done button and search EditText)
 * above a RecyclerView and a status view, in a ConstraintLayout root; no data is bound. The
 * constructor maps eight views, passes five of them to ToolbarListBinding, clears the root's tag
 * and schedules a bind that only resets mDirtyFlags. setVariable accepts id 30 with a
 * ListViewModel but does not keep it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

import app.viewmodel.ListViewModel;

public class SearchBinding extends ToolbarListBinding {

    /**
     * Slots 1 to 7 are found by view id; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.toolbarTitle, 3);
        sViewsWithIds.put(R.id.btnDone, 4);
        sViewsWithIds.put(R.id.editTextSearch, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.statusView, 7);
    }

    /**
     * Stays -1 until the constructor's invalidateAll sets it to 2; any non-zero value counts as a
     * pending bind.
     */
    public long mDirtyFlags = -1L;

    public SearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8,
                null,
                sViewsWithIds
        ));
    }

    // The looked-up views are handed to the superclass in one pass.
    private SearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // btnDone (slot 4) is passed as a TextView. Arguments follow the superclass's parameter
        // order, not slot order.
        super(bindingComponent,
                root,
                (AppBarLayout) bindings[1],
                (TextView) bindings[4],
                (ConstraintLayout) bindings[0],
                (RecyclerView) bindings[6],
                (Toolbar) bindings[2]
        );
        // Views with no superclass parameter are cast here; a different view type at these ids
        // throws ClassCastException.
        EditText editTextSearch = (EditText) bindings[5];
        BackgroundMessageView statusView = (BackgroundMessageView) bindings[7];
        TextView toolbarTitle = (TextView) bindings[3];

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
    public final boolean onFieldChange(int type, Object object, int i2) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        if (30 == variableId) {
            ListViewModel viewModel = (ListViewModel) value;
            return true;
        }
        return false;
    }
}
