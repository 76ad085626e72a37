/*
 * Binds a search screen's two progress bars, list decoration and swipe-refresh state to a
 * ListViewModel. Three LiveData of the view model are observed, each under its own local id:
 * loading as 0, loadingMore as 1 and refreshing as 2. Their changes set bits 0x1, 0x2 and 0x4, a
 * new view model sets 0x8, and invalidateAll sets 0x10. executeBindings takes and clears the bits
 * under the lock, re-registers and reads only the sources whose mask matches, then writes just the
 * matching views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

import app.binding.view.ViewBindings;
import app.viewmodel.ListViewModel;
import app.viewmodel.PageIncrementer;

public class SearchBinding3 extends DetailScreenBinding {

    /**
     * All bits are set initially, so a rebind is pending before the first pass.
     */
    public long dirtyFlags = -1L;

    /**
     * Lists id-mapped views that have no expressions; slots 0 to 4 come from the layout's binding
     * tags.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        viewIndexMap.put(R.id.appBar, 5);
        viewIndexMap.put(R.id.toolbar, 6);
        viewIndexMap.put(R.id.toolbarTitle, 7);
        viewIndexMap.put(R.id.btnSearch, 8);
        viewIndexMap.put(R.id.toolbarLine, 9);
        viewIndexMap.put(R.id.container, 10);
        viewIndexMap.put(R.id.statusView, 11);
    }

    public SearchBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, viewIndexMap));
    }

    private SearchBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                ((AppBarLayout) bindings[5]),
                ((ImageView) bindings[8]),
                ((ProgressBar) bindings[3]),
                ((ProgressBar) bindings[4]),
                ((RecyclerView) bindings[2]),
                ((SwipeRefreshLayout) bindings[1]),
                ((BackgroundMessageView) bindings[11]),
                ((Toolbar) bindings[6]),
                ((View) bindings[9]),
                ((TextView) bindings[7]));

        ((LinearLayout) bindings[0]).setTag(null);
        this.loadingBar.setTag(null);
        this.refreshBar.setTag(null);
        this.listView.setTag(null);
        this.swipeRefresh.setTag(null);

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
        PageIncrementer increment = null;
        Boolean loadingMore = null;
        Boolean refresh = null;
        int progress_VISIBLE = 0;
        int refresh_VISIBLE = 0;

        // 0x1f matches any of the five sources; each block below narrows it.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x18 means a new view model or a full rebind; the incrementer is a plain field with
            // no change callback of its own.
            if ((dirtyFlags & 0x18L) != 0) {
                if (value != null) {
                    increment = value.incrementer;
                }
            }

            // 0x19 adds the loading LiveData bit. A null value unboxes to false, so loadingBar is
            // GONE whenever loading is missing or false.
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData progress1 = null;
                if (value != null) {
                    progress1 = value.loading;
                }
                updateLiveDataRegistration(0, progress1);

                progress = (progress1 != null ? (Boolean) progress1.getValue() : null);
                boolean progressJavaLangBooleanFalse = ViewDataBinding.safeUnbox(progress);
                if (progressJavaLangBooleanFalse) {
                    // These bits exist only in the local copy and are not tested by the writes
                    // below.
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
                progress_VISIBLE = progressJavaLangBooleanFalse ? View.VISIBLE : View.GONE;
            }

            // loadingMore, not refreshing, drives refreshBar. For example, loadingMore true with
            // refreshing false shows refreshBar while false is passed for the swipe state.
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData loadingMore1 = null;
                if (value != null) {
                    loadingMore1 = value.loadingMore;
                }
                updateLiveDataRegistration(1, loadingMore1);

                loadingMore = (loadingMore1 != null ? (Boolean) loadingMore1.getValue() : null);
                boolean loadingMoreJavaLangBooleanFalse = ViewDataBinding.safeUnbox(loadingMore);
                if (loadingMoreJavaLangBooleanFalse) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
                refresh_VISIBLE = loadingMoreJavaLangBooleanFalse ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData refresh2 = null;
                if (value != null) {
                    refresh2 = value.refreshing;
                }
                updateLiveDataRegistration(2, refresh2);

                // refresh stays null when there is no view model or LiveData, and that null is
                // passed on to bindRefreshing without unboxing.
                if (refresh2 != null) {
                    refresh = (Boolean) refresh2.getValue();
                }
            }
        }
        // Worked case: refreshing emits and bit 0x4 is set. Of the four masks only 0x1c contains
        // 0x4, so only swipeRefresh is rebound.
        if ((dirtyFlags & 0x19L) != 0) {
            this.loadingBar.setVisibility(progress_VISIBLE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.refreshBar.setVisibility(refresh_VISIBLE);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            ViewBindings.bindDecoration(this.listView, increment);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ViewBindings.bindRefreshing(this.swipeRefresh, refresh);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // The full-rebind bit 0x10 lies in every mask, so replacing other pending bits loses
            // no update.
            dirtyFlags = 0x10L;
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
                // 0x8 also lies in every mask, so a new view model re-registers all three LiveData
                // and redraws every view.
                dirtyFlags |= 0x8L;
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
        // The ids match the registrations: 0 for loading, 1 for loadingMore and 2 for refreshing;
        // any other id needs no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgress((LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelLoadingMore((LiveData) object, fieldId);
            case 2 :
                return onChangeViewModelRefreshing((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgress(LiveData ViewModelProgress, int fieldId) {
        // Field id 0 is how a LiveData reports a new value; returning true asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingMore(LiveData ViewModelLoadingMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshing(LiveData ViewModelRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
}
