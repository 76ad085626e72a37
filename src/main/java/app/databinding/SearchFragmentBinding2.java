/*
 * Concrete search-list binding that maps the inflated layout, then keeps two ProgressBars and the
 * list decoration in step with a ListViewModel. setVariable stores the view model and marks it
 * dirty. executeBindings then re-reads loadingState and pagingState, observes both, sets each bar
 * to VISIBLE or GONE and rebinds the decoration. Later LiveData changes return through
 * onFieldChange, set a narrower bit and cause a pass that touches only the affected bar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.view.ViewBindings;
import app.viewmodel.ListViewModel;
import app.viewmodel.PageIncrementer;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

public class SearchFragmentBinding2 extends SearchListBindingBase {
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts with all bits set until invalidateAll in the constructor replaces them with the
     * all-bindings bit.
     */
    public long dirtyFlags = -1L;

    public SearchFragmentBinding2(DataBindingComponent bindingComponent, View decorView) {
        this(bindingComponent, decorView, mapBindings(bindingComponent, decorView, 15, null, sViewsWithIds));
    }

    // Receives the views mapped once from the layout
    private SearchFragmentBinding2(DataBindingComponent bindingComponent, View decorView, Object[] bindings) {
        super(bindingComponent, decorView,
                (TextView) bindings[7],
                (TextView) bindings[12],
                (EditText) bindings[8],
                (RelativeLayout) bindings[10],
                (ProgressBar) bindings[3],
                (ProgressBar) bindings[2],
                (RecyclerView) bindings[1],
                (BackgroundMessageView) bindings[14],
                (Toolbar) bindings[5],
                (View) bindings[9]);


        ((LinearLayout) bindings[0]).setTag(null);

        // Clears the layout tags that mapBindings used to locate the root, both bars and the list.
        this.loadingBar.setTag(null);

        this.pagingBar.setTag(null);

        this.recyclerView.setTag(null);

        setRootTag(decorView);
        invalidateAll();  // Starts the initial data binding task
    }

    @Override
    public final void executeBindings() {
        long oldDirtyFlags;
        synchronized (this) {
            // Flags are copied and reset under the lock, so a change that arrives mid-pass sets
            // fresh bits and leads to another pass instead of being lost.
            oldDirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }

        int loadingBarVisibility = View.VISIBLE;
        int pagingBarVisibility = View.VISIBLE;
        ListViewModel cVM = this.viewModel;
        PageIncrementer pageIncrementer = null;

        // The masks follow the flag table below: 0xd is loadingState, the view model or all; 0xe
        // is pagingState, the view model or all; 0xc is the view model or all. For example, a
        // loadingState change sets only 0x1, which passes 0xd but not 0xe or 0xc, so only the
        // loading bar updates.
        if ((oldDirtyFlags & 0xfL) != 0L) {

            if ((oldDirtyFlags & 0xcL) != 0L && cVM != null)
                pageIncrementer = cVM.pageIncrementer;

            if ((oldDirtyFlags & 0xdL) != 0L) {
                LiveData loadingState = cVM != null ? cVM.loadingState : null;
                // Observes this LiveData in slot 0 and replaces any earlier registration, so a new
                // view model cuts off updates from the old one.
                updateLiveDataRegistration(0, loadingState);

                // safeUnbox turns a null value, or a missing view model, into false, so the bar is
                // GONE until loading is reported true.
                boolean loading = safeUnbox(loadingState != null ? (Boolean) loadingState.getValue() : null);

                if ((oldDirtyFlags & 0xdL) != 0L) {
                    if (loading) {
                        oldDirtyFlags |= 0x20L;
                    } else {
                        oldDirtyFlags |= 0x10L;
                    }
                }
                loadingBarVisibility = loading ? View.VISIBLE : View.GONE;
            }

            if ((oldDirtyFlags & 0xeL) != 0L) {
                LiveData pagingState = cVM != null ? cVM.pagingState : null;
                updateLiveDataRegistration(1, pagingState);

                boolean paging = safeUnbox(pagingState != null ? (Boolean) pagingState.getValue() : null);

                if ((oldDirtyFlags & 0xeL) != 0L) {
                    if (paging) {
                        oldDirtyFlags |= 0x80L;
                    } else {
                        oldDirtyFlags |= 0x40L;
                    }
                }
                pagingBarVisibility = paging ? View.VISIBLE : View.GONE;
            }
        }

        if ((oldDirtyFlags & 0xdL) != 0L) {
            loadingBar.setVisibility(loadingBarVisibility);
        }
        if ((oldDirtyFlags & 0xeL) != 0L) {
            pagingBar.setVisibility(pagingBarVisibility);
        }
        if ((oldDirtyFlags & 0xcL) != 0L) {
            // Receives null when no view model is set, because pageIncrementer is read only from a
            // non-null view model.
            ViewBindings.bindDecoration(recyclerView, pageIncrementer);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0)                      return true;
            else                                return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 3 on its own passes every mask in executeBindings, so the next pass reads both
            // LiveData values and the decoration.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is loadingState and slot 1 is pagingState, matching the
            // updateLiveDataRegistration calls; returning true asks the framework to rebind.
            case 0: return t1((LiveData) object, fieldId);
            case 1: return t2((LiveData) object, fieldId);
        }
        return false;
    }

    private boolean t1(LiveData object, int fieldId) {
        // LiveData notifications arrive with fieldId 0; any other id is ignored and reported as
        // unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean t2(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Only variable id 30 is accepted; any other id returns false, so the caller knows it was
        // not handled.
        if (30 == variableId) {
            viewModel = (ListViewModel) value;
            synchronized (this) {
                // Bit 2 passes all three masks, so a new view model refreshes both bars and the
                // decoration.
                dirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(30);
            requestRebind();
        } else {
            return false;
        }
        return true;
    }

    // flag mapping
    // flag 0 (0x1L): cVM.loadingState
    // flag 1 (0x2L): cVM.pagingState
    // flag 2 (0x4L): cVM
    // flag 3 (0x8L): all bindings
    // flag 4 (0x10L): cVM.loadingState false
    // flag 5 (0x20L): cVM.loadingState true
    // flag 6 (0x40L): cVM.pagingState false
    // flag 7 (0x80L): cVM.pagingState true

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.toolbarTitle, 6);
        sViewsWithIds.put(R.id.btnInvite, 7);
        sViewsWithIds.put(R.id.editTextSearch, 8);
        sViewsWithIds.put(R.id.toolbarLine, 9);
        sViewsWithIds.put(R.id.layoutSearch, 10);
        sViewsWithIds.put(R.id.iconSearch, 11);
        sViewsWithIds.put(R.id.btnSearch, 12);
        sViewsWithIds.put(R.id.container, 13);
        sViewsWithIds.put(R.id.statusView, 14);
    }
}
