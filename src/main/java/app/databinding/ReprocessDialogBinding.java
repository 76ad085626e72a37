package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.e_2;
import androidx.databinding.o_2;

import com.fenmevik.karaoke.R;

/**
 * No bound expressions. Only the root LinearLayout is kept; slots 1–5 are located by id but not
 * stored.
 */
public class ReprocessDialogBinding
  extends ContainerBinding
{
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Starts with all bits set (-1L) until the constructor's i() replaces it with 1L.
   */
  public long mDirtyFlags = -1L;
  
  static
  {
    sViewsWithIds.put(R.id.optionReprocessContinue, 1);
    sViewsWithIds.put(R.id.continueEditing, 2);
    sViewsWithIds.put(R.id.optionReprocessCancel, 3);
    sViewsWithIds.put(R.id.add_lib_icon, 4);
    sViewsWithIds.put(R.id.add_lib_title, 5);
  }
  
  public ReprocessDialogBinding(e_2 component, View view)
  {
    // 6 is one more than the highest mapped slot (5).
    this(component, view, o_2.k(view, 6, null, sViewsWithIds));
  }
  
  private ReprocessDialogBinding(e_2 component, View view, Object[] bindings)
  {
    super(component, view, (LinearLayout)bindings[0]);
    container.setTag(null);
    r(view);
    i();
  }
  
  @Override
  public final void b()
  {
    synchronized (this)
    {
      mDirtyFlags = 0L;
      return;
    }
  }
  
  @Override
  public final boolean g()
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
  public final void i()
  {
    synchronized (this)
    {
      // Bit 1 is the only flag. b() clears it without touching any view.
      mDirtyFlags = 1L;
    }
    n();
  }
  
  @Override
  public final boolean l(int localFieldId, Object object, int fieldId)
  {
    return false;
  }
  
  @Override
  public final boolean s(int variableId, Object variable)
  {
    return true;
  }
}
