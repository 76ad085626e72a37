/*
 * Shows songs in a refreshable list that is set up from fragment arguments and, in search mode,
 * fed by the room's search query. onCreate copies the "kind" argument into the list view model's
 * listType and the "is_search" flag into isSearch and searchPending. onViewCreated then subscribes
 * to RoomViewModel.queryLive only when isSearch is true and adds a ScrollInterceptListener to the
 * list.
 */
package app.room.ui

import android.view.ViewConfiguration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.view.makeVisible
import app.chat.DelegatingObserver
import app.databinding.RefreshListBinding
import app.karaoke.songlist.ScrollInterceptListener
import app.karaoke.songlist.SongListViewModel
import app.room3.RoomViewModel
import app.viewmodel.BaseListFragment2
import app.viewmodel.BindingListAdapter
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.Song
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel

class SongFragment : BaseListFragment2<RefreshListBinding, SongListViewModel, Song>() {
    /**
     * These touch fields are public; touchSlop stays 0 until onViewCreated reads the scaled slop
     * from ViewConfiguration.
     */
    @JvmField
    var lastTouchX: Float = 0f
    @JvmField
    var lastTouchY: Float = 0f
    @JvmField
    var touchSlop = 0

    override fun getLayoutId(): Int = R.layout.song_fragment
    override fun getRecyclerView(): RecyclerView = binding.listView
    override fun getStatusView(): BackgroundMessageView = binding.emptyMessageView
    override fun getRefreshLayout(): SwipeRefreshLayout = binding.refreshLayout

    /**
     * RoomViewModel is scoped to the owner that RoomDataSupplier(this, 0) returns, while
     * SongListViewModel comes from Koin and is the one the base list class gets.
     */
    private val viewModel: RoomViewModel by viewModels({ RoomDataSupplier(this, 0)() as ViewModelStoreOwner })
    private val viewModelLazy: SongListViewModel by koinViewModel()
    override fun getViewModel(): SongListViewModel = viewModelLazy

    val pageSize: Int = 10

    /**
     * Built on first use, which the first getAdapter call triggers.
     */
    val songAdapter: BindingListAdapter by lazy {
        RoomDataSupplier(this, 1)() as BindingListAdapter
    }

    var isSearch = false

    override fun getAdapter(): BindingListAdapter = songAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, listType is left unchanged and isSearch stays false.
        arguments?.let {
            getViewModel().listType.value = it.getString("kind")
            isSearch = it.getBoolean("is_search")
            getViewModel().searchPending = isSearch
        }
    }

    override fun showEmptyState() {
        getStatusView().makeVisible()
        getStatusView().showMessage(R.drawable.ic_no_song, R.string.message_search_empty, null)
    }

    private var startScrollY = 0f
    private var scrollY = 0f

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isSearch) {
            // Observing with viewLifecycleOwner removes the observer when the view is destroyed,
            // so a recreated view subscribes again.
            viewModel.queryLive.observe(viewLifecycleOwner, DelegatingObserver(15, SongSelectCallback(this, 0)))
        }

        touchSlop = ViewConfiguration.get(requireContext()).scaledTouchSlop
        binding.listView.addOnItemTouchListener(ScrollInterceptListener(this, 10))
    }

    companion object
}
