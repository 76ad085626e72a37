/*
 * Hosts the room ranking screen: a toolbar with an up button over a ViewPager2 of ranking tabs
 * paired with a TabLayout. onCreate places the app bar below the transparent status bar and builds
 * the tabs from TabFactory. It attaches a TabLayoutMediator, then replaces the mediator's tabs
 * with ones titled from each tab item. The RoomViewModel is resolved through Koin the first time
 * it is read.
 */
package com.fenmevik.karaoke.ui.screen.room.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.core.view.ViewCompat
import app.viewmodel.BaseActivity
import app.viewmodel.BaseViewModel
import app.insets.PaddingInsetsListener as InsetsListener
import com.google.android.material.tabs.TabLayoutMediator
import com.fenmevik.karaoke.R
import app.databinding.ViewPagerTabsBinding as RoomRankingActivityBinding
import app.binding.view.setTopMargin
import app.binding.view.setTransparentStatusBarDefault
import app.binding.view.statusBarHeight
import app.room3.RoomViewModel
import app.tabs.TabFactory
import app.tabs.TabsPagerAdapter

class RoomRankingActivity : BaseActivity<RoomRankingActivityBinding, BaseViewModel>() {
    override fun getLayoutId(): Int = R.layout.room_ranking_activity
    /**
     * LazyThreadSafetyMode.NONE skips locking, so this value must be read from one thread only,
     * such as the main thread.
     */
    val rankingViewModel: RoomViewModel by lazy(LazyThreadSafetyMode.NONE, RoomRankingViewModelLazy(this))
    override fun getViewModel(): RoomViewModel = rankingViewModel

    lateinit var adapter: TabsPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTransparentStatusBarDefault(this, true)
        binding.appBar.setTopMargin(statusBarHeight())
        ViewCompat.setOnApplyWindowInsetsListener(binding.container, InsetsListener(8))

        setSupportActionBar(binding.toolbar)
        // Action bar display options.
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
            show()
        }

        val tabs = TabFactory.createRoomRankingTabs(0)
        adapter = TabsPagerAdapter(tabs, this)
        binding.viewPager.adapter = adapter

        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            InsetsListener(7)
        ).attach()

        // Rebuild the tab strip from the tab items.
        binding.tabLayout.removeAllTabs()
        // The rebuilt strip has one tab per item in the same order, so tab positions still line up
        // with the pager pages the adapter built from the same list.
        tabs.forEachIndexed { _, tabItem ->
            val newTab = binding.tabLayout.newTab()
            newTab.setText(tabItem.text)
            binding.tabLayout.addTab(newTab)
        }

    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar's up arrow acts as back, and returning true marks the item as handled.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {

    }

}
