/*
 * Binds the avatar menu layout, whose root and three menu rows arrive from mapBindings in a
 * four-slot array. The parent receives them in the order slot 2, 3, 1, 0. There are no variables
 * or expressions: setVariable reports success for any id, and executeBindings just clears the flag
 * that invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fenmevik.karaoke.R;

public class AvatarMenuBinding extends CommonLayoutBinding {

  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  public long mDirtyFlags = -1L;

  static {
    VIEW_IDS.put(R.id.menuViewAvatar,1);
    VIEW_IDS.put(R.id.menuEditAvatar,2);
    VIEW_IDS.put(R.id.menuFrame,3);
  }

  public AvatarMenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
  }

  private AvatarMenuBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The argument order is not slot order; slot 0, the root, is passed last, so the parent's
    // fourth layout parameter holds the root view.
    super(bindingComponent, root
        , (LinearLayout) bindings[2], (LinearLayout) bindings[3], (LinearLayout) bindings[1], (LinearLayout) bindings[0]);
    this.quaternaryLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
          mDirtyFlags = 0x1L;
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
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
