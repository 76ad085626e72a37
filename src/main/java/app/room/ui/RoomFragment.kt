/*
 * Shows a paged grid of rooms backed by RoomViewModel and starts RoomActivity when KaraokeManager
 * hands back a room request for the "Id" argument. The span count is 2 in portrait and 3 in
 * landscape, and square item sizes are derived from the screen width; onViewCreated,
 * onConfigurationChanged and createLayoutManager all share this rule. The next page is requested
 * when a downward scroll settles with nothing left below. Coming back after more than five minutes
 * away refreshes the list and jumps to the top. onRetry either refreshes or scrolls to the top,
 * and it acts only while setUserVisibleHint has marked the fragment visible.
 */
package app.room.ui

import app.karaoke.songlist.ScrollInterceptListener
import android.view.ViewConfiguration
import app.dispatch7.RoomGridAdapter
import app.dispatch4.CallbackDispatcher
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.viewmodel.BaseListFragment2
import app.viewmodel.BindingListAdapter
import callbacks.RetryListener
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.Room
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView
import app.databinding.RefreshListBinding4
import navigation.KaraokeManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.binding.view.DirectoryUtils
import app.binding.view.makeVisible
import app.binding.view.getScreenWidth
import app.binding.view.setOnClickAction
import app.room3.RoomViewModel
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity
import com.fenmevik.karaoke.ui.screen.room.navigation.RoomOpenRequest
import java.io.File
import java.util.Date

