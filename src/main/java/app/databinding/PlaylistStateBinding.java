/*
 * Binds a playlist list screen to a ListViewModel. The loading LiveData drives pagingBar's
 * visibility, the progressState LiveData drives loadingBar's visibility, and the view model's
 * pageIncrementer is handed to ViewBindings.bindDecoration for the list. Each source owns one bit
 * of mDirtyFlags: 0x1 loading, 0x2 progressState, 0x4 view model, 0x8 full refresh.
 * executeBindings recomputes only the outputs whose mask overlaps the pending bits, and the flags
 * are read and written under a lock on the binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.view.ViewBindings;
import app.viewmodel.ListViewModel;
import app.viewmodel.PageIncrementer;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

public class PlaylistStateBinding extends RecyclerScreenBindingBase {

    /**
     * Slots 4 and 5 hold views found by id; slots 0 to 3 are views found by binding tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusView, 4);
        sViewsWithIds.put(R.id.btnCreatePlaylist, 5);
    }

    /** The create button and the message view under the names the playlist grid uses. */
    public final TextView btnCreatePlaylist;
    public final BackgroundMessageView emptyMessageView;

    public PlaylistStateBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots, 0 to 5, are filled by mapBindings before the private constructor casts them
        // in the order the base class takes them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private PlaylistStateBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (ProgressBar) bindings[1]
            , (ProgressBar) bindings[3]
            , (RecyclerView) bindings[2]
            , (BackgroundMessageView) bindings[4]
            );
        this.rootLayout.setTag(null);
        this.loadingBar.setTag(null);
        this.pagingBar.setTag(null);
        this.listView.setTag(null);
        // Both aliases are set from base fields after super returns, so btnCreatePlaylist is the
        // same view as emptyText and emptyMessageView the same as messageView.
        this.btnCreatePlaylist = this.emptyText;
        this.emptyMessageView = this.messageView;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is part of every output mask (0xc, 0xd, 0xe), so the next bind
                // recomputes all three outputs.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // 30 is the binding id of the view model variable
        if (30 == variableId) {
            // Bit 0x4 is also in all three masks, so every output is rebuilt and both LiveData
            // registrations move to the new view model's fields.
            this.viewModel = (ListViewModel) variable;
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
        // Slot 0 is the loading LiveData and slot 1 the progressState LiveData, as registered in
        // executeBindings; each handler sets only its own bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelProgressState((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.LiveData ViewModelLoading, int fieldId) {
        // Only field id 0 marks the binding dirty and returns true.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressState(androidx.lifecycle.LiveData ViewModelProgressState, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelProgressStateAndroidVISIBLELoadingBarGONE = 0;
        int viewModelLoadingAndroidVISIBLEPagingBarGONE = 0;
        ListViewModel viewModel = this.viewModel;
        PageIncrementer viewModelPageIncrementer = null;
        androidx.lifecycle.LiveData viewModelProgressState = null;
        androidx.lifecycle.LiveData viewModelLoading = null;
        boolean viewModelProgressStateGetValue = false;
        boolean viewModelLoadingGetValue = false;
        Boolean viewModelProgressStateGetValue1 = null;
        Boolean viewModelLoadingGetValue1 = null;

        // Masks pick the work by source. 0xc (view model or refresh) rebinds the decoration, 0xd
        // adds the loading bit and 0xe adds the progressState bit. Example: a loading change alone
        // gives 0x1, which meets only 0xd, so pagingBar is updated while loadingBar and the
        // decoration are left alone.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pageIncrementer
                        viewModelPageIncrementer = viewModel.pageIncrementer;
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.loading;
                    }

                    updateLiveDataRegistration(0, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.getValue()
                        viewModelLoadingGetValue1 = (Boolean) viewModelLoading.getValue();
                    }


                    // A null LiveData or a null value unboxes to false, so the bar stays GONE
                    // until the view model reports true.
                    viewModelLoadingGetValue = safeUnbox(viewModelLoadingGetValue1);
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelLoadingGetValue) {
                            // Bits 0x10 to 0x80 record the branch taken, on the local copy only,
                            // and are not read afterwards.
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.loading.getValue() ? View.VISIBLE : View.GONE
                    viewModelLoadingAndroidVISIBLEPagingBarGONE = ((viewModelLoadingGetValue) ? (View.VISIBLE) : (View.GONE));

            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressState
                        viewModelProgressState = viewModel.progressState;
                    }

                    // Registering slot 1 routes later progressState changes to onFieldChange with
                    // local id 1.
                    updateLiveDataRegistration(1, viewModelProgressState);


                    if (viewModelProgressState != null) {
                        // read viewModel.progressState.getValue()
                        viewModelProgressStateGetValue1 = (Boolean) viewModelProgressState.getValue();
                    }


                    viewModelProgressStateGetValue = safeUnbox(viewModelProgressStateGetValue1);
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelProgressStateGetValue) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read viewModel.progressState.getValue() ? View.VISIBLE : View.GONE
                    viewModelProgressStateAndroidVISIBLELoadingBarGONE = ((viewModelProgressStateGetValue) ? (View.VISIBLE) : (View.GONE));
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // loadingBar follows progressState while pagingBar follows loading, as read above.
            this.loadingBar.setVisibility(viewModelProgressStateAndroidVISIBLELoadingBarGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.pagingBar.setVisibility(viewModelLoadingAndroidVISIBLEPagingBarGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The decoration is rebound only for a new view model or a full refresh, because
            // pageIncrementer is a plain field and not observed.
            ViewBindings.bindDecoration(this.listView, viewModelPageIncrementer);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
