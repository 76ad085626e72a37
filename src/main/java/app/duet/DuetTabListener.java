/*
 * Keeps the duet screen's pager in step with its tab bar. Selecting a tab moves the pager to that
 * position. Reselecting a tab asks the fragment at that position to retry, if it implements
 * RetryListener.
 */
package app.duet;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.fenmevik.karaoke.ui.screen.duet.DuetActivity;

import app.databinding.TabsToolbarBinding;
import app.tabs.BaseTabAdapter;
import callbacks.RetryListener;

public final class DuetTabListener implements TabLayout.OnTabSelectedListener {

    public final DuetActivity activity;

    public DuetTabListener(final DuetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabReselected(final TabLayout.Tab tab) {
        if (this.activity.pagerAdapter != null) {
            final BaseTabAdapter adapter = this.activity.pagerAdapter;
            Fragment fragment = null;

            if (adapter != null) {
                // A null tab falls back to position 0.
                fragment = adapter.findFragment(tab != null ? tab.getPosition() : 0);
            }

            // instanceof is false for null, so a position with no fragment is ignored.
            if (fragment instanceof RetryListener) {
                ((RetryListener) fragment).onRetry();
            }
        }
    }

    @Override
    public final void onTabSelected(final TabLayout.Tab tab) {
        DuetActivity.Companion companion = DuetActivity.Companion;
        ((TabsToolbarBinding) this.activity.getViewBinding()).pager.setCurrentItem(tab.getPosition());
    }

    /**
     * Nothing needs to happen when a tab loses selection.
     */
    @Override
    public final void onTabUnselected(final TabLayout.Tab tab) {
    }
}
