/*
 * Binds a layout with two tappable rows, one for the camera and one for the library, each holding
 * an icon and a title. The static table gives each row and its views a slot in the array that
 * mapBindings fills, and the private constructor hands the rows to ThreeRowBinding by those slots.
 * The class has no variables or observed fields, so a rebind only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.R;

public class AddSourceBinding
  extends ThreeRowBinding
{
  /**
   * Maps view ids to slots in the mapBindings array; slot 0 is the root, so the six ids take slots
   * 1 to 6, and the public constructor asks for 7 slots to match.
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
  
  public AddSourceBinding(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  
  private AddSourceBinding(DataBindingComponent bindingComponent, View root, Object[] views)
  {
    // Slots 0, 4 and 1 are the root, the chooseLibrary entry and the takePhoneClick entry of the
    // table.
    super(bindingComponent, root, (LinearLayout)views[0], (LinearLayout)views[4], (LinearLayout)views[1]);
    ImageView cameraIcon = (ImageView)views[2];
    TextView cameraTitle = (TextView)views[3];
    ImageView libraryIcon = (ImageView)views[5];
    TextView libraryTitle = (TextView)views[6];
    firstRow.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public final void executeBindings()
  {
    synchronized (this)
    {
      dirtyFlags = 0L;
      return;
    }
  }
  
  @Override
  public final boolean hasPendingBindings()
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
  public final void invalidateAll()
  {
    synchronized (this)
    {
      dirtyFlags = 1L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }
  
  @Override
  public final boolean setVariable(int variableId, Object value)
  {
    return true;
  }
}
