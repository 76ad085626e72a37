/*
 * Sets the visibility of two views from a SearchViewModel's mSearching LiveData: true shows
 * downloadingLayout and tagGroup, while false or a missing model sets both to GONE. setVariable
 * with id 30 stores the model and sets bit 0x1, and invalidateAll sets 0x2. executeBindings takes
 * the bits under the lock and applies the single visibility value when either bit is present. The
 * other views are only mapped and handed to TabbedPagerBinding2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.fenmevik.karaoke.R;

import me.gujun.android.taggroup.TagGroup;

import app.search.SearchViewModel;

public class SearchPageBinding extends TabbedPagerBinding2 {
  /**
   * Thirteen ids fill slots 3 to 15 of the 16-entry bindings array; slots 0 to 2 hold the views
   * whose tags the constructor clears.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(R.id.searchContainer, 3);
    viewIds.put(R.id.toolbar, 4);
    viewIds.put(R.id.layoutSearchPage, 5);
    viewIds.put(R.id.headerRecent, 6);
    viewIds.put(R.id.btnTrashRecent, 7);
    viewIds.put(R.id.recyclerSuggest, 8);
    viewIds.put(R.id.toolbarLine, 9);
    viewIds.put(R.id.searchResultLayout, 10);
    viewIds.put(R.id.tabs, 11);
    viewIds.put(R.id.pages, 12);
    viewIds.put(R.id.downloadingLayout, 13);
    viewIds.put(R.id.lblDownload, 14);
    viewIds.put(R.id.cancelDownload, 15);
  }
  // variables
  public long dirtyFlags = -1L;
  // views
  public final RelativeLayout downloadingLayout;

  public SearchPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, viewIds));
  }

  private SearchPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ImageButton) bindings[7], (RelativeLayout) bindings[13], (LinearLayout) bindings[5], (TextView) bindings[14], (ViewPager2) bindings[12], (RecyclerView) bindings[8], (CoordinatorLayout) bindings[3], (LinearLayout) bindings[10], (TabLayout) bindings[11], (TagGroup) bindings[2], (Toolbar) bindings[4], (View) bindings[9]);
    ((LinearLayout) bindings[0]).setTag(null);
    // downloadingLayout is declared in this class rather than in the base, so it is set after
    // super from slot 1.
    this.downloadingLayout = (RelativeLayout) bindings[1];
    this.downloadingLayout.setTag(null);
    this.tagGroup.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    SearchViewModel mViewModel = this.mViewModel;
    // Mask 3 covers the model bit 0x1 and the full-refresh bit 0x2, the only input bits this class
    // sets.
    long viewModelFlags = dirtyFlags & 3L;
    int visibility = 0;
    if (viewModelFlags != 0L) {
      boolean mSearching;
      if (mViewModel != null) {
        // read viewModel.mSearching
        mSearching = safeUnbox(mViewModel.mSearching.getValue());
      } else {
        // Example: setVariable(30, null) followed by a pass. 0x1 & 3 is nonzero, the flag defaults
        // to false, and visibility 8 (GONE) goes to both views.
        mSearching = false;
      }
      if (viewModelFlags != 0L) {
        dirtyFlags |= mSearching ? 8L : 4L;
      }
      if (!mSearching) {
        visibility = 8;
      }
    }
    if ((dirtyFlags & 3L) != 0L) {
      // Both views receive the same value in each pass, so they show and hide together.
      this.downloadingLayout.setVisibility(visibility);
      this.tagGroup.setVisibility(visibility);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // The value 2 alone passes the mask-3 test, so the first pass after construction applies the
      // visibility.
      this.dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Only id 30 is accepted; it stores the model, raises bit 0x1 and schedules a pass, and any
    // other id returns false.
    if (30 == variableId) {
      mViewModel = (SearchViewModel) variable;
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(30);
      requestRebind();
      return true;
    }
    return false;
  }
}
