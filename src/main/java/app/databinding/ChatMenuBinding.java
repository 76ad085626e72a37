/*
 * Builds the binding for a chat options menu. One mapBindings pass collects the root and the menu
 * rows and labels found by id, CommentLayoutsBinding receives them, and the update cycle only
 * raises and clears a dirty flag because executeBindings writes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.fenmevik.karaoke.R;

public class ChatMenuBinding extends CommentLayoutsBinding {

  public static final SparseIntArray sViewsWithIds;
  static {
    // Ids fill slots 1 to 7 of the eight-entry array; mapBindings fills slot 0 without using this
    // table.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.menuArchive, 1);
    sViewsWithIds.put(R.id.txtArchive, 2);
    sViewsWithIds.put(R.id.menuNotification, 3);
    sViewsWithIds.put(R.id.txtMute, 4);
    sViewsWithIds.put(R.id.menuBlock, 5);
    sViewsWithIds.put(R.id.txtBlock, 6);
    sViewsWithIds.put(R.id.menuDelete, 7);
  }

  public ChatMenuBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  // Views are mapped once and then handed to the superclass
  private ChatMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts must match the layout's view types, or ClassCastException is thrown here.
    super(bindingComponent, root, (LinearLayout) bindings[1], (LinearLayout) bindings[5], (LinearLayout) bindings[7], (LinearLayout) bindings[3], (LinearLayout) bindings[0], (TextView) bindings[6], (TextView) bindings[4]);
    // endLayout, a superclass field, loses the layout's binding tag, and setRootTag stores this
    // binding on root.
    endLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  /**
   * Starts at -1; the constructor's invalidateAll sets it to 1, and any nonzero value reports
   * pending bindings.
   */
  public long mDirtyFlags = -1;
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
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
  public final boolean setVariable(int variableId, Object variable)  {
    // Returns true for any id and stores nothing.
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false for every field, so field changes never schedule a rebind.
    return false;
  }

  @Override
  public final void executeBindings() {
    // Only clears the flag; no view is written.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

}
