/*
 * Builds the binding for a block menu panel. One mapBindings pass collects the root and eight
 * views found by id, PanelBaseBinding receives them, and the update cycle only raises and clears a
 * dirty flag because executeBindings writes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.fenmevik.karaoke.R;

public class BlockMenuBinding extends PanelBaseBinding {

  public static final SparseIntArray sViewsWithIds;
  static {
    // Ids fill slots 1 to 8 of the nine-entry array; mapBindings fills slot 0 without using this
    // table.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnSinger, 1);
    sViewsWithIds.put(R.id.txtSinger, 2);
    sViewsWithIds.put(R.id.btnRole, 3);
    sViewsWithIds.put(R.id.txtAdmin, 4);
    sViewsWithIds.put(R.id.btnBlockSpeech, 5);
    sViewsWithIds.put(R.id.txtBlockSpeech, 6);
    sViewsWithIds.put(R.id.btnBlock, 7);
    sViewsWithIds.put(R.id.txtBlock, 8);
  }

  public BlockMenuBinding(DataBindingComponent bindingComponent, View root) {
    // The 9 is the array size and must exceed the highest slot in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  // Views are mapped once and then handed to the superclass
  private BlockMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the layout; a view of another type in a slot throws ClassCastException
    // here.
    super(bindingComponent, root, (LinearLayout) bindings[7], (LinearLayout) bindings[5], (LinearLayout) bindings[3], (LinearLayout) bindings[1], (LinearLayout) bindings[0], (TextView) bindings[4], (TextView) bindings[8], (TextView) bindings[6], (TextView) bindings[2]);
    // Clears the layout's binding tag from rowLayoutE; setRootTag then stores this binding on
    // root.
    rowLayoutE.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  /**
   * Starts at -1 with every bit set; the constructor's invalidateAll then sets it to 1, and any
   * nonzero value reports pending bindings.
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
    // Returns true for any id and stores nothing, since executeBindings reads no variable.
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
