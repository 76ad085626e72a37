/*
 * Binds a search-suggestion layout to a ListViewModel passed as variable 30. mapBindings collects
 * fifteen views, and the constructor hands them to ToolbarRecyclerBinding2 and forces a first full
 * pass. setVariable and LiveData changes only set dirty bits and request a rebind. executeBindings
 * then shows or hides the two progress bars from two LiveData booleans, passes the refreshing
 * value to the swipe layout and the page incrementer to the secondary list, and touches only the
 * views whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

import app.binding.view.ViewBindings;
import app.viewmodel.ListViewModel;
import app.viewmodel.PageIncrementer;

public class SearchSuggestionBinding extends ToolbarRecyclerBinding2 {
    /**
     * Ids map to slots 5 to 14; slots 0 to 4 have no id and are filled from view tags, matching
     * the five views whose tags the constructor clears.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    public long dirtyFlags = -1L;
    static {
        VIEW_ID_INDEX.put(R.id.app_bar, 5);
        VIEW_ID_INDEX.put(R.id.toolbar, 6);
        VIEW_ID_INDEX.put(R.id.editTextSearchLayout, 7);
        VIEW_ID_INDEX.put(R.id.editTextSearch, 8);
        VIEW_ID_INDEX.put(R.id.btnClear, 9);
        VIEW_ID_INDEX.put(R.id.layoutSearch, 10);
        VIEW_ID_INDEX.put(R.id.iconSearch, 11);
        VIEW_ID_INDEX.put(R.id.btnSearch, 12);
        VIEW_ID_INDEX.put(R.id.recyclerSuggest, 13);
        VIEW_ID_INDEX.put(R.id.statusView, 14);
    }
    public SearchSuggestionBinding(final DataBindingComponent component, final View v) {
        this(component, v, mapBindings(component, v, 15, null, SearchSuggestionBinding.VIEW_ID_INDEX));
    }
    private SearchSuggestionBinding(final DataBindingComponent component, final View v, final Object[] bindings) {
        // Positional arguments into ToolbarRecyclerBinding2, not in slot order: slot 5 (the app
        // bar) comes first and slot 0 fourth. Each cast throws ClassCastException if the layout's
        // view at that slot has another type.
        super(component, v, (AppBarLayout)bindings[5], (ImageButton)bindings[9], (TextView)bindings[12], (LinearLayout)bindings[0], (EditText)bindings[8], (RelativeLayout)bindings[7], (RelativeLayout)bindings[10], (ProgressBar)bindings[3], (ProgressBar)bindings[4], (RecyclerView)bindings[13], (RecyclerView)bindings[2], (SwipeRefreshLayout)bindings[1], (BackgroundMessageView)bindings[14], (Toolbar)bindings[6]);
        this.headerRow.setTag(null);
        this.progressTop.setTag(null);
        this.progressBottom.setTag(null);
        this.recyclerSecondary.setTag(null);
        this.swipeRefresh.setTag(null);
        this.setRootTag(v);
        this.invalidateAll();
    }
    @Override
    public final void executeBindings() {
        long m;
        // Copying and clearing the flags under the lock means a change reported while the rest of
        // this method runs sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            m = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bits 0x1, 0x2 and 0x4 come from the three observed LiveData values, 0x8 from setVariable
        // and 0x10 from invalidateAll; each view update below is guarded by the mask of the bits
        // it depends on.
        final ListViewModel mPlayer = this.mPlayer;
        int n2 = 0;
        Boolean refreshing = null;
        PageIncrementer vm;
        int n;
        // Example: when only bottomProgressVisible changes, m is 0x2, so only the 0x1A mask
        // matches and only progressBottom is updated.
        if ((0x1FL & m) != 0x0L) {
            if ((m & 0x18L) != 0x0L && mPlayer != null) {
                vm = mPlayer.pageIncrementer;
            }
            else {
                vm = null;
            }
            final long topFlags = m & 0x19L;
            if (topFlags != 0x0L) {
                LiveData e;
                if (mPlayer != null) {
                    e = mPlayer.topProgressVisible;
                }
                else {
                    e = null;
                }
                // Moves slot 0's observer to the current LiveData, or drops it when e is null;
                // changes arrive only while a lifecycle owner is set on the binding.
                this.updateLiveDataRegistration(0, e);
                // safeUnbox turns a null value, a null LiveData or a null view model into false.
                final boolean p3 = safeUnbox((e != null) ? ((Boolean)e.getValue()) : null);
                if (topFlags != 0x0L) {
                    long n4;
                    if (p3) {
                        n4 = 64L;
                    }
                    else {
                        n4 = 32L;
                    }
                    m |= n4;
                }
                // 0 is View.VISIBLE and 8 is View.GONE, so a false or missing value hides the top
                // bar.
                if (p3) {
                    n = 0;
                }
                else {
                    n = 8;
                }
            }
            else {
                n = 0;
            }
            final long bottomFlags = m & 0x1AL;
            if (bottomFlags != 0x0L) {
                LiveData e;
                if (mPlayer != null) {
                    e = mPlayer.bottomProgressVisible;
                }
                else {
                    e = null;
                }
                this.updateLiveDataRegistration(1, e);
                final boolean p4 = safeUnbox((e != null) ? ((Boolean)e.getValue()) : null);
                if (bottomFlags != 0x0L) {
                    long n5;
                    if (p4) {
                        n5 = 256L;
                    }
                    else {
                        n5 = 128L;
                    }
                    m |= n5;
                }
                // n2 starts at 0, so the bottom bar stays visible unless the value is false or
                // missing.
                if (!p4) {
                    n2 = 8;
                }
            }
            if ((m & 0x1CL) != 0x0L) {
                LiveData p2;
                if (mPlayer != null) {
                    p2 = mPlayer.refreshing;
                }
                else {
                    p2 = null;
                }
                this.updateLiveDataRegistration(2, p2);
                if (p2 != null) {
                    refreshing = (Boolean)p2.getValue();
                }
            }
        }
        else {
            vm = null;
            n = 0;
        }
        if ((m & 0x19L) != 0x0L) {
            this.progressTop.setVisibility(n);
        }
        if ((m & 0x1AL) != 0x0L) {
            this.progressBottom.setVisibility(n2);
        }
        // Only a new view model or a full invalidate re-applies the page incrementer; vm is null
        // otherwise, but this guard then skips the call.
        if ((m & 0x18L) != 0x0L) {
            ViewBindings.bindDecoration(this.recyclerSecondary, vm);
        }
        if ((m & 0x1CL) != 0x0L) {
            ViewBindings.bindRefreshing(this.swipeRefresh, refreshing);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of all four update masks (0x18, 0x19, 0x1A, 0x1C), so a full invalidate
            // re-runs every view update.
            this.dirtyFlags = 16L;
        }
        this.requestRebind();
    }
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // The case number is the observed slot passed to updateLiveDataRegistration. Field id 0,
        // which a LiveData change reports, sets that slot's dirty bit; any other id is ignored.
        switch (n) {
            case 2: {
                if (n2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x4L;
                    return true;
                }
            }
            case 1: {
                if (n2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                    return true;
                }
            }
            case 0: {
                if (n2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }
    @Override
    public final boolean setVariable(final int n, final Object o) {
        // Stores the ListViewModel and marks bit 0x8; the cast throws ClassCastException for
        // another type.
        if (30 == n) {
            this.mPlayer = (ListViewModel)o;
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            this.notifyPropertyChanged(30);
            this.requestRebind();
            return true;
        }
        return false;
    }
}
