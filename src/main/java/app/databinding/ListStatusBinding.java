/*
 * Shows a list screen's loading state taken from a ListViewModel. The initial-loading and
 * footer-loading LiveData values set the visibility of two progress bars, and the page incrementer
 * is handed to the RecyclerView as a decoration. setVariable and onFieldChange record changes as
 * bits in dirtyFlags and ask for a rebind. executeBindings then takes and clears those bits and
 * updates only the views whose inputs changed, re-registering each LiveData observer as it reads
 * it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.view.ViewBindings;
import app.viewmodel.ListViewModel;
import app.viewmodel.PageIncrementer;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

public class ListStatusBinding extends ListStateBinding  {

    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    static {
        VIEW_INDEXES.put(R.id.statusView, 4);
    }
    
    // bits 0-1: observed live data changed, bit 2: view model changed, bit 3: full rebind pending
    public long dirtyFlags = -1;
    
    public ListStatusBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: slots 0-3 are the bound views handed to the superclass, and slot 4 is
        // statusView, which VIEW_INDEXES locates by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_INDEXES));
    }
    private ListStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ConstraintLayout) bindings[0]
            , (ProgressBar) bindings[1]
            , (ProgressBar) bindings[3]
            , (RecyclerView) bindings[2]
            , (BackgroundMessageView) bindings[4]
            );
        // Clears the tags these views carried for mapping, leaving the tags free once the binding
        // holds the views.
        this.rootLayout.setTag(null);
        this.loadingProgress.setTag(null);
        this.footerProgress.setTag(null);
        this.listView.setTag(null);
        // Ties this binding to the root view so that it can be found from that view; invalidateAll
        // then queues the first full pass.
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copies and zeroes the flags under the same lock that setVariable and onFieldChange use.
        // A flag set concurrently therefore lands either in this pass or in the next one, and is
        // never lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean viewModelFooterLoadingGet = null;
        ListViewModel mViewModel = this.mViewModel;
        androidx.lifecycle.LiveData viewModelFooterLoading = null;
        Boolean viewModelInitialLoadingGet = null;
        PageIncrementer viewModelFooterIncrementer = null;
        int viewModelInitialLoadingViewVISIBLEViewGONE = 0;
        int viewModelFooterLoadingViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData viewModelInitialLoading = null;
        
        // Each mask combines the full-rebind bit and the view-model bit with the bit of the
        // LiveData that feeds a view. Example: after only loading emits, the flags are 0x1. 0x1 &
        // 0xd is nonzero, so footerProgress is updated; 0x1 & 0xe and 0x1 & 0xc are zero, so
        // loadingProgress and the decoration are left as they are.
        if ((dirtyFlags & 0x0000000fL) != 0) {
            // The page incrementer is a plain field rather than LiveData, so it is re-read only
            // when the view model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x0000000cL) != 0) {
                
                    if (mViewModel != null) {
                        viewModelFooterIncrementer = mViewModel.pageIncrementer;
                    }
            }
            if ((dirtyFlags & 0x0000000dL) != 0) {
            
                if (mViewModel != null) {
                    viewModelFooterLoading = mViewModel.loading;
                }
                // Makes this binding the observer of the current loading LiveData under local id
                // 0, replacing the previous registration. With a null view model this passes null,
                // and observation stops.
                updateLiveDataRegistration(0, viewModelFooterLoading);
            
            
                if (viewModelFooterLoading != null) {
                    viewModelFooterLoadingGet = (Boolean) viewModelFooterLoading.getValue();
                }
            
                // safeUnbox turns a null Boolean into false, so a missing view model, LiveData or
                // value hides the footer bar.
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelFooterLoadingGet = ViewDataBinding.safeUnbox(viewModelFooterLoadingGet);
                if ((dirtyFlags & 0x0000000dL) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModelFooterLoadingGet) {
                        dirtyFlags |= 0x00000080L;
                    } else {
                        dirtyFlags |= 0x00000040L;
                    }
                }
            
                if (!androidxDatabindingViewDataBindingSafeUnboxViewModelFooterLoadingGet) {
                    viewModelFooterLoadingViewVISIBLEViewGONE = View.GONE;
                } else {
                    viewModelFooterLoadingViewVISIBLEViewGONE = View.VISIBLE;
                }
            }
            if ((dirtyFlags & 0x0000000eL) != 0) {
            
                if (mViewModel != null) {
                    // read viewModel.initialLoading
                    viewModelInitialLoading = mViewModel.initialLoading;
                }
                // Registers the observer under local id 1, which onFieldChange routes to
                // onChangeViewModelInitialLoading.
                updateLiveDataRegistration(1, viewModelInitialLoading);
            
            
                if (viewModelInitialLoading != null) {
                    viewModelInitialLoadingGet = (Boolean) viewModelInitialLoading.getValue();
                }
            
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelInitialLoadingGet = ViewDataBinding.safeUnbox(viewModelInitialLoadingGet);
                if ((dirtyFlags & 0x0000000eL) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModelInitialLoadingGet) {
                        dirtyFlags |= 0x00000020L;
                    } else {
                        dirtyFlags |= 0x00000010L;
                    }
                }
            
                if (!androidxDatabindingViewDataBindingSafeUnboxViewModelInitialLoadingGet) {
                    viewModelInitialLoadingViewVISIBLEViewGONE = View.GONE;
                } else {
                    viewModelInitialLoadingViewVISIBLEViewGONE = View.VISIBLE;
                }
            }
        }
        if ((dirtyFlags & 0x0000000eL) != 0) {
        
            this.loadingProgress.setVisibility(viewModelInitialLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x0000000dL) != 0) {
        
            this.footerProgress.setVisibility(viewModelFooterLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x0000000cL) != 0) {
        
            ViewBindings.bindDecoration(this.listView, viewModelFooterIncrementer);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
          return (0 != this.dirtyFlags);
        }
    }
    /**
     * Sets only the full-rebind bit. Every mask in executeBindings includes 0x8, so the next pass
     * refreshes all three targets.
     */
    @Override
    public final void invalidateAll() {
      synchronized(this) {
          this.dirtyFlags = 0x00000008L;
      }
      this.requestRebind();
    }
    /**
     * Routes a change by the local id the LiveData was registered under; returning true makes the
     * base class schedule a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelFooterLoading((androidx.lifecycle.LiveData) object, fieldId);
            }
            case 1: {
                return onChangeViewModelInitialLoading((androidx.lifecycle.LiveData) object, fieldId);
            }
        }
        return false;
    }
    /**
     * LiveData changes arrive with fieldId 0; any other fieldId is ignored and returns false.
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
    private boolean onChangeViewModelInitialLoading(androidx.lifecycle.LiveData ViewModelInitialLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x00000002L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Only variable id 30 is accepted. It replaces the view model, marks it as changed, notifies
     * property observers and requests a rebind. Any other id returns false and stores nothing.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (30 == variableId) {
            this.mViewModel = (app.viewmodel.ListViewModel) variable;
            synchronized(this) {
                this.dirtyFlags |= 0x00000004L;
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
