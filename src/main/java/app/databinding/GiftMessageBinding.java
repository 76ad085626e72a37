/*
 * Binds a gift-message row: a RelativeLayout root holding an avatar image, a marquee text label
 * and a gift image. It binds no data. A rebind only clears the dirty flags, and onFieldChange
 * never reports a change as handled.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.room3.RoomViewModel;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.common.MarqueeTextView;

public class GiftMessageBinding
  extends MarqueeItemBinding
{
  /**
   * Maps the ids of the avatar, message label and gift image to slots 1 to 3 of the array that
   * mapBindings fills. Slot 0 holds the root.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long mDirtyFlags = -1L;
  
  static
  {
    sViewsWithIds.put(R.id.senderAvatar, 1);
    sViewsWithIds.put(R.id.lblMessage, 2);
    sViewsWithIds.put(R.id.imgGift, 3);
  }
  
  public GiftMessageBinding(DataBindingComponent component, View view)
  {
    this(component, view, mapBindings(component, view, 4, null, sViewsWithIds));
  }
  
  private GiftMessageBinding(DataBindingComponent component, View view, Object[] bindings)
  {
    // Slots go in the order the parent constructor expects. Slot 3 (gift image) comes first and
    // slot 1 (avatar) last, so reordering these casts would attach views to the wrong fields.
    super(component, view, (AppCompatImageView)bindings[3], (RelativeLayout)bindings[0], (MarqueeTextView)bindings[2], (AppCompatImageView)bindings[1]);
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
      mDirtyFlags = 2L;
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
    if (30 == variableId)
    {
      variable = (RoomViewModel)variable;
      return true;
    }
    return false;
  }
}
