/*
 * Binds a dialog whose root LinearLayout holds reprocess continue and cancel options. It binds no
 * data: a rebind only clears the dirty flags, and onFieldChange never reports a change as handled.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.R;

public class ReprocessDialogBinding
  extends ContainerBinding
{
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long mDirtyFlags = -1L;
  
  static
  {
    // The five id-mapped views take slots 1 to 5 and are only located by mapBindings. Only the
    // root in slot 0 is passed to the parent constructor.
    sViewsWithIds.put(R.id.optionReprocessContinue, 1);
    sViewsWithIds.put(R.id.continueEditing, 2);
    sViewsWithIds.put(R.id.optionReprocessCancel, 3);
    sViewsWithIds.put(R.id.add_lib_icon, 4);
    sViewsWithIds.put(R.id.add_lib_title, 5);
  }
  
  public ReprocessDialogBinding(DataBindingComponent component, View view)
  {
    this(component, view, mapBindings(component, view, 6, null, sViewsWithIds));
  }
  
  private ReprocessDialogBinding(DataBindingComponent component, View view, Object[] bindings)
  {
    super(component, view, (LinearLayout)bindings[0]);
    container.setTag(null);
    setRootTag(view);
    invalidateAll();
  }
  
  @Override
  public final void executeBindings()
  {
    synchronized (this)
    {
      mDirtyFlags = 0L;
      return;
    }
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      // Bit 1 is the only flag here. hasPendingBindings reports true until executeBindings clears
      // it.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }
  
  @Override
  public final boolean setVariable(int variableId, Object variable)
  {
    return true;
  }
}
