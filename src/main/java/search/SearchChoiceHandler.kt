package search

import com.fenmevik.karaoke.ui.screen.search.SearchActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import me.gujun.android.taggroup.TagGroup

/**
 * Choices on the search screen: [kind] 0 and 1 are taps on a popular or a recent keyword tag, which
 * submit it as the query; 2 names the result tabs.
 */
class SearchChoiceHandler(private val activity: SearchActivity, private val kind: Int) :
    TagGroup.OnTagClickListener, TabLayoutMediator.TabConfigurationStrategy {

    override fun onTagClick(tag: String) {
        activity.showSearchResults(tag)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setText(activity.pagerAdapter.titles[position])
    }
}
