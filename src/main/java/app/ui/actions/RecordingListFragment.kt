/*
 * Shows a pull-to-refresh list of recordings for one event and user, built on BaseListFragment2,
 * which gets its view model, layout, list, status view, refresh layout and adapter from the
 * overridden getters. newInstance packs the event id and search flag into the arguments, and
 * onCreate copies them into the view model's filters before any view exists. In search mode,
 * onViewCreated subscribes to the query of a SearchViewModel kept in another owner's store. In
 * every mode, it attaches a ScrollInterceptListener that reads the touch fields below.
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
import app.duet2.RecordingListViewModel
import app.enums.RankTab
import app.karaoke.songlist.ScrollInterceptListener
import app.search.SearchViewModel
import app.viewmodel.BaseListFragment2
import app.viewmodel.BindingListAdapter
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.Recording
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView

class RecordingListFragment : BaseListFragment2<RefreshListBinding, RecordingListViewModel, Recording>() {

    private val layoutId = R.layout.song_fragment
    @JvmField
    var eventId = 0
    private var userId = 0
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
     * Only eventViewModelLazy's producers read this, so the owner is never created outside search
     * mode. NONE skips locking, so it must only be read from one thread, and the cast throws if
     * the supplier returns something that is not a ViewModelStoreOwner.
     */
    private val ownerLazy = lazy(LazyThreadSafetyMode.NONE) {
        FragmentDataSupplier(this, 0).invoke() as ViewModelStoreOwner
    }

    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        AppPrefs.getViewModel(this, RecordingListViewModel::class, null, null)
    }

    /**
     * The SearchViewModel is taken from the owner's store, not this fragment's, so anything using
     * that store gets the same instance. If the owner has no default factory, this fragment's
     * factory is used instead, with empty creation extras.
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
    private val adapterLazy = lazy { FragmentDataSupplier(this, 1).invoke() }

    override fun getViewModel(): RecordingListViewModel {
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
     * Without arguments nothing is set, so the filters keep the view model's defaults and
     * searchMode stays false. getInt returns 0 for a missing key: a bundle holding only event_id 5
     * gives eventId 5 and userId 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val vm = getViewModel()
            // The type filter is fixed to the room tab's type whenever arguments are present.
            vm.typeFilter.value = RankTab.ROOM.type
            eventId = it.getInt("event_id")
            vm.eventIdFilter.value = eventId
            searchMode = it.getBoolean("is_search")
            vm.hasQuery = searchMode
            userId = it.getInt("user_id")
            vm.userIdFilter.value = userId
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val baseView = view
        super.onViewCreated(baseView, savedInstanceState)
        // Only this branch resolves the SearchViewModel. Binding the observer to
        // viewLifecycleOwner removes it when the view is destroyed, and the next onViewCreated
        // adds it again.
        if (searchMode) {
            eventViewModelLazy.value.query.observe(
                viewLifecycleOwner,
                DelegatingObserver(7, SongSelectionHandler(this, 0))
            )
        }
        // scaledTouchSlop is a pixel distance already scaled for screen density. It is stored
        // before the listener is attached, so touches reaching the listener see the real slop, not
        // 0.
        touchSlop = android.view.ViewConfiguration.get(requireContext()).scaledTouchSlop.toFloat()
        (binding() as RefreshListBinding).listView.addOnItemTouchListener(
            ScrollInterceptListener(this, 2)
        )
    }

    companion object {
        fun newInstance(eventId: Int, isSearch: Boolean = false): RecordingListFragment {
            val fragment = RecordingListFragment()
            val bundle = Bundle()
            bundle.putInt("event_id", eventId)
            bundle.putBoolean("is_search", isSearch)
            // This factory always writes 0 here, so userIdFilter starts at 0 for fragments it
            // creates.
            bundle.putInt("user_id", 0)
            fragment.arguments = bundle
            return fragment
        }
    }
}
