/*
 * Drives a pull-to-refresh list screen from a ListViewModel. The footer-loading and
 * initial-loading LiveData values set the visibility of two progress bars, the refreshing LiveData
 * goes to the SwipeRefreshLayout, and the page incrementer becomes the RecyclerView's decoration.
 * setVariable and the three onChange handlers OR bits into dirtyFlags and request a rebind.
 * executeBindings takes and clears the bits, re-reads and re-observes only the inputs whose bits
 * are set, and then updates the matching views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.view.ViewBindings;
import app.viewmodel.ListViewModel;
import app.viewmodel.PageIncrementer;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

public class PlaylistFragmentBinding extends RefreshListBinding  {

    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    static {
        VIEW_INDEXES.put(R.id.statusView, 5);
    }
    
    // bits 0-2: observed live data changed, bit 3: view model changed, bit 4: full rebind pending
    public long dirtyFlags = -1;
    
    public PlaylistFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: slots 0-4 hold the bound views passed to the superclass, and slot 5 is
        // statusView, which VIEW_INDEXES finds by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_INDEXES));
    }
    private PlaylistFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ConstraintLayout) bindings[0]
            , (ProgressBar) bindings[3]
            , (ProgressBar) bindings[4]
            , (RecyclerView) bindings[2]
            , (SwipeRefreshLayout) bindings[1]
            , (BackgroundMessageView) bindings[5]
            );
        // Drops the mapping tags from each bound view now that the binding holds direct references
        // to them.
        this.rootLayout.setTag(null);
        this.loadingProgress.setTag(null);
        this.footerProgress.setTag(null);
        this.listView.setTag(null);
        this.refreshLayout.setTag(null);
        // Associates the binding with its root view, then queues the first full pass through
        // invalidateAll.
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset happen under one lock, so a bit OR'ed in by another thread during
        // this pass is kept for the next pass instead of being cleared unseen.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean viewModelRefreshingGet = null;
        ListViewModel mViewModel = this.mViewModel;
        androidx.lifecycle.LiveData viewModelRefreshing = null;
        Boolean viewModelFooterLoadingGet = null;
        Boolean viewModelInitialLoadingGet = null;
        PageIncrementer viewModelFooterIncrementer = null;
        int viewModelInitialLoadingViewVISIBLEViewGONE = 0;
        int viewModelFooterLoadingViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData viewModelFooterLoading = null;
        androidx.lifecycle.LiveData viewModelInitialLoading = null;
        
        // Each mask is the full-rebind bit (0x10) and the view-model bit (0x8) plus the bit of one
        // LiveData. Example: a refreshing emission leaves the flags at 0x2. 0x2 & 0x1a is nonzero,
        // so bindRefreshing runs; 0x2 & 0x19, 0x2 & 0x1c and 0x2 & 0x18 are all zero, so neither
        // progress bar nor the decoration is touched.
        if ((dirtyFlags & 0x0000001fL) != 0) {
            // pageIncrementer is not observed, so only a new view model or a full invalidation
            // re-reads it.
            if ((dirtyFlags & 0x00000018L) != 0) {
                
                    if (mViewModel != null) {
                        viewModelFooterIncrementer = mViewModel.pageIncrementer;
                    }
            }
            if ((dirtyFlags & 0x00000019L) != 0) {
            
                if (mViewModel != null) {
                    viewModelFooterLoading = mViewModel.loading;
                }
                // Observes the current loading LiveData under local id 0, replacing any earlier
                // one. A null view model passes null here, and observation stops.
                updateLiveDataRegistration(0, viewModelFooterLoading);
            
            
                if (viewModelFooterLoading != null) {
                    viewModelFooterLoadingGet = (Boolean) viewModelFooterLoading.getValue();
                }
            
                // A null Boolean unboxes to false, so the footer bar is GONE until loading holds
                // true.
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelFooterLoadingGet = ViewDataBinding.safeUnbox(viewModelFooterLoadingGet);
                if ((dirtyFlags & 0x00000019L) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModelFooterLoadingGet) {
                        dirtyFlags |= 0x00000100L;
                    } else {
                        dirtyFlags |= 0x00000080L;
                    }
                }
            
                if (!androidxDatabindingViewDataBindingSafeUnboxViewModelFooterLoadingGet) {
                    viewModelFooterLoadingViewVISIBLEViewGONE = View.GONE;
                } else {
                    viewModelFooterLoadingViewVISIBLEViewGONE = View.VISIBLE;
                }
            }
            if ((dirtyFlags & 0x0000001aL) != 0) {
            
                if (mViewModel != null) {
                    // read viewModel.refreshing
                    viewModelRefreshing = mViewModel.refreshing;
                }
                // Local id 1 ties refreshing emissions to onChangeViewModelRefreshing.
                updateLiveDataRegistration(1, viewModelRefreshing);
            
            
                // Unlike the two progress values, this Boolean is not unboxed and reaches
                // bindRefreshing as null when the view model, the LiveData or its value is
                // missing.
                if (viewModelRefreshing != null) {
                    viewModelRefreshingGet = (Boolean) viewModelRefreshing.getValue();
                }
            }
            if ((dirtyFlags & 0x0000001cL) != 0) {
            
                if (mViewModel != null) {
                    // read viewModel.initialLoading
                    viewModelInitialLoading = mViewModel.initialLoading;
                }
                // Local id 2 ties initialLoading emissions to onChangeViewModelInitialLoading;
                // safeUnbox below again maps null to false, which hides loadingProgress.
                updateLiveDataRegistration(2, viewModelInitialLoading);
            
            
                if (viewModelInitialLoading != null) {
                    viewModelInitialLoadingGet = (Boolean) viewModelInitialLoading.getValue();
                }
            
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelInitialLoadingGet = ViewDataBinding.safeUnbox(viewModelInitialLoadingGet);
                if ((dirtyFlags & 0x0000001cL) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModelInitialLoadingGet) {
                        dirtyFlags |= 0x00000040L;
                    } else {
                        dirtyFlags |= 0x00000020L;
                    }
                }
            
                if (!androidxDatabindingViewDataBindingSafeUnboxViewModelInitialLoadingGet) {
                    viewModelInitialLoadingViewVISIBLEViewGONE = View.GONE;
                } else {
                    viewModelInitialLoadingViewVISIBLEViewGONE = View.VISIBLE;
                }
            }
        }
        if ((dirtyFlags & 0x0000001cL) != 0) {
        
            this.loadingProgress.setVisibility(viewModelInitialLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x00000019L) != 0) {
        
            this.footerProgress.setVisibility(viewModelFooterLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x00000018L) != 0) {
        
            ViewBindings.bindDecoration(this.listView, viewModelFooterIncrementer);
        }
        if ((dirtyFlags & 0x0000001aL) != 0) {
        
            ViewBindings.bindRefreshing(this.refreshLayout, viewModelRefreshingGet);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
          return (0 != this.dirtyFlags);
        }
    }
    /**
     * Replaces all flags with the full-rebind bit 0x10, which every mask in executeBindings
     * contains, so the next pass updates all four targets.
     */
    @Override
    public final void invalidateAll() {
      synchronized(this) {
          this.dirtyFlags = 0x00000010L;
      }
      this.requestRebind();
    }
    /**
     * The case numbers match the local ids passed to updateLiveDataRegistration; a true result
     * makes the base class request a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelFooterLoading((androidx.lifecycle.LiveData) object, fieldId);
            }
            case 1: {
                return onChangeViewModelRefreshing((androidx.lifecycle.LiveData) object, fieldId);
            }
            case 2: {
                return onChangeViewModelInitialLoading((androidx.lifecycle.LiveData) object, fieldId);
            }
        }
        return false;
    }
    /**
     * Only fieldId 0, the id LiveData changes carry, sets the bit; any other fieldId leaves the
     * flags unchanged and returns false.
     */
    private boolean onChangeViewModelFooterLoading(androidx.lifecycle.LiveData ViewModelFooterLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x00000001L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshing(androidx.lifecycle.LiveData ViewModelRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x00000002L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInitialLoading(androidx.lifecycle.LiveData ViewModelInitialLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x00000004L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Variable id 30 replaces the view model, sets bit 0x8, notifies property observers and
     * requests a rebind; every other id is rejected with false.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (30 == variableId) {
            this.mViewModel = (app.viewmodel.ListViewModel) variable;
            synchronized(this) {
                this.dirtyFlags |= 0x00000008L;
            }
            notifyPropertyChanged(30);
            requestRebind();
        }
        else {
            return false;
        }
        return true;
    }
}
