/*
 * Shows the explore feed as a vertical list of sections and keeps the list, its nested recording
 * grids and a playback animation in step with the screen's lifecycle. onViewCreated builds a fresh
 * ExploreAdapter, attaches it, requests a refresh and observes the view model's recordings through
 * a handler bound to this fragment. Refreshes also happen from onRetry and from onResume once the
 * stamp in lastRefreshed is old enough. onConfigurationChanged re-lays out only the grid rows
 * currently on screen. The playback state read from the application's routing service decides
 * whether updateLoadingAnimation plays or pauses the animation.
 */
package com.fenmevik.karaoke.ui.screen.explore

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.view.getScreenWidth
import extensions.setOnClickAction
import app.binding.view.setTopMargin
import app.binding.view.statusBarHeight
import app.databinding.AppBarListBinding
import app.databinding.ExploreListBinding
import app.dispatch3.DispatchAdapter
import app.enums.RecordingLayout
import app.explore.ExploreAdapter
import app.explore.ExploreFragmentHandler
import app.explore.TrendingRecordingAdapter as ExploreRecordingAdapter
import app.explore.ExploreRecordingViewModel
import com.devbrackets.android.playlistcore.data.PlaybackState
import app.profile.actions.RecordingViewModel
import app.provider.ProviderSwitch
import app.viewmodel.BaseFragment
import app.viewmodel.BindingViewHolder
import callbacks.RetryListener
import com.fenmevik.karaoke.MainApplication
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.common.PlaybackItemHolder
import com.fenmevik.karaoke.data.model.Explore
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Date

class ExploreFragment : BaseFragment<AppBarListBinding, ExploreRecordingViewModel>(), RetryListener {

    /**
     * Read by updateLoadingAnimation to choose between playing and pausing; set in onViewCreated
     * from the current playback state.
     */
    var isPlaying: Boolean = false
    /**
     * Records whether playAnimation was the last call made, so repeated updates neither restart
     * nor re-pause the animation.
     */
    private var animationRunning: Boolean = false
    var userId: Int = 0
    @JvmField var adapter: ExploreAdapter? = null

    override val layoutId: Int
        get() = R.layout.explore_fragment

    private val viewModel: ExploreRecordingViewModel by viewModel()

    override fun createViewModel(): ExploreRecordingViewModel = viewModel

    @JvmField val otherViewModel: Lazy<RecordingViewModel> = viewModel()

    /**
     * Set when the fragment is built, so onResume right after the first onViewCreated does not
     * refresh a second time; the refresh in onViewCreated itself does not update it.
     */
    private var lastRefreshed = Date()

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter was built with the activity and viewLifecycleOwner, so it is detached here
        // rather than kept past the view; a new one is made in onViewCreated.
        binding.listView.adapter = null
        // The animation belongs to the destroyed view, so the flag is reset to match the next
        // view's fresh state.
        animationRunning = false
    }

    override fun onResume() {
        super.onResume()
        // Reload the feed when it is at least five minutes old
        if ((Date().time - lastRefreshed.time) / 1000 / 60 >= 5) {
            lastRefreshed = Date()
            viewModel.refresh()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val statusBarHeight = requireActivity().statusBarHeight()
        binding.appBar.setTopMargin(statusBarHeight)

        this.adapter = ExploreAdapter(
            requireActivity(),
            viewModel,
            viewLifecycleOwner,
            ExploreFragmentHandler(this, 0),
            ExploreFragmentHandler(this, 1),
            ExploreFragmentHandler(this, 2),
            ExploreFragmentHandler(this, 3)
        )
        binding.listView.adapter = adapter

        binding.listView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // Keeps up to 20 off-screen section rows bound, so scrolling back to them needs no rebind.
        binding.listView.setItemViewCacheSize(20)

        // Runs on every view creation, whatever the age of lastRefreshed.
        viewModel.refresh()

        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed and a recreated
        // view registers its own observer.
        viewModel.recordingsLiveData.observe(
            viewLifecycleOwner,
            Observer<Any?>(
                ExploreFragmentHandler(
                    this,
                    4
                )::invoke
            )
        )

        binding.refreshLayout.setColorSchemeResources( R.color.header_color)
        binding.refreshLayout.setOnRefreshListener(DispatchAdapter(this, 26))

        binding.loadingAnimation.setOnClickAction(ProviderSwitch(this, 14))

        // Without a context the playback state is not read and the animation is left as it is.
        val appContext = context ?: return
        val app = appContext.applicationContext as MainApplication
        val service = app.getRoutingService()
        this.isPlaying = (service.currentPlaybackState == PlaybackState.PLAYING)
        // Any missing link in the chain gives 0.
        this.userId = service.currentItem?.data?.id?.toInt() ?: 0
        updateLoadingAnimation()
    }

    override fun onRetry() {
        // If the list is scrolled down, a retry only scrolls back to the top; the refresh happens
        // on a retry made when the list is already at the top.
        if (binding.listView.canScrollVertically(-1)) {
            binding.listView.smoothScrollToPosition(0)
        } else {
            viewModel.refresh()
            binding.refreshLayout.isRefreshing = false
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val exploreAdapter = this.adapter ?: return
        val orientation = newConfig.orientation
        val itemCount = exploreAdapter.itemCount

        // Re-layout the recording grids that are currently on screen for the new orientation
        for (i in 0 until itemCount) {
            // Rows that are not bound on screen give null and are skipped, so only visible grids
            // get the new sizes.
            val vh = exploreAdapter.recyclerView?.findViewHolderForAdapterPosition(i)
                    as? BindingViewHolder ?: continue
            val binding = vh.binding
            if ((exploreAdapter.currentList[i] as Explore).layout_type == RecordingLayout.RECORDING_GRID.type) {
                val listBinding = binding as ExploreListBinding
                val adapter = listBinding.list.adapter as? ExploreRecordingAdapter ?: continue
                val rv = listBinding.list
                val activity = exploreAdapter.activity

                when (orientation) {
                    Configuration.ORIENTATION_PORTRAIT -> {
                        // Example for a 1080-pixel screen: width 1080 / 2 - 42 = 498 and height
                        // 498 / 0.76 = 655.26, which truncates to 655.
                        rv.layoutManager = GridLayoutManager(rv.context, 2)
                        adapter.itemWidth = (getScreenWidth(activity) / 2) - 42
                        adapter.itemHeight = (adapter.itemWidth / 0.76).toInt()
                    }
                    Configuration.ORIENTATION_LANDSCAPE -> {
                        // Example for a 2340-pixel screen: width 2340 / 3 - 42 = 738 and height
                        // 738 / 0.76 = 971.05, which truncates to 971.
                        rv.layoutManager = GridLayoutManager(rv.context, 3)
                        adapter.itemWidth = (getScreenWidth(activity) / 3) - 42
                        adapter.itemHeight = (adapter.itemWidth / 0.76).toInt()
                    }
                }
                // Rebinds the grid so its items pick up the new sizes; this runs for other
                // orientation values too, with the sizes left unchanged.
                adapter.notifyDataSetChanged()
            }
        }
    }

    override val recyclerView: RecyclerView
        get() = binding.listView

    // Plays the animation while playback is running and pauses it otherwise
    fun updateLoadingAnimation() {
        if (isPlaying) {
            if (!animationRunning) {
                animationRunning = true
                binding.loadingAnimation.playAnimation()
            }
        } else {
            if (animationRunning) {
                animationRunning = false
                binding.loadingAnimation.pauseAnimation()
            }
        }
    }
}
