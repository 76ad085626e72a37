/*
 * Binds the room settings header so its title follows the room's auto-next setting. setVariable
 * stores a RoomViewModel under id 30. executeBindings registers that model's roomLive LiveData at
 * local field 0, reads the current Room and writes the matching string to the title. Changes in
 * the LiveData come back through onFieldChange as dirty bits: 0x1 for a LiveData change, 0x2 for a
 * new view model and 0x4 for invalidateAll.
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
import androidx.recyclerview.widget.RecyclerView;

import app.binding.text.TextBindingAdapters;

import app.room3.RoomViewModel;

import com.fenmevik.karaoke.BR;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Room;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

public class RoomSettingsBinding3 extends MessageListBinding {

  /**
   * Lists slots 2 to 8 only; the root (slot 0) and the title text (slot 1) are not in this table,
   * and the total of 9 slots matches the size passed to mapBindings.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  public long mDirtyFlags = -1L;

  static {
    VIEW_IDS.put(R.id.view,2);
    VIEW_IDS.put(R.id.lblTitle,3);
    VIEW_IDS.put(R.id.lblSubTitle,4);
    VIEW_IDS.put(R.id.btnSettingSeatMode,5);
    VIEW_IDS.put(R.id.iconSetting,6);
    VIEW_IDS.put(R.id.recycler_view,7);
    VIEW_IDS.put(R.id.statusView,8);
  }

  public RoomSettingsBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, VIEW_IDS));
  }

  private RoomSettingsBinding3(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (TextView) bindings[1]
        , (LinearLayout) bindings[5]
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[6]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (RecyclerView) bindings[7]
        , (BackgroundMessageView) bindings[8]
        , (View) bindings[2]
        );
    this.titleText.setTag(null);
    this.headerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
          mDirtyFlags = 0x4L;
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
        // Storing the model does not touch the LiveData registration; that happens in the rebind
        // requested below, which also handles a null model.
        viewModel = (RoomViewModel) variable;
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        requestRebind();
        return true;
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            androidx.lifecycle.LiveData viewModelRoomLive = (androidx.lifecycle.LiveData) object;
            // Only a whole-value change (BR._all) of the room LiveData sets bit 0x1; any other
            // field id falls through and reports no change.
            if (fieldId == BR._all) {
              synchronized(this) {
                mDirtyFlags |= 0x1L;
              }
              return true;
            }
            break;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    // The flags are copied and zeroed under the lock, so a change arriving during this pass sets
    // fresh bits and schedules another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        androidx.lifecycle.LiveData viewModelRoomLive = null;
        boolean viewModelRoomAutoNextSong = false;
        java.lang.String javaLangStringTxtRoomSingAutoNextViewModelRoomAutoNextSongTxtRoomSingApproveNext = null;
        Room viewModelRoomGetValue = null;
        RoomViewModel viewModel = this.viewModel;

        // Mask 0x7 covers all three triggers, so a LiveData change, a new view model or
        // invalidateAll each recompute the title.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.roomLive
                    viewModelRoomLive = viewModel.roomLive;
                }
                // Registering even a null LiveData keeps slot 0 tied to the current view model and
                // drops any observer left on a previous one.
                updateLiveDataRegistration(0, viewModelRoomLive);

                if (viewModelRoomLive != null) {
                    // read viewModel.roomLive's current value
                    viewModelRoomGetValue = (Room) viewModelRoomLive.getValue();
                }

                // With no view model, no LiveData or no value yet, autoNextSong stays false. A
                // Room with autoNextSong true gives txt_room_sing_auto_next, and a null Room gives
                // txt_room_sing_approve_next.
                if (viewModelRoomGetValue != null) {
                    // read viewModel.roomLive's value .autoNextSong
                    viewModelRoomAutoNextSong = viewModelRoomGetValue.getAutoNextSong();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelRoomAutoNextSong) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                javaLangStringTxtRoomSingAutoNextViewModelRoomAutoNextSongTxtRoomSingApproveNext = this.titleText.getResources().getString((viewModelRoomAutoNextSong) ? (R.string.txt_room_sing_auto_next) : (R.string.txt_room_sing_approve_next));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextBindingAdapters.setText(this.titleText, javaLangStringTxtRoomSingAutoNextViewModelRoomAutoNextSongTxtRoomSingApproveNext);
        }
  }
}
