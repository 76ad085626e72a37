/*
 * Binds a search screen's list status: a ListViewModel held in cVM drives two progress bars and
 * the RecyclerView's decoration, while the app bar, search field and status view are only mapped.
 * setVariable and LiveData callbacks set dirty bits under the object lock. executeBindings copies
 * and clears those bits, rereads only the inputs they cover, and updates only the affected views.
 * emptyState is observed as field slot 0 and loading as slot 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.view.ViewBindings;
import app.viewmodel.ListViewModel;
import app.viewmodel.PageIncrementer;

import com.google.android.material.appbar.AppBarLayout;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

public class SearchBinding5 extends SearchBinding4 {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slots 4 to 13 come from view ids; slots 0 to 3 are the root LinearLayout, the two
        // progress bars and the list, whose tags the constructor clears.
        viewIdMap.put(R.id.appBar, 4);
        viewIdMap.put(R.id.toolbar, 5);
        viewIdMap.put(R.id.toolbarTitle, 6);
        viewIdMap.put(R.id.editTextSearch, 7);
        viewIdMap.put(R.id.toolbarLine, 8);
        viewIdMap.put(R.id.layoutSearch, 9);
        viewIdMap.put(R.id.iconSearch, 10);
        viewIdMap.put(R.id.btnSearch, 11);
        viewIdMap.put(R.id.container, 12);
        viewIdMap.put(R.id.statusView, 13);
    }

    /**
     * Bits: 0x1 means emptyState changed, 0x2 loading changed, 0x4 view model set and 0x8 full
     * invalidate; the constructor's invalidateAll replaces the initial -1 with 0x8.
     */
    public long dirtyFlags = -1L;

    public SearchBinding5(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 14, null, viewIdMap));
    }

    private SearchBinding5(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the SearchBinding4 constructor order. Slots 2 and 3 are both
        // ProgressBars, so the order alone decides which becomes loadingBar and which becomes
        // pagingBar.
        super(bindingComponent, view, (TextView) bindings[11]
              ,(EditText) bindings[7]
              ,(RelativeLayout) bindings[9]
              ,(ProgressBar) bindings[3]
              ,(ProgressBar) bindings[2]
              ,(RecyclerView) bindings[1]
              ,(BackgroundMessageView) bindings[13]
              ,(Toolbar) bindings[5]
              ,(View) bindings[8]);
        AppBarLayout appBar = (AppBarLayout) bindings[4];
        ConstraintLayout container = (ConstraintLayout) bindings[12];
        ImageButton iconSearch = (ImageButton) bindings[10];
        TextView toolbarTitle = (TextView) bindings[6];
        ((LinearLayout) bindings[0]).setTag(null);
        this.loadingBar.setTag(null);
        this.pagingBar.setTag(null);
        this.listView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ListViewModel cVM = this.cVM;
        PageIncrementer viewModelPageIncrementer = null;
        int loadingBarVisibility = 0;
        int pagingBarVisibility = 0;

        // Any of the four input bits enters the read block. 0xc rereads pageIncrementer, 0xd
        // covers emptyState (bit 0x1 plus view model set or invalidate), and 0xe covers loading
        // (bit 0x2 plus the same). Example: if emptyState alone changed the flags are 0x1, so 0x1
        // & 0xd is nonzero while 0x1 & 0xe and 0x1 & 0xc are zero, and only loadingBar is updated.
        if ((dirtyFlags & 0xfL) != 0L) {
            // pageIncrementer is a plain field, not LiveData, so it is reread only when the view
            // model is set or everything is invalidated.
            if ((dirtyFlags & 0xcL) != 0L && cVM != null) {
                // read viewModel.pageIncrementer
                viewModelPageIncrementer = cVM.pageIncrementer;
            }

            if ((dirtyFlags & 0xdL) != 0L) {
                LiveData<?> viewModelEmptyState = null;
                if (cVM != null) {
                    // read viewModel.emptyState
                    viewModelEmptyState = cVM.emptyState;
                }
                // Registering slot 0 routes this LiveData's changes to onFieldChange(0, ...);
                // passing null when cVM is null removes the earlier registration.
                updateLiveDataRegistration(0, viewModelEmptyState);

                Boolean viewModelEmptyStateGetValue = null;
                if (viewModelEmptyState != null) {
                    // read viewModel.emptyState.getValue()
                    viewModelEmptyStateGetValue = (Boolean) viewModelEmptyState.getValue();
                }

                // safeUnbox turns a missing or null value into false, which hides the bar.
                boolean safeUnboxViewModelEmptyState = ViewDataBinding.safeUnbox(viewModelEmptyStateGetValue);
                if ((dirtyFlags & 0xdL) != 0L) {
                    if (safeUnboxViewModelEmptyState) {
                        // These bits go into the local copy only; the field was already cleared
                        // above.
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }

                loadingBarVisibility = safeUnboxViewModelEmptyState ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xeL) != 0L) {
                LiveData<?> viewModelLoading = null;
                if (cVM != null) {
                    // read viewModel.loading
                    viewModelLoading = cVM.loading;
                }
                updateLiveDataRegistration(1, viewModelLoading);

                Boolean viewModelLoadingGetValue = null;
                if (viewModelLoading != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoadingGetValue = (Boolean) viewModelLoading.getValue();
                }

                boolean safeUnboxViewModelLoading = ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
                if ((dirtyFlags & 0xeL) != 0L) {
                    if (safeUnboxViewModelLoading) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }

                pagingBarVisibility = safeUnboxViewModelLoading ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            // The emptyState value sets loadingBar and the loading value sets pagingBar; each is
            // written only when its own mask matches.
            this.loadingBar.setVisibility(loadingBarVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            this.pagingBar.setVisibility(pagingBarVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            // bindDecoration receives null when cVM is null.
            ViewBindings.bindDecoration(this.listView, viewModelPageIncrementer);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Id 30 is the only variable handled; the value is cast to ListViewModel and stored in
            // cVM, which is inherited from the superclass.
            if (30 == variableId) {
                this.cVM = (ListViewModel) variable;
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                // Notifying property 30 lets observers of this binding see the change, and
                // requestRebind schedules executeBindings with bit 0x4.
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
                return onChangeViewModelEmptyState((LiveData<?>) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((LiveData<?>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmptyState(LiveData<?> viewModelEmptyState, int fieldId) {
        // Field id 0 is the LiveData value; returning true makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(LiveData<?> viewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

}
