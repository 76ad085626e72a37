/*
 * Hosts the song-picking screen for one event: a toolbar, a search button and a view pager with
 * two tabs. The event id comes from the launching intent and is passed into each tab's filter, so
 * it must be read before the tab list is built. Pages come from TabsPagerAdapter and titles from
 * the same TabData list. Back and the toolbar's up button first close an open search fragment and
 * only finish the activity when there is none.
 */
package com.fenmevik.karaoke.ui.screen.event

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.commit
import app.binding.view.setOnClickAction
import app.binding.view.setTopMargin
import app.binding.view.setTransparentStatusBarDefault
import app.binding.view.statusBarHeight
import app.databinding.TabsToolbarBinding2
import app.provider.ProviderSwitch
import app.search.SearchViewModel
import app.tabs.TabData
import app.tabs.TabsPagerAdapter
import app.ui.actions.EventTabListener
import app.viewmodel.BaseActivity
import app.viewmodel.BaseViewModel
import com.google.android.material.tabs.TabLayoutMediator
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.common.AccountFilterLambda
import org.koin.androidx.viewmodel.ext.android.viewModel

class EventSongActivity : BaseActivity<TabsToolbarBinding2, BaseViewModel>() {
    /**
     * Resolved lazily through Koin and handed to the base class through getViewModel.
     */
    private val viewModel: SearchViewModel by viewModel()

    lateinit var pagerAdapter: TabsPagerAdapter

    /**
     * Stays 0 until onCreate reads the intent, and is 0 when the extra is missing.
     */
    var eventId = 0

    override fun getLayoutId() = R.layout.event_song_activity

    /**
     * Only the fragment tagged "view_event_song_search" is removed, sliding out to the right; if
     * no fragment has that tag, the activity finishes.
     */
    override fun onBackPressed() {
        val searchFragment =
            supportFragmentManager.findFragmentByTag("view_event_song_search")
        if (searchFragment != null) {
            supportFragmentManager.commit {
                setCustomAnimations(R.anim.slide_from_left, R.anim.slide_to_right)
                remove(searchFragment)
            }
        } else finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTransparentStatusBarDefault()
        val topMargin = statusBarHeight()
        viewBinding.appBar.setTopMargin(topMargin)
        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.run {
            setTitle(getString(R.string.txt_room_select_song))
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        // Each AccountFilterLambda below captures this value when it is built, so it has to be set
        // first.
        eventId = intent.getIntExtra("event_id", 0)

        val tabs = listOf(
            TabData(
                "event_recommend", R.string.title_recommend,
                AccountFilterLambda(eventId, 10), emptyList()
            ),
            TabData(
                "event_duet_invite", R.string.txt_duet,
                AccountFilterLambda(eventId, 11), emptyList()
            )
        )

        pagerAdapter = TabsPagerAdapter(tabs, this)
        viewBinding.pager.adapter = pagerAdapter

        // Tab titles are set below when the tabs are added manually.
        TabLayoutMediator(
            viewBinding.tabLayout,
            viewBinding.pager
        ) { _, _ -> }.attach()

        // Replaces the untitled tabs the mediator created on attach; tabs are added in list order,
        // so tab i stays paired with page i.
        viewBinding.tabLayout.removeAllTabs()
        tabs.forEach {
            val tab = viewBinding.tabLayout.newTab()
            tab.setText(it.text)
            viewBinding.tabLayout.addTab(tab)
        }

        viewBinding.tabLayout.addOnTabSelectedListener(
            EventTabListener(
                this
            )
        )
        viewBinding.btnSearch.setOnClickAction(ProviderSwitch(this, 12))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up goes through onBackPressed, so it also closes the search fragment before leaving.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun getViewModel(): BaseViewModel = viewModel

    companion object EventSongActivityCompanion
    {
        /** This companion, for the Java listeners that read it. */
        @JvmField
        val companion: EventSongActivityCompanion = this
    }
}
