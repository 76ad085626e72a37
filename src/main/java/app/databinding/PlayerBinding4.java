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

/**
 * Includes layout_room_music_setting as roomCard, a SeekBarBinding in slot 1. Pending state and
 * refreshes are forwarded to it.
 */
public class PlayerBinding4 extends RoomListBinding2 {
  public static final androidx.databinding.m includedLayouts = new androidx.databinding.m(14);
  public static final SparseIntArray viewIds;
  // variables
  public long dirtyFlags = -1L;

  static {
    // Size 14 matches the bindings array. The root in slot 0 includes one layout, bound into slot
    // 1.
    includedLayouts.a(
        0, new String[]{"layout_room_music_setting"},
        new int[]{1},
        new int[]{R.layout.layout_room_music_setting});
    viewIds = new SparseIntArray();
    viewIds.put(R.ViewIds.btnAdd, 2);
    viewIds.put(R.ViewIds.rvSongs, 3);
    viewIds.put(R.ViewIds.statusView, 4);
    viewIds.put(R.ViewIds.progress_loading, 5);
    viewIds.put(R.ViewIds.progressWrapper, 6);
    viewIds.put(R.ViewIds.progressBar, 7);
    viewIds.put(R.ViewIds.ivAlbumArt, 8);
    viewIds.put(R.ViewIds.tvMiniTitle, 9);
    viewIds.put(R.ViewIds.tvMiniArtist, 10);
    viewIds.put(R.ViewIds.btnPlayPause, 11);
    viewIds.put(R.ViewIds.btnPlayMode, 12);
    viewIds.put(R.ViewIds.btnMore, 13);
  }

  public PlayerBinding4(androidx.databinding.e_2 bindingComponent, View root) {
    this(bindingComponent, root, androidx.databinding.o_2.k(root, 14, includedLayouts, viewIds));
  }

  private PlayerBinding4(androidx.databinding.e_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[2], (ImageButton) bindings[13], (ImageButton) bindings[12], (ImageButton) bindings[11], (ShapeableImageView) bindings[8], (SeekBarBinding) bindings[1], (ProgressBar) bindings[7], (ProgressBar) bindings[5], (LinearLayout) bindings[6], (ConstraintLayout) bindings[0], (RecyclerView) bindings[3], (BackgroundMessageView) bindings[4], (TextView) bindings[10], (TextView) bindings[9]);
    androidx.databinding.o_2 roomCard = this.roomCard;
    if (roomCard != null) {
      roomCard.i = this;
    }
    this.rootLayout.setTag(null);
    r(root);
    i();
  }

  @Override
  public final void b() {
    // Has no expressions of its own. It clears its mask and then passes on to roomCard.
    synchronized (this) {
      dirtyFlags = 0L;
    }
    this.roomCard.c();
  }

  /**
   * Changes are pending if either this binding or the included roomCard has any.
   */
  @Override
  public final boolean g() {
    synchronized (this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    if (this.roomCard.g()) {
      return true;
    }
    return false;
  }

  @Override
  public final void i() {
    synchronized (this) {
      this.dirtyFlags = 2L;
    }
    // roomCard is refreshed along with this binding, so both are marked dirty together.
    this.roomCard.i();
    n();
  }

  @Override
  public final boolean l(int localFieldId, Object object, int fieldId) {
    // Local field 0 is roomCard. A change to its field 0 sets bit 0x1, which only makes g() true;
    // b() tests no bits.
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
  public final void q(androidx.lifecycle.v_2 lifecycleOwner) {
    super.q(lifecycleOwner);
    // The included binding gets the same lifecycle owner as this one.
    this.roomCard.q(lifecycleOwner);
  }

  /**
   * Returns true for every id, even though nothing is stored.
   */
  @Override
  public final boolean s(int variableId, Object variable) {
    return true;
  }
}
