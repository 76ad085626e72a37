/*
 * Binds an effects panel with sliders and number labels for reverb, room size and low, mid and
 * high bands, plus a close button. It holds no data. executeBindings only clears the dirty flags,
 * onFieldChange handles nothing, and setVariable accepts id 30 as a DuetViewModel without keeping
 * it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.sing.DuetViewModel;

import com.fenmevik.karaoke.R;

public class ReverbEffectBinding
  extends PlaybackControlsBinding
{
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long mDirtyFlags = -1L;
  
  static
  {
    // Each band takes four consecutive slots from 1 to 20: row layout, label, slider, number text.
    // The close button is slot 21 and the root is slot 0.
    sViewsWithIds.put(R.id.constraintLayoutReverb, 1);
    sViewsWithIds.put(R.id.txtReverb, 2);
    sViewsWithIds.put(R.id.seekBarReverb, 3);
    sViewsWithIds.put(R.id.txtNumberReverb, 4);
    sViewsWithIds.put(R.id.constraintLayoutRoomSize, 5);
    sViewsWithIds.put(R.id.lblRoomSize, 6);
    sViewsWithIds.put(R.id.seekBarRoomSize, 7);
    sViewsWithIds.put(R.id.txtNumberRoomSize, 8);
    sViewsWithIds.put(R.id.constraintLayoutLow, 9);
    sViewsWithIds.put(R.id.lblLow, 10);
    sViewsWithIds.put(R.id.seekBarLow, 11);
    sViewsWithIds.put(R.id.txtNumberLow, 12);
    sViewsWithIds.put(R.id.constraintLayoutMid, 13);
    sViewsWithIds.put(R.id.lblMid, 14);
    sViewsWithIds.put(R.id.seekBarMid, 15);
    sViewsWithIds.put(R.id.txtNumberMid, 16);
    sViewsWithIds.put(R.id.constraintLayoutHigh, 17);
    sViewsWithIds.put(R.id.lblHigh, 18);
    sViewsWithIds.put(R.id.seekBarHigh, 19);
    sViewsWithIds.put(R.id.txtNumberHigh, 20);
    sViewsWithIds.put(R.id.btnEffectCustomClose, 21);
  }
  
  public ReverbEffectBinding(DataBindingComponent component, View view)
  {
    this(component, view, mapBindings(component, view, 22, null, sViewsWithIds));
  }
  
  private ReverbEffectBinding(DataBindingComponent component, View view, Object[] bindings)
  {
    // Only the sliders, number texts, close button and root reach the parent. Sliders and texts go
    // in the order high, low, mid, reverb, room size, so reordering them would attach a slider to
    // the wrong field.
    super(component, view, (ImageButton)bindings[21], (RelativeLayout)bindings[0], (SeekBar)bindings[19], (SeekBar)bindings[11], (SeekBar)bindings[15], (SeekBar)bindings[3], (SeekBar)bindings[7], (TextView)bindings[20], (TextView)bindings[12], (TextView)bindings[16], (TextView)bindings[4], (TextView)bindings[8]);
    controlsLayout.setTag(null);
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
      // Setting bit 2 and requesting a rebind keeps hasPendingBindings true until the next
      // executeBindings.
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
      variable = (DuetViewModel)variable;
      return true;
    }
    return false;
  }
}
