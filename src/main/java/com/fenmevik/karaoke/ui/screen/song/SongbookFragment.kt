/*
 * Shows a pager of four song-list tabs under a header whose text views, card and side panels lead
 * to search, a sing session, the wallet and tasks. It also reloads page 1 of conversation data on
 * every resume and observes the results with HostCallbackListener. onViewCreated must run before
 * anything uses the adapter or the tabs. It builds the pager, attaches TabLayoutMediator and then
 * replaces its tabs with labelled ones. onRetry is the RetryListener entry point and asks every
 * SongListFragment in the activity's fragment manager to retry.
 */
package com.fenmevik.karaoke.ui.screen.song

import android.os.Bundle
import android.view.View
import app.binding.view.setOnClickAction
import app.binding.view.setTopMargin
import app.binding.view.setTransparentStatusBarDefault
import app.binding.view.statusBarHeight
import app.databinding.MainTabsBinding
import app.karaoke.songlist.ConversationListViewModel
import app.karaoke.songlist.SongListFragment
import app.karaoke.songlist.SongbookTabListener
import app.tabs.TabFactory
import app.tabs.TabsPagerAdapter
import app.viewmodel.BaseFragment
import callbacks.RetryListener
import com.google.android.material.tabs.TabLayoutMediator
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.helper.EventUtil

class SongbookFragment : BaseFragment<MainTabsBinding, ConversationListViewModel>(), RetryListener {

    override val layoutId: Int = R.layout.songbook_fragment

    /**
     * Built on first access without locking, and createViewModel hands out this same instance.
     */
    private val viewModel: ConversationListViewModel by lazy(LazyThreadSafetyMode.NONE, SongbookViewModelInit(this, null, null))
    public override fun createViewModel(): ConversationListViewModel = viewModel
    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: TabsPagerAdapter


    override fun onResume() {
        super.onResume()
        val hostActivity=activity
        if(hostActivity!=null){hostActivity.setTransparentStatusBarDefault()}
        // The request always asks for page 1, so coming back to the fragment reloads the first
        // page rather than continuing.
        viewModel.getConversation(
            hashMapOf(
                "page" to 1
            )
        )

    }
    override fun onPause() {
        super.onPause()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The status bar is made transparent on resume, so the card is pushed down by its height
        // to stay clear of it.
        val statusBarHeight = requireActivity().statusBarHeight()
        binding.cardView.setTopMargin(statusBarHeight)
        binding.subtitle.isSelected = true
        binding.subtitle.isSelected = true
        binding.label.isSelected = true
        val tabs =
            listOf(
                TabFactory.createTab("recommend"),
                TabFactory.createTab("duet"),
                TabFactory.createTab("trending"),
                TabFactory.createTab("song_selected"))

        adapter = TabsPagerAdapter(tabs,requireActivity())
        binding.pager.adapter = adapter

        TabLayoutMediator(binding.tabs, binding.pager) { _, _ ->
        }.attach()

        // Tabs are rebuilt by hand after the mediator is attached
        binding.tabs.removeAllTabs()
        // Labels come from the same list the adapter was given, so tab i matches page i.
        for (i in tabs.indices) {
            val tab=binding.tabs.newTab()
            tab.setText(tabs[i].text)
            binding.tabs.addTab(tab)
        }
        binding.tabs.addOnTabSelectedListener(
            SongbookTabListener(this))
        binding.titleText.setOnClickAction { OpenSearch(this).open() }
        binding.header.setOnClickAction { OpenSingSession(this).open() }
        binding.rightPanel.setOnClickAction { EventUtil.openWallet(requireActivity()) }
        binding.leftPanel.setOnClickAction { EventUtil.openTask(requireActivity(), true, true) }
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed even
        // if the fragment itself lives on.
        viewModel.conversations.observe(
            viewLifecycleOwner,
            HostCallbackListener(this))
    }

    /**
     * Only the activity's supportFragmentManager is scanned, not childFragmentManager, and the
     * safe cast skips any fragment that is not a SongListFragment.
     */
    private fun refreshChildFragments() {
        val fm=requireActivity().supportFragmentManager
        for (frag in fm.fragments){
            val holder = frag as? SongListFragment ?: continue
            holder.onRetry()
        }
    }
    override fun onRetry() {
        refreshChildFragments()
    }
}
