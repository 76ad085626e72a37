/*
 * Links RoomSongSelectFragment's TabLayout to its pager. Selecting a tab moves the pager to that
 * tab's position. Reselecting a tab looks up that page's fragment through pagerAdapter and calls
 * onRetry when it implements RetryListener.
 */
package app.room.ui;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import callbacks.RetryListener;
import app.databinding.TabbedScreenBinding;
import app.tabs.BaseTabAdapter;

public final class TabSelectionHandler implements TabLayout.OnTabSelectedListener {
    public final RoomSongSelectFragment owner;

    public TabSelectionHandler(RoomSongSelectFragment roomSongSelectFragment) {
        this.owner = roomSongSelectFragment;
    }

    // Reselecting a tab lets its page react, if the page supports it.
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        BaseTabAdapter pagerAdapter = this.owner.pagerAdapter;
        // With no pagerAdapter yet, reselecting does nothing.
        if (pagerAdapter != null) {
            Fragment fragment;
            if (pagerAdapter != null) {
                // A null tab falls back to position 0.
                fragment = pagerAdapter.findFragment(tab != null ? tab.getPosition() : 0);
            } else {
                fragment = null;
            }
            if (fragment instanceof RetryListener) {
                ((RetryListener) fragment).onRetry();
            }
        }
    }

    // Leaving a tab needs nothing: the pager follows the newly selected one.
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        RoomSongSelectFragment.Companion companion = RoomSongSelectFragment.Companion;
        // Tab positions must match pager page indexes, since the position is used directly as the
        // page.
        this.owner.getBinding().pager.setCurrentItem(tab.getPosition());
    }
}
