/*
 * Binds a paged list screen to a ListViewModel set as variable 30. loading drives progressBar
 * visibility, loadingMore drives loadingBar visibility, and refreshing drives the swipe layout's
 * refresh state. pageIncrementer is handed to the RecyclerView decoration, and backImage is loaded
 * with no address on full invalidations. LiveData changes reach onFieldChange as local ids 0 to 2
 * and set one bit each, and executeBindings then updates only the views whose masks meet the set
 * bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;
import com.fenmevik.karaoke.utils.ReadMoreTextView;

import app.binding.view.ViewBindings;
import app.viewmodel.PageIncrementer;
import app.playlist.ui.PlaylistViewModel;

public class FragmentDuetBinding extends ListScreenBinding7 {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 6 to 16 are found by id; slots 1 to 5 carry binding tags and are cleared in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.toolbarLine, 8);
        sViewsWithIds.put(R.id.duetAvatar, 9);
        sViewsWithIds.put(R.id.txtFullName, 10);
        sViewsWithIds.put(R.id.lblLevel, 11);
        sViewsWithIds.put(R.id.txtMessage, 12);
        sViewsWithIds.put(R.id.btnJoin, 13);
        sViewsWithIds.put(R.id.lblCountDuet, 14);
        sViewsWithIds.put(R.id.container, 15);
        sViewsWithIds.put(R.id.statusView, 16);
    }
    /**
     * Bits: 0x1 loading, 0x2 loadingMore, 0x4 refreshing, 0x8 presenter, 0x10 full invalidation.
     * It starts at -1 until invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    public FragmentDuetBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private FragmentDuetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order; a slot holding another view type throws
        // ClassCastException here.
        super(bindingComponent, root
                , (AppBarLayout) bindings[6]
                , (AppCompatImageView) bindings[1]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[11]
                , (ProgressBar) bindings[2]
                , (ProgressBar) bindings[5]
                , (RecyclerView) bindings[4]
                , (SwipeRefreshLayout) bindings[3]
                , (BackgroundMessageView) bindings[16]
                , (Toolbar) bindings[7]
                , (View) bindings[8]
                , (TextView) bindings[10]
                , (ReadMoreTextView) bindings[12]
        );
        // The tags only let mapBindings find these views, so they are cleared once the fields hold
        // them.
        this.backImage.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.progressBar.setTag(null);
        this.loadingBar.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // 0x10 is in every mask (0x19, 0x1a, 0x1c, 0x18 and the backImage check), so the
                // next pass rebuilds everything.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match the updateLiveDataRegistration calls: 0 loading, 1 loadingMore, 2 refreshing;
        // other ids cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterProgressLiveData((LiveData) object, fieldId);
            case 1 :
                return onChangePresenterLoadingLiveData((LiveData) object, fieldId);
            case 2 :
                return onChangePresenterEmptyLiveData((LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the LiveData's whole-value change; the three handlers differ only in the bit
     * they set.
     */
    private boolean onChangePresenterProgressLiveData(LiveData PresenterProgressLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags |= 0x1L; }
            return true;
        }
       return false;

}

    private boolean onChangePresenterLoadingLiveData(LiveData PresenterLoadingLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags |= 0x2L; }
            return true;
        }
       return false;

}

    private boolean onChangePresenterEmptyLiveData(LiveData PresenterEmptyLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags |= 0x4L; }
            return true;
        }
       return false;

}

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Bit 0x8 is in masks 0x18, 0x19, 0x1a and 0x1c but not in the plain 0x10 check, so
        // replacing the presenter re-reads all LiveData yet leaves backImage alone.
        if (30 == variableId) {
            this.presenter = (app.viewmodel.ListViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(30);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so changes arriving during the update
        // schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        app.viewmodel.ListViewModel viewModel = this.presenter;
        // Starts at 0, which is View.VISIBLE, and is only ever overwritten with GONE. For example,
        // loadingMore true leaves the loadingBar visible.
        int androidxDatabindingViewDataBindingSafeUnboxPresenterLoadingLiveDataViewGoneViewVisible = 0;
        Boolean presenterEmptyLiveDataGetValue = null;
        PageIncrementer presenterCurrentItem;
        int androidxDatabindingViewDataBindingSafeUnboxPresenterProgressLiveDataViewGoneViewVisible;

        // 0x1f covers every bit, so this skips reading only when no flag is set.
        if ((dirtyFlags & 0x1fL) != 0L) {
            // read presenter.currentItem
            presenterCurrentItem = (dirtyFlags & 0x18L) != 0L && viewModel != null ? viewModel.pageIncrementer : null;
            long progressFlags = dirtyFlags & 0x19L;
            if (progressFlags != 0L) {
                LiveData presenterProgressLiveData = null;
                if (viewModel != null) {
                    // read presenter.progressLiveData
                    presenterProgressLiveData = viewModel.loading;
                }
                // Slot 0 pairs with onFieldChange case 0; passing null stops observing.
                updateLiveDataRegistration(0, presenterProgressLiveData);
                // safeUnbox maps null to false, so an unset loading value hides progressBar. true
                // gives VISIBLE.
                boolean androidxDatabindingViewDataBindingSafeUnboxPresenterProgressLiveData = safeUnbox(
                        presenterProgressLiveData != null ? (Boolean) presenterProgressLiveData.getValue() : null);
                if (progressFlags != 0L) {
                    if (androidxDatabindingViewDataBindingSafeUnboxPresenterProgressLiveData) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                androidxDatabindingViewDataBindingSafeUnboxPresenterProgressLiveDataViewGoneViewVisible =
                        !androidxDatabindingViewDataBindingSafeUnboxPresenterProgressLiveData ? View.GONE : View.VISIBLE;
            } else {
                // Placeholder only; progressBar is set under the same 0x19 mask.
                androidxDatabindingViewDataBindingSafeUnboxPresenterProgressLiveDataViewGoneViewVisible = 0;
            }
            long loadingFlags = dirtyFlags & 0x1aL;
            if (loadingFlags != 0L) {
                LiveData presenterLoadingLiveData = null;
                if (viewModel != null) {
                    // read presenter.loadingLiveData
                    presenterLoadingLiveData = viewModel.loadingMore;
                }
                // Slot 1 pairs with onFieldChange case 1.
                updateLiveDataRegistration(1, presenterLoadingLiveData);
                boolean androidxDatabindingViewDataBindingSafeUnboxPresenterLoadingLiveData = safeUnbox(
                        presenterLoadingLiveData != null ? (Boolean) presenterLoadingLiveData.getValue() : null);
                if (loadingFlags != 0L) {
                    if (androidxDatabindingViewDataBindingSafeUnboxPresenterLoadingLiveData) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // The true case needs no assignment, because the initializer already holds
                // View.VISIBLE.
                if (!androidxDatabindingViewDataBindingSafeUnboxPresenterLoadingLiveData) {
                    androidxDatabindingViewDataBindingSafeUnboxPresenterLoadingLiveDataViewGoneViewVisible = View.GONE;
                }
            }
            if ((dirtyFlags & 0x1cL) != 0L) {
                LiveData presenterEmptyLiveData = null;
                if (viewModel != null) {
                    // read presenter.emptyLiveData
                    presenterEmptyLiveData = viewModel.refreshing;
                }
                // Slot 2 pairs with onFieldChange case 2.
                updateLiveDataRegistration(2, presenterEmptyLiveData);
                if (presenterEmptyLiveData != null) {
                    // read presenter.emptyLiveData.getValue()
                    presenterEmptyLiveDataGetValue = (Boolean) presenterEmptyLiveData.getValue();
                }
            }
        } else {
            androidxDatabindingViewDataBindingSafeUnboxPresenterProgressLiveDataViewGoneViewVisible = 0;
            presenterEmptyLiveDataGetValue = null;
            presenterCurrentItem = null;
        }
        if ((dirtyFlags & 0x10L) != 0L) {
            // No address is passed, and this runs only on a full invalidation.
            ViewBindings.loadImage(this.backImage, null, null, null, true, false, true, 0, false, null);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            this.progressBar.setVisibility(androidxDatabindingViewDataBindingSafeUnboxPresenterProgressLiveDataViewGoneViewVisible);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            this.loadingBar.setVisibility(androidxDatabindingViewDataBindingSafeUnboxPresenterLoadingLiveDataViewGoneViewVisible);
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            // The decoration is rebound with the pageIncrementer read above, which may be null
            // when there is no presenter.
            ViewBindings.bindDecoration(this.recyclerView, presenterCurrentItem);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            ViewBindings.bindRefreshing(this.refreshLayout, presenterEmptyLiveDataGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.loadingMore
        flag 2 (0x4L): viewModel.refreshing
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue()) ? View.VISIBLE : View.GONE
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue()) ? View.VISIBLE : View.GONE
        flag 7 (0x80L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loadingMore.getValue()) ? View.VISIBLE : View.GONE
        flag 8 (0x100L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loadingMore.getValue()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
