package search

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.search2.SongSearchFragment
import app.ui.actions.RecordingListFragment
import com.fenmevik.karaoke.R
import user.list.UserListFragment

/**
 * Result tabs of the search screen: songs, recordings (duet invites to join), then singers. Each
 * reads the query from the activity's SearchViewModel.
 */
class SearchPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    val titles = intArrayOf(R.string.search_tab_song, R.string.search_tab_recording, R.string.search_tab_singer)

    override fun getItemCount(): Int = titles.size

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> SongSearchFragment()
        1 -> RecordingListFragment.newInstance(0, true)
        else -> UserListFragment()
    }
}
