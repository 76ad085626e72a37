package app.karaoke.songlist

import com.fenmevik.karaoke.ui.screen.song.SongbookFragment
import com.google.android.material.tabs.TabLayout

/** Keeps the songbook pager on the page of the tab the user picks (the tabs are rebuilt by hand, so the mediator alone does not). */
class SongbookTabListener(private val fragment: SongbookFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        fragment.viewBinding.pager.currentItem = tab.position
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
