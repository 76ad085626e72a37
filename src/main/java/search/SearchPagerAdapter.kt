package search

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.search2.SongSearchFragment
import app.ui.actions.RecordingListFragment
import com.fenmevik.karaoke.R

/**
 * Result tabs of the search screen: songs, then recordings. Both read the query from the
 * activity's SearchViewModel.
 */
class SearchPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    val titles = intArrayOf(R.string.search_tab_song, R.string.search_tab_recording)

    override fun getItemCount(): Int = titles.size

    override fun createFragment(position: Int): Fragment =
        if (position == 0) SongSearchFragment() else RecordingListFragment.newInstance(0, true)
}
