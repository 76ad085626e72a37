package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.e_2;
import androidx.databinding.o_2;

import app.room3.RoomViewModel;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.common.MarqueeTextView;

public class GiftMessageBinding
  extends MarqueeItemBinding
{
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Starts with all bits set (-1L). The constructor's i() replaces it with 2L.
   */
  public long mDirtyFlags = -1L;
  
  static
  {
    sViewsWithIds.put(R.id.senderAvatar, 1);
    sViewsWithIds.put(R.id.lblMessage, 2);
    sViewsWithIds.put(R.id.imgGift, 3);
  }
  
  public GiftMessageBinding(e_2 component, View view)
  {
    // Size 4 covers slots 0–3: the root at 0 and the three mapped views at 1–3.
    this(component, view, o_2.k(view, 4, null, sViewsWithIds));
  }
  
  private GiftMessageBinding(e_2 component, View view, Object[] bindings)
  {
    // Arguments follow the parent's parameter order, not slot order. Slot 3 (imgGift) comes first.
    super(component, view, (AppCompatImageView)bindings[3], (RelativeLayout)bindings[0], (MarqueeTextView)bindings[2], (AppCompatImageView)bindings[1]);
    rootLayout.setTag(null);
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
      mDirtyFlags = 2L;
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
    // Only id 30 is accepted. Other ids return false and leave the flags unchanged.
    if (30 == variableId)
    {
      variable = (RoomViewModel)variable;
      return true;
    }
    return false;
  }
}
