package feedtabs

import com.fenmevik.karaoke.ui.screen.feed.FeedFragment
import com.google.android.material.tabs.TabLayout

/** Keeps the feed pager on the page of the tab the user picks (the tabs are added by hand). */
class FeedTabSelectedListener(private val fragment: FeedFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        fragment.viewBinding.viewPager.currentItem = tab.position
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
