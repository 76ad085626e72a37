/*
 * Shows one Simple item as a row with an image and a name, and hides the row when the item has no
 * positive id. setVariable stores the item and marks it dirty. executeBindings then reads the
 * flags under the lock, clears them, and pushes the image, visibility and name text to the views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.view.ViewBindings;
import com.fenmevik.karaoke.data.model.Simple;

public class SimpleItemBinding2
  extends ViewDataBinding
{
  public Simple item;
  public final AppCompatImageView thumbnail;
  public long dirtyFlags;
  public final LinearLayout container;
  public final TextView nameText;
  
  public SimpleItemBinding2(DataBindingComponent bindingComponent, View root)
  {
    super(bindingComponent, root, 0);
    // With no id table, mapBindings fills the three slots from the binding tags, and the casts
    // below take the container, thumbnail and name text from slots 0, 1 and 2.
    Object[] views = mapBindings(bindingComponent, root, 3, null, null);
    thumbnail = ((AppCompatImageView)views[1]);
    dirtyFlags = -1L;
    thumbnail.setTag(null);
    container = ((LinearLayout)views[0]);
    container.setTag(null);
    nameText = ((TextView)views[2]);
    nameText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  // Dirty flag bit 0: item changed, bit 1: everything invalidated.
  @Override
  public final void executeBindings()
  {
    long flags;
    synchronized (this)
    {
      flags = dirtyFlags;
      dirtyFlags = 0L;
    }
    Simple simple = item;
    long changed = flags & 0x3;
    Integer image = null;
    int visibility = 0;
    int nameRes;
    if (changed != 0L)
    {
      int id;
      Integer localImage;
      Integer translateName = null;
      if (simple != null)
      {
        localImage = simple.getLocalImage();
        translateName = simple.getTranslateName();
        id = simple.getId();
      }
      else
      {
        localImage = null;
        id = 0;
      }
      // safeUnbox turns a missing translation id into 0, so a null item gives name resource 0, no
      // image and an id of 0.
      nameRes = safeUnbox(translateName);
      int hasId;
      if (id > 0) {
        hasId = 1;
      } else {
        hasId = 0;
      }
      if (changed != 0L) {
        if (hasId != 0) {
          flags |= 0x8;
        } else {
          flags |= 0x4;
        }
      }
      // Visibility 8 is View.GONE: an item with id 5 keeps the row visible (0), while an id of 0,
      // a negative id or a null item hides it.
      if (hasId == 0) {
        visibility = 8;
      }
      image = localImage;
    }
    else
    {
      nameRes = 0;
    }
    if ((flags & 0x3) != 0L)
    {
      ViewBindings.loadDrawableId(thumbnail, image);
      container.setVisibility(visibility);
      ViewBindings.setStringResourceText(nameText, nameRes);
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
      dirtyFlags = 2L;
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
    // Only variable id 22 is handled; any other id returns false so the caller knows this binding
    // did not take it.
    if (22 == variableId)
    {
      item = ((Simple)value);
      synchronized (this)
      {
        dirtyFlags |= 0x1;
      }
      notifyPropertyChanged(22);
      requestRebind();
      return true;
    }
    return false;
  }
}
