package io

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** Song detail pages: the song's recording ranking of kind 0 ("vocal") and of kind 1 ("reply"). */
class SongDetailPagerAdapter(activity: FragmentActivity, private val songId: Int) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        RecordingRankingFragment().apply { arguments = bundleOf("kind" to position, "song_id" to songId) }
}
