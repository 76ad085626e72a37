/*
 * Binds a member list screen to a RoomMemberViewModel. Two progress bars follow two Boolean
 * LiveData fields of the view model, and the recycler view gets the model's page incrementer as a
 * decoration. setVariable stores the model under id 30. executeBindings registers isLoadingMore at
 * local field 0 and loading at field 1. onFieldChange turns their changes into dirty bits, so the
 * next pass updates only the affected views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.view.ViewBindings;
import app.room3.RoomMemberViewModel;
import app.viewmodel.PageIncrementer;

import com.fenmevik.karaoke.BR;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

public class StatusListBinding extends ListStatusBinding3 {

  /**
   * Lists slots 4 to 6; slots 0 to 3, which hold the root, the recycler view and the two progress
   * bars, are not in this table, and the total is the 7 passed to mapBindings.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  /**
   * The bits are 0x1 for an isLoadingMore change, 0x2 for a loading change, 0x4 for a new view
   * model and 0x8 for invalidateAll; the initial -1 marks everything pending.
   */
  public long mDirtyFlags = -1L;

  static {
    VIEW_IDS.put(R.id.view,4);
    VIEW_IDS.put(R.id.lblTitle,5);
    VIEW_IDS.put(R.id.statusView,6);
  }

  public StatusListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
  }

  private StatusListBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (ConstraintLayout) bindings[0]
        , (ProgressBar) bindings[2]
        , (ProgressBar) bindings[3]
        , (RecyclerView) bindings[1]
        , (BackgroundMessageView) bindings[6]
        , (View) bindings[4]
        );
    TextView lblTitle = (TextView) bindings[5];
    this.rootLayout.setTag(null);
    this.loadingBar.setTag(null);
    this.loadingMoreBar.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
          mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    if (30 == variableId) {
        // A null model is accepted; the next pass then hides both progress bars and passes null to
        // bindDecoration.
        viewModel = (RoomMemberViewModel) variable;
        synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        requestRebind();
        return true;
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids follow the registration order in executeBindings, where 0 is isLoadingMore
    // and 1 is loading; only a BR._all change sets a bit.
    switch (localFieldId) {
        case 0 :
            androidx.lifecycle.LiveData viewModelOnlineLive = (androidx.lifecycle.LiveData) object;
            if (fieldId == BR._all) {
              synchronized(this) {
                mDirtyFlags |= 0x1L;
              }
              return true;
            }
            break;
        case 1 :
            androidx.lifecycle.LiveData viewModelApprovedLive = (androidx.lifecycle.LiveData) object;
            if (fieldId == BR._all) {
              synchronized(this) {
                mDirtyFlags |= 0x2L;
              }
              return true;
            }
            break;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    // Reading and zeroing the flags in one locked step means a change that arrives while views are
    // being updated schedules a new pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        java.lang.Boolean viewModelApprovedGetValue = null;
        java.lang.Boolean viewModelOnlineLiveGetValue1 = null;
        boolean viewModelOnlineLiveGetValue1Unox = false;
        int viewModelOnlineLiveViewVISIBLEViewGONE = 0;
        PageIncrementer viewModelPageIncrementer = null;
        androidx.lifecycle.LiveData viewModelOnlineLive1 = null;
        int viewModelApprovedViewVISIBLEViewGONE = 0;
        boolean viewModelApprovedGetValueUnox = false;
        androidx.lifecycle.LiveData viewModelApprovedLive1 = null;
        RoomMemberViewModel viewModel = this.viewModel;

        // Each mask selects the work for its triggers: 0xc (new model or invalidateAll) covers the
        // page incrementer, 0xd adds the isLoadingMore change and 0xe adds the loading change. If
        // only loading emits, onFieldChange sets 0x2; 0x2 & 0xe is nonzero while 0x2 & 0xd and 0x2
        // & 0xc are zero, so only loadingBar is written.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.pageIncrementer
                        viewModelPageIncrementer = viewModel.pageIncrementer;
                    }
            }
            // This block runs on an isLoadingMore change, a new model or invalidateAll; the
            // LiveData read here is the model's isLoadingMore.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.onlineLive
                        viewModelOnlineLive1 = viewModel.isLoadingMore;
                    }
                    // Registering at slot 0 on every pass moves the observer to the current
                    // model's LiveData, or drops it when there is none.
                    updateLiveDataRegistration(0, viewModelOnlineLive1);

                    if (viewModelOnlineLive1 != null) {
                        // read viewModel.onlineLive's current value
                        viewModelOnlineLiveGetValue1 = (java.lang.Boolean) viewModelOnlineLive1.getValue();
                    }

                    // safeUnbox turns a null Boolean, such as a LiveData with no value yet, into
                    // false, so the bar is hidden instead of an unboxing exception being thrown.
                    viewModelOnlineLiveGetValue1Unox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOnlineLiveGetValue1);
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelOnlineLiveGetValue1Unox) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                    viewModelOnlineLiveGetValue1Unox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOnlineLiveGetValue1);
                    // If isLoadingMore holds true the result is View.VISIBLE; false or null gives
                    // View.GONE.
                    viewModelOnlineLiveViewVISIBLEViewGONE = ((viewModelOnlineLiveGetValue1Unox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The same steps apply to the loading LiveData at slot 1, whose value drives
            // loadingBar.
            if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.approvedLive
                        viewModelApprovedLive1 = viewModel.loading;
                    }
                    updateLiveDataRegistration(1, viewModelApprovedLive1);

                    if (viewModelApprovedLive1 != null) {
                        // read viewModel.approvedLive's current value
                        viewModelApprovedGetValue = (java.lang.Boolean) viewModelApprovedLive1.getValue();
                    }

                    viewModelApprovedGetValueUnox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelApprovedGetValue);
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelApprovedGetValueUnox) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                    viewModelApprovedGetValueUnox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelApprovedGetValue);
                    viewModelApprovedViewVISIBLEViewGONE = ((viewModelApprovedGetValueUnox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.loadingBar.setVisibility(viewModelApprovedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.loadingMoreBar.setVisibility(viewModelOnlineLiveViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Runs only after a new model or invalidateAll, not on LiveData changes, and receives
            // null when no model is set.
            ViewBindings.bindDecoration(this.recyclerView, viewModelPageIncrementer);
        }
  }
}
