package app.duet;

import androidx.fragment.app.s_2;

import com.google.android.material.tabs.TabLayout;
import com.fenmevik.karaoke.ui.screen.duet.DuetActivity;

import app.databinding.TabsToolbarBinding;
import app.tabs.BaseTabAdapter;
import callbacks.RetryListener;

public final class DuetTabListener implements com.google.android.material.tabs.c_2 {

    public final DuetActivity activity;

    public DuetTabListener(final DuetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(final TabLayout.a_2 tab) {
        // Does nothing without a pager adapter; a null tab makes the lookup use 0.
        if (this.activity.pagerAdapter != null) {
            final BaseTabAdapter adapter = this.activity.pagerAdapter;
            s_2 fragment = null;

            if (adapter != null) {
                fragment = adapter.findFragment(tab != null ? tab.d : 0);
            }

            // Only fragments implementing RetryListener react; others are left alone.
            if (fragment instanceof RetryListener) {
                ((RetryListener) fragment).onRetry();
            }
        }
    }

    @Override
    public final void b(final TabLayout.a_2 tab) {
        // tab must be non-null here, because it is dereferenced without a check.
        DuetActivity.Companion companion = DuetActivity.Companion;
        ((TabsToolbarBinding) this.activity.getViewBinding()).pager.setCurrentItem(tab.d);
    }

}
