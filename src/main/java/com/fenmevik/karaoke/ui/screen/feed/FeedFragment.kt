/*
 * Builds a feed screen with a three-page tab pager and a playback indicator animation.
 * onViewCreated creates the following, room and nearby tabs and wires the pager to the tab layout.
 * It then reads the application's routing service to set isPlaying and playingId, and calls
 * updatePlayingAnimation. The animationPlaying flag records whether the animation is running, so
 * play and pause are issued only on a change, and onDestroyView clears it. Retry and permission
 * results are passed on to recording and room fragments.
 */
package com.fenmevik.karaoke.ui.screen.feed

import android.os.Bundle
import android.view.View
import app.viewmodel.BaseFragment
import app.viewmodel.BaseViewModel
import callbacks.RetryListener
import com.google.android.material.tabs.TabLayoutMediator
import com.fenmevik.karaoke.MainApplication
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.common.PlaybackItemHolder
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.databinding.TabPagerBinding2
import app.dispatch5.DispatchAdapter
import feedtabs.FeedTabSelectedListener
import tab.TabModel
import com.devbrackets.android.playlistcore.data.PlaybackState
import app.provider.ProviderSwitch
import app.recording.RecordingFragment
import app.room.ui.RoomFragment
import app.tabs.MediaServiceController
import app.tabs.TabFactory
import app.tabs.TabsPagerAdapter
import extensions.setOnClickAction
import app.binding.view.setTopMargin
import app.binding.view.statusBarHeight

class FeedFragment : BaseFragment<TabPagerBinding2, TabModel>(), RetryListener {

    /**
     * Kept so onRequestPermissionsResult can look up a page fragment; it stays null until
     * onViewCreated runs.
     */
    private var pagerAdapter: TabsPagerAdapter? = null

    override val layoutId: Int = R.layout.feed_fragment

    /**
     * Resolved from Koin on first use without synchronization, so createViewModel and every later
     * read get the same instance.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<TabModel>()
    }

    override fun createViewModel(): TabModel {
        return viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Offsets the empty layout by the status bar height so it is not drawn beneath the status
        // bar.
        val statusBarHeight = requireActivity().statusBarHeight()
        binding.emptyLayout.setTopMargin(statusBarHeight)
        val tabs = listOf(
            TabFactory.createTab("following"),
            TabFactory.createTab("room"),
            TabFactory.createTab("nearby")
        )

        pagerAdapter = TabsPagerAdapter(tabs, requireActivity())
        binding.viewPager.adapter = pagerAdapter
        TabLayoutMediator(binding.tabLayout, binding.viewPager, DispatchAdapter(24)).attach()
        // The tab layout is cleared after attach and then refilled by the loop below. It gets one
        // tab per entry in tabs, in the same order, each labelled with that entry's text.
        binding.tabLayout.removeAllTabs()
        for (tab in tabs.indices) {
            val tabLayoutTab = binding.tabLayout.newTab()
            tabLayoutTab.setText(tabs[tab].text)
            binding.tabLayout.addTab(tabLayoutTab)
        }

        binding.loadingAnimation.setOnClickAction(ProviderSwitch(this, 21))

        binding.tabLayout.addOnTabSelectedListener(FeedTabSelectedListener(this@FeedFragment))
        // Skipped when the fragment has no context; playlistManager then stays uninitialized and
        // both flags keep their defaults.
        context?.let { ctx ->
            playlistManager = (ctx.applicationContext as MainApplication).getRoutingService()
            isPlaying = playlistManager.currentPlaybackState === PlaybackState.PLAYING
            // A missing item, data or id gives playingId 0, while an item id of 42 gives 42.
            val item = playlistManager.currentItem as PlaybackItemHolder?
            playingId = item?.data?.id?.toInt() ?: 0
            updatePlayingAnimation()
        }
    }

    /**
     * Set only inside onViewCreated; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var playlistManager: MediaServiceController
    var playingId = 0

    private var animationPlaying = false
    var isPlaying = false

    /**
     * Four cases: playing and not started calls play, and stopped and started calls pause. The
     * other two do nothing, so repeated calls with an unchanged isPlaying have no effect. Callers
     * set isPlaying first.
     */
    fun updatePlayingAnimation() {
        if (isPlaying) {
            if (!animationPlaying) {
                animationPlaying = true
                binding.loadingAnimation.playAnimation()
            }
        } else {
            if (animationPlaying) {
                animationPlaying = false
                binding.loadingAnimation.pauseAnimation()
            }
        }
    }

    /**
     * Cleared so that, once the view is recreated, the first updatePlayingAnimation call with
     * isPlaying true starts the animation again.
     */
    override fun onDestroyView() {
        animationPlaying = false
        super.onDestroyView()
    }

    override fun onRetry() {
        pauseChildFragments()
    }

    /**
     * Scans the activity's fragment manager, so every RecordingFragment or RoomFragment attached
     * there receives onRetry, not only this fragment's pages.
     */
    fun pauseChildFragments() {
        for (fragment in requireActivity().supportFragmentManager.getFragments()) {
            if (fragment is RecordingFragment) {
                fragment.onRetry()
            } else if (fragment is RoomFragment) {
                fragment.onRetry()
            }
        }
    }

    /**
     * Looks up page 1 in the adapter. If it is missing or not a RecordingFragment, the cast throws
     * and the catch drops the result.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        try {
            val fragment: RecordingFragment =
                    pagerAdapter?.findFragment(1) as RecordingFragment
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
        } catch (e: Exception) {
            // ignored when the recording page is not available
        }
    }
}
