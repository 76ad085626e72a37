/*
 * Shows song search results in a refreshable list, using the base list class for the status view,
 * recycler and refresh layout. Its own view model comes from AppPrefs, while the query lives in a
 * SearchViewModel scoped to an owner built by TabContentFactory. On view creation the current
 * query is copied across, then later changes are observed.
 */
package app.search2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.view.makeVisible
import app.chat.DelegatingObserver
import app.databinding.ContentListBinding
import app.search.SearchViewModel
import app.viewmodel.BaseListFragment2
import app.viewmodel.BindingListAdapter
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.Song
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView
import prefs.AppPrefs

class SongSearchFragment :
    BaseListFragment2<ContentListBinding, SongSearchViewModel, Song>() {

    companion object Companion

    override fun getLayoutId(): Int = R.layout.fragment_loadmore_refresh

    override fun getStatusView(): BackgroundMessageView = binding().messageView

    override fun getRecyclerView(): RecyclerView = binding().recyclerView

    override fun getRefreshLayout(): SwipeRefreshLayout = binding().swipeRefresh

    /**
     * Lazy without synchronization, so it is meant to be read on one thread.
     */
    private val owner by lazy(LazyThreadSafetyMode.NONE) {
        TabContentFactory(this, 0).invoke() as ViewModelStoreOwner
    }

    private val listAdapter by lazy {
        TabContentFactory(this, 1).invoke() as BindingListAdapter
    }

    override fun getAdapter(): BindingListAdapter = listAdapter

    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        AppPrefs.getViewModel(this, SongSearchViewModel::class, null, null)
    }

    override fun getViewModel(): SongSearchViewModel =
        viewModelLazy.value

    /**
     * Scoped to owner, so other users of that owner share this instance; without a default
     * factory, empty extras and this fragment's factory are used.
     */
    private val searchViewModel by viewModels<SearchViewModel>(
        ownerProducer = { owner },
        extrasProducer = {
            (owner as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        factoryProducer = {
            (owner as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        },
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Seeds the query before observing, so the list view model starts with the current one.
        viewModel.query.value = searchViewModel.query.value
        searchViewModel.query.observe(
            viewLifecycleOwner,
            DelegatingObserver(
                23,
                SongClickHandler(this, 0),
            )
        )
    }

    override fun showEmptyState() {
        getStatusView().makeVisible()
        getStatusView().showMessage(R.drawable.ic_no_search_song, R.string.message_search_empty, null)
    }
}
