/*
 * Supplies the fragments for the duet screen's tabs. The constructor fixes a duet type and a page
 * count. getItemCount reports that count, and createFragment builds a song list for page 0 or a
 * recording list for page 1, both for that duet type.
 */
package app.duet4;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.enums.FeedTab;
import app.tabs.BaseTabAdapter;
import app.ui.actions.RecordingListFragment;
import app.ui.actions.SongListFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DuetPagerAdapter extends BaseTabAdapter {

    public final int duetType;

    public final int pageCount;

    public DuetPagerAdapter(final FragmentActivity activity, final int duetType, final int pageCount) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.duetType = duetType;
        this.pageCount = pageCount;
    }

    public /* synthetic */ DuetPagerAdapter(FragmentActivity activity, int duetType, int pageCount, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask defaults duetType to 0, and bit 4 defaults pageCount to 2.
        this(activity, ((mask & 2) != 0) ? 0 : duetType, ((mask & 4) != 0) ? 2 : pageCount);
    }


    @Override
    public int getItemCount() {
        // createFragment only builds positions 0 and 1. A count above 2 makes position 2 throw
        // IllegalArgumentException.
        return this.pageCount;
    }

    @Override
    public Fragment createFragment(int position) {
        // The same duetType goes to both tabs, so they always list content of one duet type.
        int duetType = this.duetType;
        switch (position) {
            case 0: {
                // Recommend with a list of songs
                return SongListFragment.Companion.newInstance(
                    duetType, true, FeedTab.RECOMMEND.getType()
                );
            }
            case 1: {
                // Recordings
                return RecordingListFragment.Companion.newInstance(
                    duetType, false
                );
            }
            default: {
                throw new IllegalArgumentException("Unknown page index: " + position);
            }
        }
    }
}
