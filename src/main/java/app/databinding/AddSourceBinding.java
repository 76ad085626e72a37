package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.e_2;
import androidx.databinding.o_2;

import com.fenmevik.karaoke.R;

public class AddSourceBinding
  extends ThreeRowBinding
{
  /**
   * Maps each view id to its slot in the seven-entry views array. Slot 0 is the root layout, which
   * needs no entry.
   */
  public static final SparseIntArray sViewsWithIds;
  public long dirtyFlags = -1L;
  
  static
  {
    SparseIntArray localSparseIntArray = new SparseIntArray();
    sViewsWithIds = localSparseIntArray;
    localSparseIntArray.put(R.id.takePhoneClick, 1);
    sViewsWithIds.put(R.id.add_camera_icon, 2);
    sViewsWithIds.put(R.id.add_camera_title, 3);
    sViewsWithIds.put(R.id.chooseLibrary, 4);
    sViewsWithIds.put(R.id.add_lib_icon, 5);
    sViewsWithIds.put(R.id.add_lib_title, 6);
  }
  
  public AddSourceBinding(e_2 bindingComponent, View root)
  {
    this(bindingComponent, root, o_2.k(root, 7, null, sViewsWithIds));
  }
  
  private AddSourceBinding(e_2 bindingComponent, View root, Object[] views)
  {
    // The super arguments come from slots 0, 4 and 1, which match chooseLibrary at 4 and
    // takePhoneClick at 1 in the table above.
    super(bindingComponent, root, (LinearLayout)views[0], (LinearLayout)views[4], (LinearLayout)views[1]);
    ImageView cameraIcon = (ImageView)views[2];
    TextView cameraTitle = (TextView)views[3];
    ImageView libraryIcon = (ImageView)views[5];
    TextView libraryTitle = (TextView)views[6];
    firstRow.setTag(null);
    r(root);
    // The -1 initializer only applies after the super constructor returns, and this then replaces
    // it with 1.
    i();
  }
  
  @Override
  public final void b()
  {
    // Nothing is bound here, so a pass only clears the pending flags.
    synchronized (this)
    {
      dirtyFlags = 0L;
      return;
    }
  }
  
  @Override
  public final boolean g()
  {
    synchronized (this)
    {
      boolean bool;
      if (dirtyFlags != 0L) {
        bool = true;
      } else {
        bool = false;
      }
      return bool;
    }
  }
  
  @Override
  public final void i()
  {
    synchronized (this)
    {
      dirtyFlags = 1L;
    }
    n();
  }
  
  @Override
  public final boolean l(int localFieldId, Object object, int fieldId)
  {
    return false;
  }
  
  @Override
  public final boolean s(int variableId, Object value)
  {
    return true;
  }
}
