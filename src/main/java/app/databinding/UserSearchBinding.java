/*
 * Binds a user search screen. The constructor maps 17 views, passes two progress bars, the list
 * and the toolbar line to ProgressListBinding2, and schedules a full bind. Setting variable 30
 * stores a ListViewModel. executeBindings then observes the model's loading and empty LiveData,
 * shows each matching progress bar only while the value is true, and hands the model's
 * pageIncrementer to ViewBindings.bindDecoration for the list. Dirty bits decide which of these
 * three updates run: 0x1 for loading, 0x2 for empty, 0x4 for a new model and 0x8 for a full
 * invalidate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

import app.binding.view.ViewBindings;
import app.viewmodel.ListViewModel;
import app.viewmodel.PageIncrementer;

public class UserSearchBinding extends ProgressListBinding2  {

  /**
   * Ids map to slots 4 to 16. Slots 0 to 3 are not listed and hold the root LinearLayout, the list
   * and the two progress bars, which are the four views whose tags are cleared below.
   */
  public static final SparseIntArray VIEW_IDS;
  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.appBar, 4);
    VIEW_IDS.put(R.id.toolbar, 5);
    VIEW_IDS.put(R.id.editTextSearchLayout, 6);
    VIEW_IDS.put(R.id.editTextSearch, 7);
    VIEW_IDS.put(R.id.btnClear, 8);
    VIEW_IDS.put(R.id.toolbarLine, 9);
    VIEW_IDS.put(R.id.editTextGroupName, 10);
    VIEW_IDS.put(R.id.layoutSearch, 11);
    VIEW_IDS.put(R.id.iconSearch, 12);
    VIEW_IDS.put(R.id.btnSearch, 13);
    VIEW_IDS.put(R.id.recyclerUsers, 14);
    VIEW_IDS.put(R.id.container, 15);
    VIEW_IDS.put(R.id.statusView, 16);
  }

  public UserSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 17 slots: the 13 listed ids plus slots 0 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, VIEW_IDS));
  }
  private UserSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (android.widget.ProgressBar) bindings[2]
        , (android.widget.ProgressBar) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.view.View) bindings[9]
        );
    // views that are only type-checked here
    AppBarLayout appBar = (AppBarLayout) bindings[4];
    ImageButton btnClear = (ImageButton) bindings[8];
    TextView btnSearch = (TextView) bindings[13];
    ConstraintLayout container = (ConstraintLayout) bindings[15];
    EditText editTextGroupName = (EditText) bindings[10];
    EditText editTextSearch = (EditText) bindings[7];
    RelativeLayout editTextSearchLayout = (RelativeLayout) bindings[6];
    ImageButton iconSearch = (ImageButton) bindings[12];
    RelativeLayout layoutSearch = (RelativeLayout) bindings[11];
    RecyclerView recyclerUsers = (RecyclerView) bindings[14];
    BackgroundMessageView statusView = (BackgroundMessageView) bindings[16];
    Toolbar toolbar = (Toolbar) bindings[5];
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    this.loadingBar.setTag(null);
    this.refreshBar.setTag(null);
    this.recyclerList.setTag(null);
    // Attaches this binding to the root view so it can later be fetched from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x8 falls under every mask in executeBindings (0xd, 0xe and 0xc), so the first bind runs
        // all three updates even before a model is set.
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
    boolean variableSet = true;
    if (30 == variableId) {
      // The old model's LiveData stay registered until the next executeBindings, where
      // updateLiveDataRegistration moves slots 0 and 1 to the new model's LiveData.
      this.itemModel = (ListViewModel) variable;
      synchronized(this) {
        // 0x4 also falls under all three masks, so a new model reruns the loading, empty and
        // decoration updates.
        mDirtyFlags |= 0x4L;
      }
      // Tells anything observing this binding that property 30 changed, before the rebind is
      // scheduled.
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
    // Local ids match the registration slots used in executeBindings: 0 for loadingLiveData and 1
    // for emptyLiveData. Any other id returns false and asks for no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeItemModelLoadingLiveData((androidx.lifecycle.LiveData) object, fieldId);
      case 1 :
        return onChangeItemModelEmptyLiveData((androidx.lifecycle.LiveData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItemModelLoadingLiveData(androidx.lifecycle.LiveData ItemModelLoadingLiveData, int fieldId) {
    // A LiveData update reports fieldId 0. Only then is bit 0x1 set, and returning true makes
    // ViewDataBinding schedule a rebind that reruns just the loading update.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemModelEmptyLiveData(androidx.lifecycle.LiveData ItemModelEmptyLiveData, int fieldId) {
    // Sets 0x2, which only the 0xe mask includes, so just the empty-state update reruns.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    // The flags are read and cleared under the lock, so a change arriving during the pass sets
    // fresh bits and triggers another rebind instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean itemModelLoadingLiveDataGetValue = false;
    androidx.lifecycle.LiveData itemModelLoadingLiveData = null;
    ListViewModel itemModel = this.itemModel;
    int itemModelLoadingLiveDataViewVISIBLEViewGONE = 0;
    boolean itemModelEmptyLiveDataGetValue = false;
    androidx.lifecycle.LiveData itemModelEmptyLiveData = null;
    PageIncrementer itemModelPageIncrementer = null;
    int itemModelEmptyLiveDataViewVISIBLEViewGONE = 0;

    // Example: after only emptyLiveData changes, dirtyFlags is 0x2. Then 0x2 & 0xd is 0, so
    // loading is skipped; 0x2 & 0xe is nonzero, so the empty value is reread; and 0x2 & 0xc is 0,
    // so the decoration is left alone.
    if ((dirtyFlags & 0xfL) != 0) {


        if ((dirtyFlags & 0xdL) != 0) {

                if (itemModel != null) {
                    // read itemModel.loadingLiveData
                    itemModelLoadingLiveData = itemModel.loadingLiveData;
                }
                // Runs even when the LiveData is null, so clearing the model also drops the
                // observation held in slot 0.
                updateLiveDataRegistration(0, itemModelLoadingLiveData);

                Boolean itemModelLoadingLiveDataValue = null;
                if (itemModelLoadingLiveData != null) {
                    // current value of itemModel.loadingLiveData
                    itemModelLoadingLiveDataValue = (Boolean) itemModelLoadingLiveData.getValue();
                }
                // safeUnbox turns a null value into false, so a model whose loading LiveData has
                // no value yet hides the bar.
                itemModelLoadingLiveDataGetValue = safeUnbox(itemModelLoadingLiveDataValue);
            if((dirtyFlags & 0xdL) != 0) {
                if(itemModelLoadingLiveDataGetValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // true shows the bar (VISIBLE), while false or no model removes it from the layout
            // (GONE).
            itemModelLoadingLiveDataViewVISIBLEViewGONE = ((itemModelLoadingLiveDataGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xeL) != 0) {

                if (itemModel != null) {
                    // read itemModel.emptyLiveData
                    itemModelEmptyLiveData = itemModel.emptyLiveData;
                }
                // Slot 1 matches case 1 in onFieldChange, so updates to emptyLiveData set bit 0x2.
                updateLiveDataRegistration(1, itemModelEmptyLiveData);

                Boolean itemModelEmptyLiveDataValue = null;
                if (itemModelEmptyLiveData != null) {
                    // current value of itemModel.emptyLiveData
                    itemModelEmptyLiveDataValue = (Boolean) itemModelEmptyLiveData.getValue();
                }
                // A null value unboxes to false, so the empty-state bar stays GONE until the
                // LiveData holds true.
                itemModelEmptyLiveDataGetValue = safeUnbox(itemModelEmptyLiveDataValue);
            if((dirtyFlags & 0xeL) != 0) {
                if(itemModelEmptyLiveDataGetValue) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            itemModelEmptyLiveDataViewVISIBLEViewGONE = ((itemModelEmptyLiveDataGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
            // pageIncrementer is read as a plain field with no registration, so only a new model
            // or a full invalidate rereads it.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (itemModel != null) {
                        // read itemModel.pageIncrementer
                        itemModelPageIncrementer = itemModel.pageIncrementer;
                    }
            }
    }
    // View writes come after all values are read, and each is guarded by the same mask that
    // computed its value, so unchanged views are not touched.
    if ((dirtyFlags & 0xdL) != 0) {
        this.loadingBar.setVisibility(itemModelLoadingLiveDataViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0xeL) != 0) {
        this.refreshBar.setVisibility(itemModelEmptyLiveDataViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0xcL) != 0) {
        // Receives null when no model is set.
        ViewBindings.bindDecoration(this.recyclerList, itemModelPageIncrementer);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
