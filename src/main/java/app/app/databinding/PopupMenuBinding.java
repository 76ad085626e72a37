package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.e_2;

import com.fenmevik.karaoke.R;

/**
 * Popup menu binding with three menu rows and a privacy label. No view is written from data.
 */
public class PopupMenuBinding extends BaseContentBinding {

  public static final SparseIntArray VIEW_IDS;

  static {
    VIEW_IDS = new SparseIntArray();
    // Slots 1 to 4 are mapped here. Slot 0 is read as a LinearLayout but has no entry.
    VIEW_IDS.put(R.ViewIds.menuPrivacy, 1);
    VIEW_IDS.put(R.ViewIds.txtPrivacy, 2);
    VIEW_IDS.put(R.ViewIds.menuEdit, 3);
    VIEW_IDS.put(R.ViewIds.menuDelete, 4);
  }

  public PopupMenuBinding(@Nullable e_2 bindingComponent, @NonNull View root) {
    // The size 5 is one more than the highest mapped slot (4).
    this(bindingComponent, root, androidx.databinding.o_2.k(root, 5, null, VIEW_IDS));
  }

  private PopupMenuBinding(e_2 bindingComponent, View root, Object[] bindings) {
    // Slots are passed in BaseContentBinding's order (4, 3, 1, 0, 2), and bindingComponent comes
    // last here.
    super(root,

        (android.widget.LinearLayout) bindings[4],
        (android.widget.LinearLayout) bindings[3],
        (android.widget.LinearLayout) bindings[1],
        (android.widget.LinearLayout) bindings[0],
        (android.widget.TextView) bindings[2], bindingComponent
    );
    this.layoutExtra.setTag(null);

    r(root);
    i();
  }

  @Override
  public final void i() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    n();
  }

  @Override
  public final boolean g() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean s(final int variableId, final Object variable) {
    // Every variable id is reported as set, and no value is kept.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final boolean l(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  public final void b() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
