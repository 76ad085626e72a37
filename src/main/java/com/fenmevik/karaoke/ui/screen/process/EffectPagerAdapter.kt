package com.fenmevik.karaoke.ui.screen.process

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Tabs of the processing screen's effect panel. Item ids carry [revision], so an adapter built for a
 * new state gets fresh fragments instead of the ones the fragment manager kept.
 */
class EffectPagerAdapter(private val revision: Long, fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    val fragments = ArrayList<Fragment>()
    val titles = ArrayList<String>()

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    override fun getItemId(position: Int): Long = revision * 10 + position
}
