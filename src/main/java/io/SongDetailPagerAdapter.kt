package io

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.duet2.DuetInviteFragment

/** Song detail pages: position 0 ("vocal") lists the song's recordings of type 0, position 1 ("reply") those of type 1. */
class SongDetailPagerAdapter(activity: FragmentActivity, private val songId: Int) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment = DuetInviteFragment.newInstance(songId, position)
}
