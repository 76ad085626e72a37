/*
 * Base for screens showing a ListViewModel's pages in a RecyclerView with optional pull to
 * refresh, on the fragment_loadmore_refresh layout. onCreate runs BaseActivity's binding setup
 * first, then wires the refresh layout, layout manager and adapter. It then observes items, starts
 * loadFirstPage and observes isLoading, with ObserverFunction handling both observers. Loading is
 * shown only through those observers, since setLoading here does nothing.
 */
package app.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

import app.chat.DelegatingObserver;

import com.fenmevik.karaoke.R;

import app.listeners.SeekBarChangeListener;

public abstract class RefreshListActivity extends BaseActivity {
   public static final int RESULT_NONE = 0;
   public final int layoutId = R.layout.fragment_loadmore_refresh;

   public abstract BindingListAdapter createAdapter();

   public abstract BackgroundMessageView getEmptyView();

   public abstract RecyclerView getRecyclerView();

   public abstract SwipeRefreshLayout getRefreshLayout();

   /**
    * Default vertical linear layout. Override to use another layout manager.
    */
   public RecyclerView.LayoutManager createLayoutManager() {
      // 1 is LinearLayoutManager.VERTICAL; items are not reversed.
      return new LinearLayoutManager(this, 1, false);
   }

   @Override
   public int getLayoutId() {
      return this.layoutId;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      SwipeRefreshLayout swipeRefreshLayout = this.getRefreshLayout();
      // getRefreshLayout may return null, which skips the colour and listener setup.
      if (swipeRefreshLayout != null) {
         int[] array = new int[]{R.color.header_color};
         swipeRefreshLayout.setColorSchemeResources(array);
      }

      SwipeRefreshLayout swipeRefreshLayout2 = this.getRefreshLayout();
      if (swipeRefreshLayout2 != null) {
         swipeRefreshLayout2.setOnRefreshListener(new SeekBarChangeListener(this, 17));
      }

      this.getRecyclerView().setLayoutManager(this.createLayoutManager());
      this.getRecyclerView().setAdapter(this.createAdapter());

      ListViewModel viewModel = (ListViewModel) this.getViewModel();
      LiveData liveData = viewModel.items;
      ObserverFunction f = new ObserverFunction(this, 1);
      liveData.observe(this, new DelegatingObserver(22, f));

      viewModel.loadFirstPage();
      // Observers registered in onCreate stay inactive until the activity starts and then get the
      // latest value, so registering isLoading after loadFirstPage loses nothing.
      liveData = ((ListViewModel) this.getViewModel()).isLoading;
      f = new ObserverFunction(this, 0);
      liveData.observe(this, new DelegatingObserver(22, f));
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Detaching the adapter on destroy lets RecyclerView unregister its observer on it and
      // recycle the row views.
      this.getRecyclerView().setAdapter(null);
   }

   public void onRefreshStarted() {
      // Called when loading starts; subclasses may override.
   }

   @Override
   public final void setLoading(boolean isLoading) {
   }
}
