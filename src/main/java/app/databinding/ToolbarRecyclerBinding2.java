/*
 * Holds typed final references to a layout with a toolbar and lists: app bar, back button, title,
 * header row, search input, two panels, two progress bars, two RecyclerViews, a swipe-refresh
 * container and a status view, plus a ListViewModel field. A second set of fields gives five of
 * those views another name, each pointing at the very same object.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

import app.viewmodel.ListViewModel;

public abstract class ToolbarRecyclerBinding2 extends androidx.databinding.ViewDataBinding {
  /**
   * Mutable, unlike the view fields, and null until something assigns it.
   */
  public ListViewModel mPlayer;

  public final AppBarLayout appBar;

  public final ImageButton btnBack;

  public final TextView lblTitle;

  public final LinearLayout headerRow;

  public final EditText searchInput;

  public final RelativeLayout leftPanel;

  public final RelativeLayout rightPanel;

  public final ProgressBar progressTop;

  public final ProgressBar progressBottom;

  public final RecyclerView recyclerMain;

  public final RecyclerView recyclerSecondary;

  public final SwipeRefreshLayout swipeRefresh;

  public final BackgroundMessageView statusView;

  public final Toolbar toolbar;

  public ToolbarRecyclerBinding2(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      AppBarLayout appBar, ImageButton btnBack, TextView lblTitle, LinearLayout headerRow,
      EditText searchInput, RelativeLayout leftPanel, RelativeLayout rightPanel,
      ProgressBar progressTop, ProgressBar progressBottom, RecyclerView recyclerMain,
      RecyclerView recyclerSecondary, SwipeRefreshLayout swipeRefresh,
      BackgroundMessageView statusView, Toolbar toolbar) {
    // 3 reserves three observed-field slots in the base binding, so indices 0–2 can be used to
    // register observers.
    super(_bindingComponent, _root, 3);
    this.appBar = appBar;
    this.btnBack = btnBack;
    this.lblTitle = lblTitle;
    this.headerRow = headerRow;
    this.searchInput = searchInput;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.progressTop = progressTop;
    this.progressBottom = progressBottom;
    this.recyclerMain = recyclerMain;
    this.recyclerSecondary = recyclerSecondary;
    this.swipeRefresh = swipeRefresh;
    this.statusView = statusView;
    this.toolbar = toolbar;
    // The aliases copy the same parameters, so btnClear == btnBack and the like; a change made
    // through one name shows through the other.
    this.btnClear = btnBack;
    this.editTextSearch = searchInput;
    this.layoutSearch = rightPanel;
    this.recyclerSuggest = recyclerMain;
    this.recyclerView = recyclerSecondary;
  }

  /** The clear button of the search box under its layout id (btnClear); the same view as btnBack. */
  public final ImageButton btnClear;

  /** The same views under the names of the search screens (editTextSearch, layoutSearch, recyclerSuggest, the result list). */
  public final EditText editTextSearch;

  /**
   * layoutSearch and rightPanel are one RelativeLayout; hiding it by either name hides it for
   * both.
   */
  public final RelativeLayout layoutSearch;

  /**
   * recyclerSuggest and recyclerMain are one list; setting an adapter through either name replaces
   * it for the other.
   */
  public final RecyclerView recyclerSuggest;

  /**
   * recyclerView is recyclerSecondary, not recyclerMain, so code using this name works on the
   * second list.
   */
  public final RecyclerView recyclerView;
}
