/*
 * Binds a popup menu of privacy, edit and delete rows. The constructor maps five views through
 * VIEW_IDS and passes them to BaseContentBinding. It then exposes three of the base class's
 * layouts under menu names. No variable or observable is bound, so executeBindings only clears the
 * dirty flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fenmevik.karaoke.R;

public class PopupMenuBinding extends BaseContentBinding {

  public static final SparseIntArray VIEW_IDS;

  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.menuPrivacy, 1);
    VIEW_IDS.put(R.id.txtPrivacy, 2);
    VIEW_IDS.put(R.id.menuEdit, 3);
    VIEW_IDS.put(R.id.menuDelete, 4);
  }

  public PopupMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root LinearLayout at 0 and the four listed ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
  }

  /** The menu rows under their layout ids' names. */
  public final android.widget.LinearLayout menuPrivacy;
  public final android.widget.LinearLayout menuEdit;
  public final android.widget.LinearLayout menuDelete;

  private PopupMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // This base takes the root view first and the binding component last, unlike the other base
    // constructors here.
    super(root,

        (android.widget.LinearLayout) bindings[4],
        (android.widget.LinearLayout) bindings[3],
        (android.widget.LinearLayout) bindings[1],
        (android.widget.LinearLayout) bindings[0],
        (android.widget.TextView) bindings[2], bindingComponent
    );
    this.layoutExtra.setTag(null);
    // Each menu field copies a reference, so menuPrivacy and layoutFooter name the same view
    // object, and likewise for the other two pairs. These lines must follow super, which is where
    // the base fields are set.
    this.menuPrivacy = this.layoutFooter;
    this.menuEdit = this.layoutBody;
    this.menuDelete = this.layoutHeader;

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Only bit 0x1 is used. The field initializer's all-ones value is replaced here because
      // field initializers run right after super returns.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(final int variableId, final Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  public final void executeBindings() {
    synchronized (this) {
      // With nothing to bind, clearing the flag is the whole pass, and hasPendingBindings then
      // returns false.
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
