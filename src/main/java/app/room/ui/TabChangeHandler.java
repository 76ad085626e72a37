/*
 * Serves SongSearchFragment as both a tag click listener and the tab title strategy of a
 * TabLayoutMediator. A tag click puts the tag text into the fragment's query through
 * setQueryAndShow, the same way for either kind. onConfigureTab names each tab from a string
 * resource, with a layout that depends on whether userId is positive.
 */
package app.room.ui;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.fenmevik.karaoke.R;

import app.chat.Helpers;
import kotlin.jvm.internal.Intrinsics;
import me.gujun.android.taggroup.TagGroup.OnTagClickListener;

public final class TabChangeHandler implements OnTagClickListener, TabLayoutMediator.TabConfigurationStrategy {
    public final int kind;
    public final SongSearchFragment owner;

    public TabChangeHandler(SongSearchFragment songSearchFragment, int i) {
        this.kind = i;
        this.owner = songSearchFragment;
    }

    @Override
    public final void onTagClick(String str) {
        SongSearchFragment songSearchFragment = this.owner;
        switch (this.kind) {
            case 0:
                SongSearchFragment.Companion companion = SongSearchFragment.Companion;
                // Null tag text throws before setQueryAndShow runs.
                Intrinsics.checkNotNull(str);
                songSearchFragment.setQueryAndShow(str);
                return;
            default:
                SongSearchFragment.Companion companion2 = SongSearchFragment.Companion;
                Intrinsics.checkNotNull(str);
                songSearchFragment.setQueryAndShow(str);
                return;
        }
    }

    // With a user set only the duet page exists; otherwise songs come first, then duets.
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        SongSearchFragment.Companion companion = SongSearchFragment.Companion;
        SongSearchFragment songSearchFragment = this.owner;
        if (songSearchFragment.userId > 0) {
            if (i != 0) {
                // With a user id, any position other than 0 throws, so the pager must report a
                // single page in this mode. For example, position 1 throws with the index in the
                // message.
                throw new IllegalArgumentException(Helpers.concat(i, "Unknown page index: "));
            }
            String title = songSearchFragment.getString(R.string.txt_duet);
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
            tab.setText(title);
            return;
        }
        if (i == 0) {
            String title2 = songSearchFragment.getString(R.string.title_song);
            Intrinsics.checkNotNullExpressionValue(title2, "getString(...)");
            tab.setText(title2);
        } else {
            if (i != 1) {
                // Without a user id, positions above 1 throw, so the pager must have exactly two
                // pages.
                throw new IllegalArgumentException(Helpers.concat(i, "Unknown page index: "));
            }
            String title3 = songSearchFragment.getString(R.string.txt_duet);
            Intrinsics.checkNotNullExpressionValue(title3, "getString(...)");
            tab.setText(title3);
        }
    }
}
