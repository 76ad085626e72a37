/*
 * Drives a refreshable list screen from a ListViewModel: two progress bars, the list decoration
 * and the swipe-refresh state. setVariable sets 0x8 and invalidateAll sets 0x10. Each LiveData
 * field is observed through its own registration slot, and a change in it makes onFieldChange set
 * that field's bit (0x1 topLoading, 0x2 bottomLoading, 0x4 refreshing). executeBindings then
 * recomputes only the values whose own bit or a view-model bit is set, so a single LiveData change
 * updates a single view. Slot numbers and bits must stay matched between executeBindings and
 * onFieldChange.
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

import app.binding.view.ViewBindings;
import app.viewmodel.ListViewModel;
import app.viewmodel.PageIncrementer;

import com.google.android.material.appbar.AppBarLayout;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

public class MainActivityBinding extends RefreshableListBinding {

    /**
     * Bits 0x1 to 0x4 are LiveData changes, 0x8 a new view model and 0x10 a full invalidation. It
     * starts with every bit set until the constructor's invalidateAll.
     */
    public long dirtyFlags = -1;

    public static final SparseIntArray viewIdMap;

    static {
        // Views without binding expressions are located by id into slots 5 to 11.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.appBar, 5);
        viewIdMap.put(R.id.toolbar, 6);
        viewIdMap.put(R.id.toolbarTitle, 7);
        viewIdMap.put(R.id.btnRule, 8);
        viewIdMap.put(R.id.toolbarLine, 9);
        viewIdMap.put(R.id.container, 10);
        viewIdMap.put(R.id.statusView, 11);
    }

    public MainActivityBinding(DataBindingComponent bindingComponent, View root) {
        // There are 12 slots: the root at 0, the bound views at 1 to 4 and the id-mapped views at
        // 5 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, viewIdMap));
    }

    private MainActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            (AppBarLayout) bindings[5],
            (ImageView) bindings[8],
            (ProgressBar) bindings[1],
            (ProgressBar) bindings[4],
            (RecyclerView) bindings[3],
            (SwipeRefreshLayout) bindings[2],
            (BackgroundMessageView) bindings[11],
            (Toolbar) bindings[6],
            (View) bindings[9],
            (TextView) bindings[7]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.progressTop.setTag(null);
        this.progressBottom.setTag(null);
        this.list.setTag(null);
        this.refreshLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so a LiveData change that arrives mid-pass
        // sets a fresh bit and triggers another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final ListViewModel viewModel = this.viewModel;
        Boolean viewModelRefreshingGetValue = null;
        LiveData viewModelBottomLoading = null;
        LiveData viewModelTopLoading = null;
        Boolean viewModelTopLoadingGetValue = null;
        Boolean viewModelBottomLoadingGetValue = null;
        LiveData viewModelRefreshing = null;
        boolean viewModelBottomLoadingGetValueJavaLangObjectNull = false;
        int viewModelBottomLoadingGetValueProgressBottomAndroidViewVisibilityProgressBottomAndroidViewVisible = 0;
        boolean viewModelTopLoadingGetValueJavaLangObjectNull = false;
        int viewModelTopLoadingGetValueProgressTopAndroidViewVisibilityProgressTopAndroidViewVisible = 0;
        PageIncrementer viewModelPageIncrementer = null;

        // 0x1f covers all five bits. Each inner mask is the view-model bits 0x18 plus at most one
        // LiveData bit.
        if ((dirtyFlags & 0x1fL) != 0) {

            // pageIncrementer is a plain field rather than LiveData, so only a new view model or
            // invalidateAll refreshes it.
            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    // read viewModel.pageIncrementer
                    viewModelPageIncrementer = viewModel.pageIncrementer;
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.topLoading
                    viewModelTopLoading = viewModel.topLoading;
                }
                // Observes this LiveData in slot 0, so a later value change calls onFieldChange
                // with localFieldId 0. Passing null, as happens with a null view model, drops any
                // earlier registration in that slot.
                updateLiveDataRegistration(0, viewModelTopLoading);

                if (viewModelTopLoading != null) {
                    // read viewModel.topLoading.getValue()
                    viewModelTopLoadingGetValue = (Boolean) viewModelTopLoading.getValue();
                }

                // read androidx.databinding.o_2.p(viewModel.topLoading.getValue())
                viewModelTopLoadingGetValueJavaLangObjectNull = safeUnbox(viewModelTopLoadingGetValue);
                if ((dirtyFlags & 0x19L) != 0) {
                    // A null or not-yet-set LiveData value unboxes to false, which hides
                    // progressTop.
                    if (viewModelTopLoadingGetValueJavaLangObjectNull) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // read androidx.databinding.o_2.p(viewModel.topLoading.getValue()) ? View.VISIBLE : View.GONE
                viewModelTopLoadingGetValueProgressTopAndroidViewVisibilityProgressTopAndroidViewVisible = viewModelTopLoadingGetValueJavaLangObjectNull ? View.VISIBLE : View.GONE;
            }
            // Same pattern for bottomLoading, using slot 1 and bit 0x2.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.bottomLoading
                    viewModelBottomLoading = viewModel.bottomLoading;
                }
                updateLiveDataRegistration(1, viewModelBottomLoading);

                if (viewModelBottomLoading != null) {
                    // read viewModel.bottomLoading.getValue()
                    viewModelBottomLoadingGetValue = (Boolean) viewModelBottomLoading.getValue();
                }

                // read androidx.databinding.o_2.p(viewModel.bottomLoading.getValue())
                viewModelBottomLoadingGetValueJavaLangObjectNull = safeUnbox(viewModelBottomLoadingGetValue);
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModelBottomLoadingGetValueJavaLangObjectNull) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // read androidx.databinding.o_2.p(viewModel.bottomLoading.getValue()) ? View.VISIBLE : View.GONE
                viewModelBottomLoadingGetValueProgressBottomAndroidViewVisibilityProgressBottomAndroidViewVisible = viewModelBottomLoadingGetValueJavaLangObjectNull ? View.VISIBLE : View.GONE;
            }
            // refreshing uses slot 2 and bit 0x4. Its Boolean is passed on without unboxing, so a
            // null value reaches bindRefreshing as null.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.refreshing
                    viewModelRefreshing = viewModel.refreshing;
                }
                updateLiveDataRegistration(2, viewModelRefreshing);

                if (viewModelRefreshing != null) {
                    // read viewModel.refreshing.getValue()
                    viewModelRefreshingGetValue = (Boolean) viewModelRefreshing.getValue();
                }
            }
        }
        // Example: topLoading becomes true and onFieldChange sets 0x1. Only the 0x19 mask matches,
        // so progressTop turns VISIBLE and no other view is touched.
        if ((dirtyFlags & 0x19L) != 0) {
            this.progressTop.setVisibility(viewModelTopLoadingGetValueProgressTopAndroidViewVisibilityProgressTopAndroidViewVisible);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.progressBottom.setVisibility(viewModelBottomLoadingGetValueProgressBottomAndroidViewVisibilityProgressBottomAndroidViewVisible);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            ViewBindings.bindDecoration(this.list, viewModelPageIncrementer);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ViewBindings.bindRefreshing(this.refreshLayout, viewModelRefreshingGetValue);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with 0x10, which every mask includes, so every value and
            // registration is redone.
            this.dirtyFlags = 0x10L;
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration. fieldId 0 is the
        // whole-value change that LiveData reports; any other combination returns false and marks
        // nothing dirty.
        switch (localFieldId) {
            case 0 :
                // viewModel.topLoading changed
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                break;
            case 1 :
                // viewModel.bottomLoading changed
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 0x2L;
                    }
                    return true;
                }
                break;
            case 2 :
                // viewModel.refreshing changed
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 0x4L;
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // variable 30 is the view model
        if (30 == variableId) {
            // A new view model sets 0x8, which every mask includes, so on the next pass all three
            // registrations move to its LiveData fields.
            this.viewModel = (ListViewModel) variable;
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(30);
            requestRebind();
        }
        else {
            // Any other id is ignored and reported as not set.
            variableSet = false;
        }
        return variableSet;
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.topLoading
        flag 1 (0x2L): viewModel.bottomLoading
        flag 2 (0x4L): viewModel.refreshing
        flag 3 (0x8L): viewModel
    flag mapping end*/
}