class RoomFragment : BaseListFragment2<RefreshListBinding4, RoomViewModel, Room>(),
    RetryListener {

    @JvmField
    var lastTouchX: Float = 0f
    @JvmField
    var lastTouchY: Float = 0f
    /**
     * Stays 0 until onViewCreated reads the scaled touch slop for this context, so anything
     * reading it earlier gets 0.
     */
    @JvmField
    var touchSlop = 0

    companion object {}

    @get:JvmName("viewModelLazy")
    private val viewModel: RoomViewModel by viewModel()
    private val pageSize = 10
    private var isFragmentVisible: Boolean = false
    /**
     * Starts at construction time and is reset on each onPause, so a first resume right after
     * creation measures a gap of about zero and does not refresh.
     */
    private var lastActiveTime = Date()

    /**
     * Read once from the "Id" argument; missing arguments or a missing key give an empty string,
     * and the lazy value stays fixed for the fragment's lifetime.
     */
    val roomId: String by lazy {
        arguments?.getString("Id") ?: ""
    }

    @get:JvmName("gridAdapterLazy")
    private val gridAdapter: BindingListAdapter by lazy {
        // Always a RoomGridAdapter, which is what lets getGridAdapter() be cast to RoomGridAdapter
        // to set item sizes.
        RoomGridAdapter(CallbackDispatcher(this, 27))
    }

    override fun showEmptyState() {
        getStatusView().makeVisible()
        getStatusView().showMessage(R.drawable.ic_no_song, R.string.message_room_empty, null)
    }

    override fun onPause() {
        super.onPause()
        lastActiveTime = Date()
    }

    override fun onResume() {
        super.onResume()
        val currentTime = Date()
        val secondsDifference = (currentTime.time - lastActiveTime.time) / 1000 // 计算时间差
        // Both divisions truncate, so 5 minutes 59 seconds gives 359 s and then 5, which is not
        // above 5; a refresh needs at least 6 whole minutes away.
        val minutesDifference = secondsDifference / 60
        if (minutesDifference > 5) {
            viewModel.refresh()
            binding.recyclerView.scrollToPosition(0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        touchSlop = ViewConfiguration.get(requireContext()).scaledTouchSlop
        binding.recyclerView.addOnItemTouchListener(ScrollInterceptListener(this, 6))

        // Gets the view's lifecycle owner and scope, so its work is bound to this view; any
        // resulting request goes to openRoom.
        KaraokeManager.parseLiveCodeGetUrl(
            viewLifecycleOwner,
            viewLifecycleOwner.lifecycleScope,
            roomId,
            ::openRoom
        )
        binding.thirdText.isSelected = true
        binding.firstText.isSelected = true
        binding.fourthText.isSelected = true
        binding.secondText.isSelected = true

        val screenWidth = getScreenWidth(requireActivity())

        // Span count depends on orientation
        val spanCount = when (resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> 3
            else -> 2
        }

        // For example, a width of 1080 in portrait gives 1080 / 2 - 14 = 526, and 2340 in
        // landscape gives 780 - 14 = 766; the height is set to the same value, so tiles are
        // square.
        val itemW = screenWidth / spanCount - 14
        (getGridAdapter() as RoomGridAdapter).itemWidth = itemW
        (getGridAdapter() as RoomGridAdapter).itemHeight = itemW

        binding.footerLayout.setOnClickAction {
            findNavController().navigate(RoomFragmentDirections.actionMyRoom())
        }

        binding.headerLayout.setOnClickAction {
            findNavController().navigate(RoomFragmentDirections.actionFavoriteRoom())
        }

        binding.titleText.setOnClickAction {
            findNavController().navigate(RoomFragmentDirections.actionSearchRoom())
        }

        binding.bodyLayout.setOnClickAction {
            findNavController().navigate(RoomFragmentDirections.actionRoomHistory())
        }

        binding.actionLayout.setOnClickAction {
            findNavController().navigate(RoomFragmentDirections.actionRoomRanking())
        }

        // Clear the cache folder once it grows beyond 800 MB
        val folderSize = DirectoryUtils.folderSize(File(DirectoryUtils.cachePath(requireContext())))
        // Integer division truncates: a size of 850,000,000 gives 850 and the whole folder is
        // deleted, while 800,999,999 gives 800 and is kept.
        if (folderSize / 1000000 > 800) {
            File(DirectoryUtils.cachePath(requireContext())).deleteRecursively()
        }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Recomputed on every scroll event, so it reflects only the latest movement; an upward
            // scroll or any remaining room below clears it.
            var isReachingBottom: Boolean = false

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Nothing left to scroll when scrolling down
                isReachingBottom = dy > 0 && !recyclerView.canScrollVertically(1)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                if (newState == RecyclerView.SCROLL_STATE_IDLE && isReachingBottom) {
                    // A page that was never set counts as 0, so the first bottom hit requests page
                    // 1.
                    viewModel.setPage((viewModel.page.value ?: 0) + 1)
                }
            }
        })
    }

    /**
     * If the list is already at the top it refreshes; otherwise it only animates back to the top,
     * and a second retry there then refreshes.
     */
    override fun onRetry() {
        if (isFragmentVisible) {
            if (!getRecyclerView().canScrollVertically(-1)) {
                viewModel.refresh()
            } else {
                if (isFragmentVisible) {
                    binding.recyclerView.smoothScrollToPosition(0)
                }
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The only place isFragmentVisible is set, so onRetry does nothing unless a host pager
        // calls this with true.
        isFragmentVisible = isVisibleToUser
    }

    override fun getViewModel(): RoomViewModel {
        return viewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.live_fragment
    }

    /**
     * Replaces the layout manager and recomputes item sizes with the same span and width rule as
     * onViewCreated, using the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Set grid layout
        val spanCount = when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> 3
            else -> 2
        }
        getRecyclerView().layoutManager = GridLayoutManager(requireContext(), spanCount)

        val screenWidth = getScreenWidth(requireActivity())
        val itemW = screenWidth / spanCount - 14
        (getGridAdapter() as RoomGridAdapter).itemWidth = itemW
        (getGridAdapter() as RoomGridAdapter).itemHeight = itemW
    }

    override fun getRecyclerView(): RecyclerView {
        return binding.recyclerView
    }

    override fun getStatusView(): BackgroundMessageView {
        return binding.messageView
    }

    override fun getRefreshLayout(): SwipeRefreshLayout {
        return binding.refreshLayout
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        // Same orientation rule as onViewCreated, so the initial grid columns match the item width
        // computed there.
        val spanCount = when (resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> 3
            else -> 2
        }
        return GridLayoutManager(requireContext(), spanCount)
    }

    fun getGridAdapter(): BindingListAdapter {
        return gridAdapter
    }

    override fun getAdapter(): BindingListAdapter = gridAdapter

    /** Opens the room a list tap or a result asked for. */
    private fun openRoom(request: RoomOpenRequest) {
        // Requests with a room id of 0 or below are ignored.
        if (request.roomId > 0) startActivity(RoomActivity.newIntent(requireContext(), request.roomId, request.audioMode))
    }


}
