/*
 * Shows a room's seat-mode setting as subtitle text, read from the room LiveData of a
 * RoomViewModel. setVariable stores the model and onFieldChange reacts to LiveData updates, and
 * each sets a dirty bit that leads to a rebind. executeBindings takes and clears the bits under a
 * lock, re-registers the room LiveData under local field 0 and picks one of two string resources.
 * The other views are passed to AbstractRecordingListBinding and are not updated here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.text.TextBindingAdapters;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Room;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;
import app.room3.RoomViewModel;

public class SeatSettingBinding extends AbstractRecordingListBinding  {

    /**
     * Slots 2 to 9 hold views with ids. Slot 0 is the root ConstraintLayout and slot 1 a bound
     * TextView, both found by their layout tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view, 2);
        sViewsWithIds.put(R.id.lblTitle, 3);
        sViewsWithIds.put(R.id.lblSubTitle, 4);
        sViewsWithIds.put(R.id.btnSettingSeatMode, 5);
        sViewsWithIds.put(R.id.iconSetting, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.btnRegisterSeat, 8);
        sViewsWithIds.put(R.id.statusView, 9);
    }
    // dirty flag
    public long mDirtyFlags = -1L;

    public SeatSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private SeatSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
        , (TextView) bindings[8]
        , (TextView) bindings[1]
        , (LinearLayout) bindings[5]
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[6]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (RecyclerView) bindings[7]
        , (BackgroundMessageView) bindings[9]
        , (View) bindings[2]
        );
        // Clears the layout tags that mapBindings used to find the bound views, before the first
        // binding pass.
        this.subtitleText.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means everything is dirty, so the constructor's call makes the first
                // executeBindings choose the subtitle.
                mDirtyFlags = 4L;
        }
        super.requestRebind();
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
            // Bit 0x2 marks a new model, so the next pass re-reads its room LiveData and registers
            // it in place of the old one.
            adapter = (RoomViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 2L;
            }
            notifyPropertyChanged(30);
            super.requestRebind();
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
                // Local field 0 is the room LiveData registered in executeBindings, and any other
                // id returns false.
                return onChangeViewModelRoomLiveData((LiveData<Room>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRoomLiveData(LiveData<Room> ViewModelRoomLiveData, int fieldId) {
        // A LiveData change arrives with field id 0 and sets bit 0x1, and returning true asks for
        // a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            // Zeroing inside the lock keeps bits set by changes during this pass for the next
            // pass.
            mDirtyFlags = 0;
        }
        RoomViewModel adapter = this.adapter;
        // 0x7 covers 0x1 (room changed), 0x2 (model set) and 0x4 (everything), so any one of them
        // refreshes the subtitle.
        long roomDirtyFlags = dirtyFlags & 0x7L;
        Integer viewModelOnSeatMode = null;
        String stringValueGetResourcesGetStringInt = null;

        if (roomDirtyFlags != 0) {
                LiveData<Room> viewModelRoomLiveData = null;
                Room viewModelRoomLiveDataGetValue = null;
                boolean viewModelOnSeatModeInt0 = false;

                if (adapter != null) {
                    // read adapter.roomLiveData
                    viewModelRoomLiveData = adapter.room;
                }

                // Passing null when there is no model stops observing the previously registered
                // LiveData.
                updateLiveDataRegistration(0, viewModelRoomLiveData);

                if (viewModelRoomLiveData != null) {
                    // read adapter.roomLiveData.getValue()
                    viewModelRoomLiveDataGetValue = viewModelRoomLiveData.getValue();
                }

                if (viewModelRoomLiveDataGetValue != null) {
                    // read adapter.roomLiveData.getValue().onSeatMode
                    viewModelOnSeatMode = viewModelRoomLiveDataGetValue.getOnSeatMode();
                }

                // read safeUnbox(adapter.roomLiveData.getValue().onSeatMode) == 0
                viewModelOnSeatModeInt0 = ViewDataBinding.safeUnbox(viewModelOnSeatMode) == 0;
                // A null model, room or onSeatMode unboxes to 0 and so counts as mode 0.
                if (roomDirtyFlags != 0) {
                    if (viewModelOnSeatModeInt0) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                // Example: an onSeatMode of 0 or null gives txt_room_seat_setting_auto, and 1 or
                // any other nonzero value gives txt_room_approve_on_seat. The string is resolved
                // through subtitleText's resources.
                stringValueGetResourcesGetStringInt = subtitleText.getResources().getString(
                        viewModelOnSeatModeInt0 ? R.string.txt_room_seat_setting_auto : R.string.txt_room_approve_on_seat);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Uses the same 0x7 test that computed the string above, so the text set is always the
            // one just chosen.
            TextBindingAdapters.setText(this.subtitleText, stringValueGetResourcesGetStringInt);
        }
    }
}
