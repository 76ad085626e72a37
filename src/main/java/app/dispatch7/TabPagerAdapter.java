/*
 * Supplies the song pages of a tab pager. With a positive kindId there is one page, a
 * SongFragment2. Otherwise page 0 is a SongFragment for the RECOMMEND feed in search mode and page
 * 1 is a SongFragment2 for kindId.
 */
package app.dispatch7;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.chat.Helpers;
import app.enums.FeedTab;
import app.room.ui.SongFragment;
import app.room.ui.SongFragment2;
import app.tabs.BaseTabAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TabPagerAdapter extends BaseTabAdapter {
    public final int kindId;
    /**
     * getItemCount returns it unchecked, so it must be at most 1 with a positive kindId and at
     * most 2 otherwise, or createFragment throws for the extra pages.
     */
    public final int pageCount;

    public TabPagerAdapter(FragmentActivity activity, int i, int i2) {
        super(activity);
        this.kindId = i;
        this.pageCount = i2;
    }

    @Override // app.tabs.BaseTabAdapter
    public final int getItemCount() {
        return this.pageCount;
    }

    @Override // app.tabs.BaseTabAdapter
    public final Fragment createFragment(int position) {
        if (this.kindId > 0) {
            if (position != 0) {
                throw new IllegalArgumentException(Helpers.prependInt(position, "Unknown page index: "));
            }
            return SongFragment2.Companion.newInstance(this.kindId, true);
        }

        if (position != 0) {
            if (position != 1) {
                throw new IllegalArgumentException(Helpers.prependInt(position, "Unknown page index: "));
            }
            return SongFragment2.Companion.newInstance(this.kindId, true);
        }
        String type = FeedTab.RECOMMEND.getType();
        Fragment fragment = new SongFragment();
        Bundle bundle = new Bundle();
        bundle.putString("kind", type);
        bundle.putBoolean("is_search", true);
        fragment.setArguments(bundle);
        return fragment;
    }

    public TabPagerAdapter(FragmentActivity activity, int i, int i2, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask bit 2 defaults kindId to 0 and bit 4 defaults pageCount to 2, giving the two-page
        // layout.
        this(activity, (mask & 2) != 0 ? 0 : i, (mask & 4) != 0 ? 2 : i2);
    }

}
