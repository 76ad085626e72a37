/*
 * Concrete binding for a layout of three LinearLayouts that carries no data. Two of them are found
 * by id, and all three are handed to TripleLayoutBinding2. executeBindings just clears the dirty
 * flag that invalidateAll sets to 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.fenmevik.karaoke.R;

public class MusicMenuBinding extends TripleLayoutBinding2 {
  /**
   * The ids map to slots 1 and 2 of the three-entry bindings array; slot 0 is the tagged view
   * passed as layoutThird, whose tag the constructor clears.
   */
  public static final SparseIntArray menuIds = new SparseIntArray();
  static {
    menuIds.put(R.id.menuAudio, 1);
    menuIds.put(R.id.menuVideo, 2);
  }
  // variables
  public long dirtyFlags = -1L;

  public MusicMenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, menuIds));
  }

  private MusicMenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (LinearLayout) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[0]);
    this.layoutThird.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
      return;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Accepts any variable id without storing anything, as this binding declares no variables.
    return true;
  }
}
