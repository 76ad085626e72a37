/*
 * Shows a pull-to-refresh song list of one kind for an event, built on BaseListFragment2, which
 * gets its view model, layout, list, status view, refresh layout and adapter from the overridden
 * getters. The kind, event id and search flag travel through the arguments, and onCreate writes
 * them into the view model before the view is built. When searching, onViewCreated follows the
 * query of a SearchViewModel taken from another owner's store. In every case, it adds a
 * ScrollInterceptListener that reads the touch fields below.
 */
package app.ui.actions

import android.os.Bundle
import android.view.View
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.view.makeVisible
import app.chat.DelegatingObserver
import app.databinding.RefreshListBinding
import prefs.AppPrefs
import app.karaoke.songlist.ScrollInterceptListener
import app.karaoke.songlist.SongListViewModel
import app.search.SearchViewModel
import app.viewmodel.BaseListFragment2
import app.viewmodel.BindingListAdapter
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.Song
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView

class SongListFragment : BaseListFragment2<RefreshListBinding, SongListViewModel, Song>() {

    private val layoutId = R.layout.song_fragment
    @JvmField
    var eventId = 0
    private var searchMode = false
    /** Read by the list's ScrollInterceptListener: the touch slop and the last touch position. */
    @JvmField
    var touchSlop = 0f
    @JvmField
    var lastTouchX = 0f
    @JvmField
    var lastTouchY = 0f
    var fadeDistance = 0f
    /**
     * Used only inside eventViewModelLazy's producers, so this owner is only looked up in search
     * mode. NONE means no locking, so it must only be read from one thread, and the cast fails if
     * the supplier returns a non-ViewModelStoreOwner.
     */
    private val ownerLazy = lazy(LazyThreadSafetyMode.NONE) {
        SongListSupplier(this, 0).invoke() as ViewModelStoreOwner
    }

    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        AppPrefs.getViewModel(this, SongListViewModel::class, null, null)
    }

    /**
     * Because the view model comes from the owner's store, every user of that store gets the same
     * SearchViewModel. If the owner lacks a default factory, this fragment's factory is used
     * instead, with empty creation extras.
     */
    private val eventViewModelLazy = ViewModelLazy(
        SearchViewModel::class,
        { ownerLazy.value.viewModelStore },
        factoryProducer = {
            val owner = ownerLazy.value
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelProviderFactory
            } else {
                this.defaultViewModelProviderFactory
            }
        },
        extrasProducer = {
            val owner = ownerLazy.value
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    )

    private val pageSize = 10
    private val adapterLazy = lazy { SongListSupplier(this, 1).invoke() }

    override fun getViewModel(): SongListViewModel {
        val value = viewModelLazy.value
        return value
    }

    override fun getLayoutId(): Int {
        val resId = layoutId
        return resId
    }

    override fun getRecyclerView(): RecyclerView {
        val bind = (binding() as RefreshListBinding).listView
        return bind
    }

    override fun getStatusView(): BackgroundMessageView {
        val bind = (binding() as RefreshListBinding).emptyMessageView
        return bind
    }

    override fun getRefreshLayout(): SwipeRefreshLayout {
        val bind = (binding() as RefreshListBinding).refreshLayout
        return bind
    }

    override fun getAdapter(): BindingListAdapter {
        val value = adapterLazy.value as BindingListAdapter
        return value
    }

    override fun showEmptyState() {
        getStatusView().makeVisible()
        getStatusView().showMessage(R.drawable.ic_no_song, R.string.message_search_empty, null)
    }

    /**
     * With no arguments nothing is copied and searchMode stays false, so no query observer is
     * added later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getString returns null when the kind key is missing, so listType can become null.
            getViewModel().listType.value = it.getString("kind")
            // A missing event_id reads as 0.
            eventId = it.getInt("event_id")
            searchMode = it.getBoolean("is_search")
            getViewModel().eventId.value = eventId
            getViewModel().searchPending = searchMode
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val baseView = view
        super.onViewCreated(baseView, savedInstanceState)
        // The observer follows viewLifecycleOwner, so it is removed with the view and registered
        // again on each onViewCreated.
        if (searchMode) {
            eventViewModelLazy.value.query.observe(
                viewLifecycleOwner,
                DelegatingObserver(8, SongSingHandler(this, 0))
            )
        }
        // The density-scaled slop is stored before the listener is added, so the listener never
        // reads the initial 0 on a touch.
        touchSlop = android.view.ViewConfiguration.get(requireContext()).scaledTouchSlop.toFloat()
        (binding() as RefreshListBinding).listView.addOnItemTouchListener(
            ScrollInterceptListener(this, 3)
        )
    }

    companion object {
        fun newInstance(eventId: Int, isSearch: Boolean, kind: String): SongListFragment {
            val fragment = SongListFragment()
            val bundle = Bundle()
            bundle.putInt("event_id", eventId)
            // The kind is stored under a key of its own, read back in onCreate into the view
            // model's listType.
            bundle.putString("kind", kind)
            bundle.putBoolean("is_search", isSearch)
            fragment.arguments = bundle
            return fragment
        }
    }
}
