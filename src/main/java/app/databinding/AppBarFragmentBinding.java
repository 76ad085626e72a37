/*
 * Binds the app-bar-plus-fragment layout. The public constructor lets mapBindings collect the root
 * and three views into a four-slot array. The private constructor hands the app bar and toolbar to
 * the parent and then marks the binding dirty. There is no expression to evaluate, so
 * invalidateAll setting a bit and executeBindings clearing it only track pending state.
 * setVariable accepts id 30 alone.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import app.image.ImageViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.fenmevik.karaoke.R;

public class AppBarFragmentBinding extends AppBarToolbarBinding {

  /**
   * Maps each view id to its slot in the bindings array; slot 0 is the root and is cast
   * separately, so the listed ids start at 1.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  /**
   * Starts with every bit set, so hasPendingBindings is true until the constructor's invalidateAll
   * narrows the flags to 0x2 and a later executeBindings zeroes them.
   */
  public long mDirtyFlags = -1L;

  static {
    VIEW_IDS.put(R.id.appBar,1);
    VIEW_IDS.put(R.id.toolbar,2);
    VIEW_IDS.put(R.id.fragment_container,3);
  }

  public AppBarFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
  }

  private AppBarFragmentBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (AppBarLayout) bindings[1]
        , (Toolbar) bindings[2]
        );
    FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[3];
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
          mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (30 == variableId) {
            // The view model is type-checked but not kept by this layout.
            ImageViewModel viewModel = (ImageViewModel) variable;
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
