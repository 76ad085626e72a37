/*
 * Binds a search screen built inside a root LinearLayout. The superclass receives the search page,
 * suggestion list, tag groups, tabs and pager, and this class also keeps the RelativeLayout at
 * slot 1. The only bound value is the view model's showResults flag, which sets the visibility of
 * rootLayout and selectedTagGroup together. showResults is read directly without registering an
 * observer, and onFieldChange always returns false, so visibility is recomputed only when
 * setVariable replaces the view model or invalidateAll runs.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.search.SearchViewModel;

import com.google.android.material.tabs.TabLayout;
import com.fenmevik.karaoke.R;

import me.gujun.android.taggroup.TagGroup;

public class SearchFragmentBinding extends TagsPagerBinding  {

    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    static {
        VIEW_INDEXES.put(R.id.searchContainer, 3);
        VIEW_INDEXES.put(R.id.toolbar, 4);
        VIEW_INDEXES.put(R.id.layoutSearchPage, 5);
        VIEW_INDEXES.put(R.id.headerRecent, 6);
        VIEW_INDEXES.put(R.id.btnTrashRecent, 7);
        VIEW_INDEXES.put(R.id.headerTrending, 8);
        VIEW_INDEXES.put(R.id.tagGroup, 9);
        VIEW_INDEXES.put(R.id.recyclerSuggest, 10);
        VIEW_INDEXES.put(R.id.toolbarLine, 11);
        VIEW_INDEXES.put(R.id.searchResultLayout, 12);
        VIEW_INDEXES.put(R.id.tabs, 13);
        VIEW_INDEXES.put(R.id.pages, 14);
    }
    
    public final RelativeLayout rootLayout;
    
    // bit 0: view model changed, bit 1: full rebind pending
    public long dirtyFlags = -1;
    
    public SearchFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Fifteen slots: slots 0-2 hold the root, rootLayout and selectedTagGroup, and slots 3-14
        // are located by id through VIEW_INDEXES.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, VIEW_INDEXES));
    }
    private SearchFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageButton) bindings[7]
            , (LinearLayout) bindings[5]
            , (ViewPager2) bindings[14]
            , (RecyclerView) bindings[10]
            , (CoordinatorLayout) bindings[3]
            , (LinearLayout) bindings[12]
            , (TabLayout) bindings[13]
            , (TagGroup) bindings[9]
            , (TagGroup) bindings[2]
            , (Toolbar) bindings[4]
            , (View) bindings[11]
            );
        TextView headerRecent = (TextView) bindings[6];
        TextView headerTrending = (TextView) bindings[8];
        ((LinearLayout) bindings[0]).setTag(null);
        // rootLayout is a final field of this class, so it can only be assigned after the super
        // call has finished.
        this.rootLayout = (RelativeLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.selectedTagGroup.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags in one synchronized block keeps a bit set by setVariable
        // on another thread from being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SearchViewModel mViewModel = this.mViewModel;
        int showResultsVisibility = 0;
        
        if ((dirtyFlags & 0x00000003L) != 0) {
            boolean viewModelShowResults = false;
            
            if (mViewModel != null) {
                // safeUnbox maps a null value to false; with no view model the flag also stays
                // false.
                viewModelShowResults = safeUnbox(mViewModel.showResults.getValue());
            }
            if ((dirtyFlags & 0x00000003L) != 0) {
                if (viewModelShowResults) {
                    dirtyFlags |= 0x00000008L;
                } else {
                    dirtyFlags |= 0x00000004L;
                }
            }
            
            // Example: showResults holding true makes both views VISIBLE; false, null or a missing
            // view model makes both GONE.
            if (viewModelShowResults) {
                showResultsVisibility = View.VISIBLE;
            } else {
                showResultsVisibility = View.GONE;
            }
        }
        
        if ((dirtyFlags & 0x00000003L) != 0) {
            
            this.rootLayout.setVisibility(showResultsVisibility);
            this.selectedTagGroup.setVisibility(showResultsVisibility);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
          return (0 != this.dirtyFlags);
        }
    }
    /**
     * Overwrites the flags with the full-rebind bit alone, which the 0x3 mask in executeBindings
     * covers.
     */
    @Override
    public final void invalidateAll() {
      synchronized(this) {
          this.dirtyFlags = 0x00000002L;
      }
      this.requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    /**
     * Id 30 stores the view model, sets bit 0x1, notifies property observers and requests a
     * rebind. Any other id returns false, and a value that is not a SearchViewModel fails the
     * cast.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (30 == variableId) {
            this.mViewModel = (app.search.SearchViewModel) variable;
            synchronized(this) {
                this.dirtyFlags |= 0x00000001L;
            }
            notifyPropertyChanged(30);
            requestRebind();
        }
        else {
            return false;
        }
        return true;
    }
}
