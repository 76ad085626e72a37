/*
 * A fragment lists Recording items filtered by the room rank type and a user id. The
 * BaseListFragment2 base class works through the overridden getters for the layout, list, status
 * view, refresh layout, adapter and view model. newInstance packs the user id and a search flag
 * into the arguments. onCreate copies those values into fields and into the view model's filters.
 * In search mode, the fragment shows a search result message formatted with the value of each
 * online-count event whose source matches its user id.
 */
package app.room.ui

import android.view.ViewConfiguration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.view.makeVisible
import app.databinding.RefreshListBinding
import app.duet2.RecordingListViewModel
import app.enums.RankTab
import app.karaoke.songlist.ScrollInterceptListener
import app.room3.RoomViewModel
import app.viewmodel.BaseListFragment2
import app.viewmodel.BindingListAdapter
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.Recording
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView
import prefs.AppPrefs

class SongFragment2 : BaseListFragment2<RefreshListBinding, RecordingListViewModel, Recording>() {
    @JvmField
    var lastTouchX: Float = 0f
    @JvmField
    var lastTouchY: Float = 0f
    /**
     * Set in onViewCreated to the device's scaled touch slop and 0 until then.
     */
    @JvmField
    var touchSlop = 0

    companion object {
        /**
         * The values travel in the arguments bundle, which is kept when the fragment is recreated;
         * onCreate reads them back from there.
         */
        fun newInstance(userId: Int, isSearch: Boolean): SongFragment2 {
            val fragment = SongFragment2()

            val args = Bundle()
            args.putBoolean("is_search", isSearch)
            args.putInt("user_id", userId)
            fragment.arguments = args

            return fragment
        }
    }

    private val layoutId = R.layout.song_fragment
    /**
     * Created on first access without synchronization; getViewModel and getSongViewModel both
     * return this single instance.
     */
    private val songViewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        AppPrefs.getViewModel(this, RecordingListViewModel::class, null, null)
    }
    private val roomViewModel: RoomViewModel by viewModels({ requireActivity() })
    /**
     * The adapter is built on first request from getAdapter, and row actions are routed to
     * didAction2.
     */
    private val adapterLazy = lazy { SongAdapter(::didAction2) }
    var lastScrollOffset = 0f
    var scrollOffset = 0f
    val pageSize: Int = 10
    var isSearch = false
    var userId = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments, no filter is set and isSearch and userId keep their defaults of false
        // and 0.
        val args = arguments ?: return

        getSongViewModel().apply {
            typeFilter.value = RankTab.ROOM.type
        }
        isSearch = args.getBoolean("is_search")
        getSongViewModel().hasQuery = isSearch
        userId = args.getInt("user_id")
        getSongViewModel().userIdFilter.value = userId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isSearch) {
            roomViewModel.onlineCountLiveData.observe(viewLifecycleOwner) {
                // Only events from this fragment's userId change the message, and the observer
                // ends with the view lifecycle.
                if (it.source == userId) {
                    getStatusView().showMessage(
                        R.drawable.ic_no_song,
                        R.string.message_search_result,
                        arrayOf(it.value)
                    )
                }
            }
        }

        touchSlop = ViewConfiguration.get(requireContext()).scaledTouchSlop
        // Registers a touch interceptor on the list and gives it this fragment.
        binding.listView.addOnItemTouchListener(ScrollInterceptListener(this, 7))
    }

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun getRecyclerView(): RecyclerView {
        return binding.listView
    }

    override fun getStatusView(): BackgroundMessageView {
        return binding.emptyMessageView
    }

    override fun getRefreshLayout(): SwipeRefreshLayout {
        return binding.refreshLayout
    }

    private fun didAction2(action: View, entity: Recording, position: Int) {
    }

    /**
     * Makes the status view visible and shows the search-empty message instead of the base
     * behavior.
     */
    override fun showEmptyState() {
        getStatusView().makeVisible()
        getStatusView().showMessage(R.drawable.ic_no_song, R.string.message_search_empty, null)
    }

    override fun getAdapter(): BindingListAdapter
        = adapterLazy.value

    fun getSongViewModel(): RecordingListViewModel = getViewModel()

    /**
     * getSongViewModel delegates here, so both names return the same lazily created view model.
     */
    override fun getViewModel(): RecordingListViewModel {
        return songViewModelLazy.value
    }
}
