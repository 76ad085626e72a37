/*
 * Holds a search screen's views: a toolbar with title and divider, an EditText inside a search
 * layout, a RecyclerView with loading and paging ProgressBars, and a status view. It also holds a
 * ListViewModel reference named cVM.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.ListViewModel;

import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

public abstract class SearchBinding4 extends ViewDataBinding {
    public final TextView titleView;
    public final EditText searchInput;
    public final RelativeLayout layoutSearch;
    public final ProgressBar loadingBar;
    public final ProgressBar pagingBar;
    public final RecyclerView listView;
    public final BackgroundMessageView statusView;
    public final Toolbar toolbar;
    public final View divider;
    /** The search field under the name the search screens use. */
    public final EditText editTextSearch;

    /**
     * The constructor does not set this field, so it is null until assigned.
     */
    public ListViewModel cVM;

    public SearchBinding4(DataBindingComponent bindingComponent, View decorView, TextView titleView,
                          EditText searchInput, RelativeLayout layoutSearch, ProgressBar loadingBar,
                          ProgressBar pagingBar, RecyclerView listView, BackgroundMessageView statusView,
                          Toolbar toolbar, View divider) {
        // Reserves two observable local-field slots for objects that a subclass watches.
        super(bindingComponent, decorView, 2);
        this.titleView = titleView;
        // editTextSearch and searchInput are one EditText, so a listener or text set through
        // either name applies to the same field.
        this.editTextSearch = searchInput;
        this.searchInput = searchInput;
        this.layoutSearch = layoutSearch;
        this.loadingBar = loadingBar;
        this.pagingBar = pagingBar;
        this.listView = listView;
        this.statusView = statusView;
        this.toolbar = toolbar;
        this.divider = divider;
    }
}
