/*
 * Drives list progress indicators from a ListViewModel. Its loading and paging LiveData set the
 * visibility of the loading bar and the paging bar, its refresh LiveData sets the swipe-refresh
 * state, and its pageIncrementer is handed to the RecyclerView. setVariable and the three onChange
 * handlers only set bits in mDirtyFlags, and setVariable also requests a rebind. executeBindings
 * takes and clears those bits under the lock, re-registers each LiveData it reads, and writes only
 * the views whose bits are set. Bits 0x1, 0x2 and 0x4 mark the loading, paging and refresh
 * LiveData, 0x8 the view model and 0x10 a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

import app.binding.view.ViewBindings;
import app.viewmodel.ListViewModel;
import app.viewmodel.PageIncrementer;

public class HomeContentBinding extends SongListBinding {
    /**
     * Only slots 5 to 18 are found by id. Slots 0 to 4, which include the four views this binding
     * updates, come from tagged views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appBar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.btnConversationLayout, 7);
        sViewsWithIds.put(R.id.btnConversation, 8);
        sViewsWithIds.put(R.id.badgeMessageLayout, 9);
        sViewsWithIds.put(R.id.badgeMessage, 10);
        sViewsWithIds.put(R.id.eq, 11);
        sViewsWithIds.put(R.id.container, 12);
        sViewsWithIds.put(R.id.scrollEffect, 13);
        sViewsWithIds.put(R.id.btnAll, 14);
        sViewsWithIds.put(R.id.btnInviteDuet, 15);
        sViewsWithIds.put(R.id.btnDuetFriends, 16);
        sViewsWithIds.put(R.id.btnGift, 17);
        sViewsWithIds.put(R.id.statusView, 18);
    }

    public long mDirtyFlags = -1L;

    public HomeContentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    private HomeContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[10], (RelativeLayout) bindings[9], (TextView) bindings[14],
                (ImageView) bindings[8], (TextView) bindings[16], (TextView) bindings[17], (TextView) bindings[15],
                (LottieAnimationView) bindings[11], (LinearLayout) bindings[0], (ProgressBar) bindings[3],
                (ProgressBar) bindings[4], (RecyclerView) bindings[2], (SwipeRefreshLayout) bindings[1],
                (BackgroundMessageView) bindings[18], (RelativeLayout) bindings[6]);
        this.headerLayout.setTag(null);
        this.loadingBar.setTag(null);
        this.pagingBar.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x10 marks a full rebind. It lies in every mask executeBindings tests (0x19,
                // 0x1a, 0x18 and 0x1c), so all four bound views are rewritten on the next pass.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Variable id 30 is the ListViewModel. Bit 0x8 is also in every mask, so swapping the view
        // model re-registers all three LiveData and rewrites every bound view.
        if (30 == variableId) {
            this.viewModel = (ListViewModel) variable;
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration: 0 is loading, 1 is paging
        // and 2 is refresh.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadingState((LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelPagingState((LiveData) object, fieldId);
            case 2 :
                return onChangeViewModelRefreshState((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoadingState(LiveData viewModelLoadingState, int fieldId) {
        // Only fieldId 0 counts as a change. Returning true tells the caller this binding is now
        // dirty, while other ids leave the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPagingState(LiveData viewModelPagingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshState(LiveData viewModelRefreshState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change arriving during this
            // pass sets fresh bits for a later pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ListViewModel viewModel = this.viewModel;
        // 0 is View.VISIBLE; the paging bar is hidden only when the paging value is false or
        // missing.
        int pagingVisibility = 0;
        Boolean refreshing = null;
        PageIncrementer pageIncrementer;
        int loadingVisibility;

        if ((0x1fL & dirtyFlags) != 0L) {
            // The page incrementer is read only for a new view model or a full rebind, and it is
            // null when there is no view model.
            pageIncrementer = (dirtyFlags & 0x18L) != 0L && viewModel != null ? viewModel.pageIncrementer : null;

            long loadingDirty = dirtyFlags & 0x19L;
            if (loadingDirty != 0L) {
                LiveData viewModelLoadingState;
                if (viewModel != null) {
                    viewModelLoadingState = viewModel.loadingState;
                } else {
                    viewModelLoadingState = null;
                }
                // Moves the observer in registration slot 0 to the current view model's LiveData,
                // so its later changes arrive as onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, viewModelLoadingState);
                // safeUnbox maps a null value to false, so a missing or unset LiveData hides the
                // bar. For example, a value of true yields View.VISIBLE and null yields View.GONE.
                boolean loading = ViewDataBinding.safeUnbox(
                        viewModelLoadingState != null ? (Boolean) viewModelLoadingState.getValue() : null);
                if (loadingDirty != 0L) {
                    dirtyFlags |= loading ? 0x40L : 0x20L;
                }
                loadingVisibility = loading ? View.VISIBLE : View.GONE;
            } else {
                // The loading bar is not written when this mask is clear, so this value is never
                // applied.
                loadingVisibility = 0;
            }

            long pagingDirty = dirtyFlags & 0x1aL;
            if (pagingDirty != 0L) {
                LiveData viewModelPagingState;
                if (viewModel != null) {
                    viewModelPagingState = viewModel.pagingState;
                } else {
                    viewModelPagingState = null;
                }
                updateLiveDataRegistration(1, viewModelPagingState);
                boolean paging = ViewDataBinding.safeUnbox(
                        viewModelPagingState != null ? (Boolean) viewModelPagingState.getValue() : null);
                if (pagingDirty != 0L) {
                    dirtyFlags |= paging ? 0x100L : 0x80L;
                }
                if (!paging) {
                    pagingVisibility = View.GONE;
                }
            }

            if ((dirtyFlags & 0x1cL) != 0L) {
                LiveData viewModelRefreshState;
                if (viewModel != null) {
                    viewModelRefreshState = viewModel.refreshState;
                } else {
                    viewModelRefreshState = null;
                }
                updateLiveDataRegistration(2, viewModelRefreshState);
                // refreshing stays null when the view model or its refresh LiveData is absent, and
                // that null is passed on to bindRefreshing.
                if (viewModelRefreshState != null) {
                    refreshing = (Boolean) viewModelRefreshState.getValue();
                }
            }
        } else {
            // With none of the five bits set, no later mask matches and no view is touched.
            loadingVisibility = 0;
            refreshing = null;
            pageIncrementer = null;
        }

        // Each view updates only for its own LiveData bit, the view model bit or the full-rebind
        // bit. For example, a paging change sets 0x2, which only 0x1a contains, so only the paging
        // bar is rewritten.
        if ((dirtyFlags & 0x19L) != 0L) {
            this.loadingBar.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            this.pagingBar.setVisibility(pagingVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            ViewBindings.bindDecoration(this.recyclerView, pageIncrementer);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            ViewBindings.bindRefreshing(this.refreshLayout, refreshing);
        }
    }
}
