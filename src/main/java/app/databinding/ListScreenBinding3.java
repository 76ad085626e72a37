/*
 * Binds a list screen's two progress bars and its list decoration to a ListViewModel. The view
 * model's loadingMore and loading LiveData are observed under local ids 0 and 1; their changes set
 * bits 0x1 and 0x2, a new view model sets 0x4, and invalidateAll sets 0x8. executeBindings takes
 * and clears those bits under the lock and updates only the views whose inputs changed:
 * loadingMore drives refreshBar, loading drives loadingBar, and the incrementer goes to the list
 * only when a view-model change or a full rebind is flagged.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

import app.binding.view.ViewBindings;
import app.viewmodel.ListViewModel;
import app.viewmodel.PageIncrementer;

public class ListScreenBinding3 extends ListScreenBinding2 {

    /**
     * Starts with every bit set, so the binding is reported pending before its first
     * executeBindings.
     */
    public long dirtyFlags = -1L;

    /**
     * Lists views reached only by id; the root in slot 0 and slots 1 to 3 come from the layout's
     * binding tags.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        viewIndexMap.put(R.id.appBar, 4);
        viewIndexMap.put(R.id.toolbar, 5);
        viewIndexMap.put(R.id.toolbarLine, 6);
        viewIndexMap.put(R.id.container, 7);
        viewIndexMap.put(R.id.statusView, 8);
    }

    public ListScreenBinding3(DataBindingComponent bindingComponent, View root) {
        // Nine slots are filled: the root, the three bound views and the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIndexMap));
    }

    private ListScreenBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                ((AppBarLayout) bindings[4]),
                ((ProgressBar) bindings[2]),
                ((ProgressBar) bindings[3]),
                ((RecyclerView) bindings[1]),
                ((BackgroundMessageView) bindings[8]),
                ((Toolbar) bindings[5]),
                ((View) bindings[6]));

        ((LinearLayout) bindings[0]).setTag(null);
        this.loadingBar.setTag(null);
        this.refreshBar.setTag(null);
        this.listView.setTag(null);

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

        ListViewModel value = this.viewModel;
        Boolean progress = null;
        Boolean refresh = null;
        PageIncrementer increment = null;
        int progress_VISIBLE = 0;
        int refresh_VISIBLE = 0;

        // 0xf covers all four change sources; each inner block tests its own narrower mask.
        if ((dirtyFlags & 0xfL) != 0) {

            // The incrementer is a plain field, not LiveData, so it is reread only when the view
            // model is replaced (0x4) or everything is invalidated (0x8).
            if ((dirtyFlags & 0xcL) != 0) {
                if (value != null) {
                    increment = value.incrementer;
                }
            }

            // 0xd means loadingMore changed, a new view model was set or a full rebind was
            // requested. For example, a loading-only change (0x2) skips this block and leaves
            // refreshBar as it was.
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData refresh1 = null;
                if (value != null) {
                    refresh1 = value.loadingMore;
                }
                // Re-registering on every pass switches the observer to the LiveData of the
                // current view model.
                updateLiveDataRegistration(0, refresh1);

                refresh = (refresh1 != null ? (Boolean) refresh1.getValue() : null);
                // safeUnbox turns a null value into false, so a missing view model or an unset
                // LiveData sets the bar to GONE.
                boolean refreshJavaLangBooleanFalse = ViewDataBinding.safeUnbox(refresh);
                if (refreshJavaLangBooleanFalse) {
                    // Set only in the local copy; the writes below test only the low four bits.
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
                refresh_VISIBLE = refreshJavaLangBooleanFalse ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0xeL) != 0) {
                LiveData progress1 = null;
                if (value != null) {
                    progress1 = value.loading;
                }
                updateLiveDataRegistration(1, progress1);

                progress = (progress1 != null ? (Boolean) progress1.getValue() : null);
                boolean progressJavaLangBooleanFalse = ViewDataBinding.safeUnbox(progress);
                if (progressJavaLangBooleanFalse) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
                progress_VISIBLE = progressJavaLangBooleanFalse ? View.VISIBLE : View.GONE;
            }
        }
        // Worked case: loading emits true and onChangeViewModelProgress sets 0x2. 0x2 & 0xe is
        // nonzero, but 0x2 & 0xd and 0x2 & 0xc are zero, so only loadingBar changes, becoming
        // VISIBLE.
        if ((dirtyFlags & 0xeL) != 0) {
            this.loadingBar.setVisibility(progress_VISIBLE);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.refreshBar.setVisibility(refresh_VISIBLE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindings.bindDecoration(this.listView, increment);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x8 alone passes every mask in executeBindings, so replacing other pending bits
            // loses no update.
            dirtyFlags = 0x8L;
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
            this.viewModel = (ListViewModel) variable;
            synchronized(this) {
                // 0x4 passes all three masks, so a new view model refreshes both bars, both
                // registrations and the decoration.
                dirtyFlags |= 0x4L;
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
        // The local ids match the updateLiveDataRegistration calls: 0 for loadingMore and 1 for
        // loading.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRefreshing((LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelProgress((LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Receives the loadingMore LiveData registered as id 0; field id 0 is how a LiveData reports a
     * new value.
     */
    private boolean onChangeViewModelRefreshing(LiveData ViewModelRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgress(LiveData ViewModelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
