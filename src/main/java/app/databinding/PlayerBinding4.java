/*
 * Binds no data of its own; its work is hosting one included layout. The view at slot 0 contains
 * an include whose binding, a SeekBarBinding held as roomCard, is passed to RoomListBinding2
 * together with thirteen other views. invalidateAll, hasPendingBindings, executeBindings and
 * setLifecycleOwner each pass through to roomCard, so the included layout is invalidated, checked,
 * rebound and given an owner along with its parent.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

public class PlayerBinding4 extends RoomListBinding2 {
  public static final IncludedLayouts includedLayouts = new IncludedLayouts(14);
  public static final SparseIntArray viewIds;
  // variables
  public long dirtyFlags = -1L;

  static {
    // Declares that the view at slot 0 contains one include, layout_room_music_setting, whose
    // binding is placed at slot 1 and later cast to SeekBarBinding.
    includedLayouts.setIncludes(
        0, new String[]{"layout_room_music_setting"},
        new int[]{1},
        new int[]{R.layout.layout_room_music_setting});
    // The remaining views are found by these ids and fill slots 2 to 13 of the 14-entry array.
    viewIds = new SparseIntArray();
    viewIds.put(R.id.btnAdd, 2);
    viewIds.put(R.id.rvSongs, 3);
    viewIds.put(R.id.statusView, 4);
    viewIds.put(R.id.progress_loading, 5);
    viewIds.put(R.id.progressWrapper, 6);
    viewIds.put(R.id.progressBar, 7);
    viewIds.put(R.id.ivAlbumArt, 8);
    viewIds.put(R.id.tvMiniTitle, 9);
    viewIds.put(R.id.tvMiniArtist, 10);
    viewIds.put(R.id.btnPlayPause, 11);
    viewIds.put(R.id.btnPlayMode, 12);
    viewIds.put(R.id.btnMore, 13);
  }

  public PlayerBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, viewIds));
  }

  private PlayerBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[2], (ImageButton) bindings[13], (ImageButton) bindings[12], (ImageButton) bindings[11], (ShapeableImageView) bindings[8], (SeekBarBinding) bindings[1], (ProgressBar) bindings[7], (ProgressBar) bindings[5], (LinearLayout) bindings[6], (ConstraintLayout) bindings[0], (RecyclerView) bindings[3], (BackgroundMessageView) bindings[4], (TextView) bindings[10], (TextView) bindings[9]);
    // setContainedBinding makes this binding the child's container, so rebind requests from the
    // included layout are routed through this one.
    androidx.databinding.ViewDataBinding roomCard = this.roomCard;
    if (roomCard != null) {
      setContainedBinding(roomCard);
    }
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
    executeBindingsOn(this.roomCard);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    // Pending work in the included binding counts as pending here, so a parent whose own flags are
    // clear can still report work to do.
    if (this.roomCard.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // 2 marks a full refresh; bit 0x1 is raised only by onChangeRoomCard.
      this.dirtyFlags = 2L;
    }
    this.roomCard.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        return onChangeRoomCard((SeekBarBinding) object, fieldId);
      }
    }
    return false;
  }

  private boolean onChangeRoomCard(SeekBarBinding roomCard, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          this.dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included binding gets the same owner, so its LiveData observers follow the same
    // lifecycle.
    this.roomCard.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    return true;
  }
}
