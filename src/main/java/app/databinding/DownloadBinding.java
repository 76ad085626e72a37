/*
 * Binds a download screen layout whose views are found by id but which binds no values:
 * executeBindings only clears the dirty flags. Construction maps the layout into a five-slot array
 * through VIEW_IDS and hands three of those views to CoordinatorBaseBinding. It then tags the root
 * and schedules a first bind. setVariable accepts only variable id 30.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import com.fenmevik.karaoke.R;

import app.user.list.UserListViewModel;

public class DownloadBinding extends CoordinatorBaseBinding {

  /**
   * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is not listed and
   * holds the root CoordinatorLayout.
   */
  public static final SparseIntArray VIEW_IDS;

  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.fragment_container, 1);
    VIEW_IDS.put(R.id.downloadingLayout, 2);
    VIEW_IDS.put(R.id.lblDownload, 3);
    VIEW_IDS.put(R.id.cancelDownload, 4);
  }

  public DownloadBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root at 0 plus the four listed ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
  }

  private DownloadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root

        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
    );
    // views that are only type-checked here
    TextView cancelDownload = (TextView) bindings[4];
    FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[1];
    this.coordinatorRoot.setTag(null);

    // Attaches this binding to the root view so it can later be fetched from that view.
    setRootTag(root);
    // The field initializer for mDirtyFlags runs right after super returns, so invalidateAll
    // replaces its all-ones start value with 0x2.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // 0x2 is the only bit this layout uses. Any nonzero value makes hasPendingBindings report
      // true until executeBindings runs.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 30 is the one variable id this layout declares. Any other id returns false to report it as
    // unknown.
    if (30 == variableId) {
      // the value is only type-checked, this layout does not bind it
      UserListViewModel viewModel = (UserListViewModel) variable;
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
    synchronized (this) {
      // There is nothing to write to the views, so clearing the flags is the whole pass, and
      // hasPendingBindings then returns false.
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
