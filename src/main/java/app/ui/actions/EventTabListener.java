/*
 * Keeps an EventSongActivity's pager in step with its tab bar. Selecting a tab moves the pager to
 * that tab's position. Tapping the tab that is already selected asks that page's fragment to
 * retry, if the fragment implements RetryListener.
 */
package app.ui.actions;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.fenmevik.karaoke.ui.screen.event.EventSongActivity;

import app.databinding.TabsToolbarBinding2;

import app.tabs.BaseTabAdapter;

import callbacks.RetryListener;

public final class EventTabListener implements TabLayout.OnTabSelectedListener {
    public final EventSongActivity activity;

    public EventTabListener(EventSongActivity songActivity) {
        this.activity = songActivity;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        BaseTabAdapter adapter = activity.pagerAdapter;

        // Reselection does nothing while pagerAdapter is null. A null tab falls back to position
        // 0.
        if (adapter != null) {
            Fragment fragment = null;

            if (adapter != null) {
                fragment = adapter.findFragment(tab != null ? tab.getPosition() : 0);
            }

            // A null result from findFragment, or a fragment that does not implement
            // RetryListener, is ignored.
            if (fragment instanceof RetryListener) {
                ((RetryListener) fragment).onRetry();
            }
        }
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        EventSongActivity.EventSongActivityCompanion eventSongActivityCompanion = EventSongActivity.companion;
        activity.getViewBinding().pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
