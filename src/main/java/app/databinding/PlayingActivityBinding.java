/*
 * Binds the playback screen: a coordinator root with app bar, toolbar, tabs, ViewPager2, floating
 * button, title and five included sub-layouts. Variable id 30 is a MentionUsersViewModel whose
 * mentionUsers LiveData holds a Recording. executeBindings reads that Recording to set the title
 * and pick the floating button icon, and passes the view model to four included bindings. Dirty
 * bits 1 to 16 track the includes, 32 the LiveData, 64 the view model and 128 a full invalidation.
 * invalidateAll, hasPendingBindings and setLifecycleOwner are forwarded to each include.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import app.playing.MentionUsersViewModel;
import app.util.AppUtils;
import app.binding.text.TextBindingAdapters;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Recording;

public class PlayingActivityBinding
  extends HomeBinding2
{
  public static final IncludedLayouts sIncludes = new IncludedLayouts(20);
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long mDirtyFlags = -1L;
  
  static
  {
    // The view in slot 0 includes the footer and gift-animation layouts into slots 7 and 8. The
    // view in slot 1 includes the header, user and ranking layouts into slots 4 to 6.
    sIncludes.setIncludes(0, new String[] { "layout_playing_footer", "layout_send_gift_animation" }, new int[] { 7, 8 }, new int[] { R.layout.layout_playing_footer, R.layout.layout_send_gift_animation });
    sIncludes.setIncludes(1, new String[] { "layout_playing_header", "layout_playing_user", "layout_playing_ranking" }, new int[] { 4, 5, 6 }, new int[] { R.layout.layout_playing_header, R.layout.layout_playing_user, R.layout.layout_playing_ranking });
    sViewsWithIds.put(R.id.appBarLayout, 9);
    sViewsWithIds.put(R.id.collapsingToolbar, 10);
    sViewsWithIds.put(R.id.playingToolbar, 11);
    sViewsWithIds.put(R.id.toolbarLayout, 12);
    sViewsWithIds.put(R.id.btnBack, 13);
    sViewsWithIds.put(R.id.btnMore, 14);
    sViewsWithIds.put(R.id.eq, 15);
    sViewsWithIds.put(R.id.toolbarLine, 16);
    sViewsWithIds.put(R.id.playingTabLayout, 17);
    sViewsWithIds.put(R.id.playingViewPager, 18);
    sViewsWithIds.put(R.id.commentDim, 19);
  }
  
  public PlayingActivityBinding(DataBindingComponent component, View view)
  {
    this(component, view, mapBindings(component, view, 20, sIncludes, sViewsWithIds));
  }
  
  private PlayingActivityBinding(DataBindingComponent component, View view, Object[] bindings)
  {
    // Slot order must match the parent constructor's parameters. A cast throws ClassCastException
    // if a slot holds another view type.
    super(component, view, (AppBarLayout)bindings[9], (ImageView)bindings[13], (ImageView)bindings[14], (FloatingActionButton)bindings[3], (View)bindings[19], (CoordinatorLayout)bindings[0], (LottieAnimationView)bindings[15], (FormBindingBase)bindings[7], (PlayerBinding3)bindings[4], (ListBindingBase)bindings[6], (LayoutBindingBase)bindings[8], (CommentDetailBinding)bindings[5], (TabLayout)bindings[17], (Toolbar)bindings[11], (ViewPager2)bindings[18], (LinearLayout)bindings[12], (View)bindings[16], (TextView)bindings[2]);
    fab.setTag(null);
    coordinator.setTag(null);
    // Mark the included layouts as contained in this binding
    if (buttonBar != null) {
      setContainedBinding(buttonBar);
    }
    if (header != null) {
      setContainedBinding(header);
    }
    if (footer != null) {
      setContainedBinding(footer);
    }
    if (progress != null) {
      setContainedBinding(progress);
    }
    if (emptyState != null) {
      setContainedBinding(emptyState);
    }
    ((LinearLayout)bindings[1]).setTag(null);
    title.setTag(null);
    setRootTag(view);
    invalidateAll();
  }
  
  @Override
  public final void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      // The flags are copied and cleared under the lock, so a change during this pass sets fresh
      // bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    MentionUsersViewModel mViewModel = this.mViewModel;
    // 0xE0 covers the LiveData (32), the view model (64) and full invalidation (128). Any of these
    // means the title and icon must be recomputed.
    long recordingDirty = dirtyFlags & 0xE0L;
    boolean duetIcon = true;
    Drawable drawable = null;
    boolean typeTwo = false;
    int type;
    String name;
    boolean typeOne;
    if (recordingDirty != 0L)
    {
      LiveData recordingData;
      if (mViewModel != null) {
        recordingData = mViewModel.mentionUsers;
      } else {
        recordingData = null;
      }
      // This registers local id 5 on the current LiveData, or drops the old observer when it is
      // null. A new value then sets bit 32 through onFieldChange.
      updateLiveDataRegistration(5, recordingData);
      Recording recording;
      if (recordingData != null) {
        recording = (Recording)recordingData.getValue();
      } else {
        recording = null;
      }
      if (recording != null)
      {
        type = recording.getType();
        name = recording.getName();
      }
      else
      {
        name = null;
        type = 0;
      }
      typeOne = type == 1;
      if (recordingDirty != 0L) {
        dirtyFlags |= typeOne ? 0x200L : 0x100L;
      }
    }
    else
    {
      name = null;
      type = 0;
      typeOne = false;
    }
    if ((dirtyFlags & 0x100L) != 0L && type == 2) {
      typeTwo = true;
    }
    long iconDirty = dirtyFlags & 0xE0L;
    if (iconDirty != 0L)
    {
      // Worked case: type 1 keeps duetIcon true, and type 2 sets it through typeTwo. A null
      // recording gives type 0, and type 0 or any other value makes it false. So only types 1 and
      // 2 show the duet-join icon; the rest show the plain microphone.
      if (!typeOne) {
        duetIcon = typeTwo;
      }
      if (iconDirty != 0L) {
        dirtyFlags |= duetIcon ? 2048L : 1024L;
      }
      drawable = AppUtils.loadDrawable(fab.getContext(), duetIcon ? R.drawable.ic_mic_join_duet_white : R.drawable.ic_mic_float);
    }
    if ((0xE0L & dirtyFlags) != 0L)
    {
      fab.setImageDrawable(drawable);
      TextBindingAdapters.setText(title, name);
    }
    // 0xC0 is the view-model bit or full invalidation. The includes get the view model only when
    // it changes, not on each LiveData update.
    if ((dirtyFlags & 0xC0L) != 0L)
    {
      buttonBar.setViewModel(mViewModel);
      header.setItem(mViewModel);
      footer.setListModel(mViewModel);
      emptyState.setCommentItem(mViewModel);
    }
    // Each include runs its own pending bindings in this same pass, after receiving the view
    // model.
    executeBindingsOn(header);
    executeBindingsOn(emptyState);
    executeBindingsOn(footer);
    executeBindingsOn(buttonBar);
    executeBindingsOn(progress);
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    if (header.hasPendingBindings()) {
      return true;
    }
    if (emptyState.hasPendingBindings()) {
      return true;
    }
    if (footer.hasPendingBindings()) {
      return true;
    }
    if (buttonBar.hasPendingBindings()) {
      return true;
    }
    if (progress.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      // Bit 128 lies in both the 0xE0 and 0xC0 masks, so the next pass redoes the title, the icon
      // and the view-model hand-off.
      mDirtyFlags = 128L;
    }
    header.invalidateAll();
    emptyState.invalidateAll();
    footer.invalidateAll();
    buttonBar.invalidateAll();
    progress.invalidateAll();
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // Local ids 0 to 4 are the included bindings and 5 is the LiveData registered in
    // executeBindings. Field id 0 sets that slot's bit and reports the change as handled; other
    // field ids are ignored.
    switch (localFieldId)
    {
    case 0: 
      object = (PlayerBinding3)object;
      if (fieldId == 0) {
        synchronized (this)
        {
          mDirtyFlags |= 1L;
          return true;
        }
      }
      return false;
    case 1: 
      object = (LayoutBindingBase)object;
      if (fieldId == 0) {
        synchronized (this)
        {
          mDirtyFlags |= 2L;
          return true;
        }
      }
      return false;
    case 2: 
      object = (ListBindingBase)object;
      if (fieldId == 0) {
        synchronized (this)
        {
          mDirtyFlags |= 4L;
          return true;
        }
      }
      return false;
    case 3: 
      object = (FormBindingBase)object;
      if (fieldId == 0) {
        synchronized (this)
        {
          mDirtyFlags |= 8L;
          return true;
        }
      }
      return false;
    case 4: 
      object = (CommentDetailBinding)object;
      if (fieldId == 0) {
        synchronized (this)
        {
          mDirtyFlags |= 16L;
          return true;
        }
      }
      return false;
    case 5: 
      object = (LiveData)object;
      if (fieldId == 0) {
        synchronized (this)
        {
          mDirtyFlags |= 32L;
          return true;
        }
      }
      return false;
    default: 
      return false;
    }
  }
  
  @Override
  public final void setLifecycleOwner(LifecycleOwner owner)
  {
    super.setLifecycleOwner(owner);
    header.setLifecycleOwner(owner);
    emptyState.setLifecycleOwner(owner);
    footer.setLifecycleOwner(owner);
    buttonBar.setLifecycleOwner(owner);
    progress.setLifecycleOwner(owner);
  }
  
  @Override
  public final boolean setVariable(int variableId, Object variable)
  {
    if (30 == variableId)
    {
      // A value of another type throws ClassCastException. Bit 64 forces LiveData re-registration
      // and the include hand-off on the next pass.
      mViewModel = ((MentionUsersViewModel)variable);
      synchronized (this)
      {
        mDirtyFlags |= 64L;
      }
      notifyPropertyChanged(30);
      requestRebind();
      return true;
    }
    return false;
  }
}
