/*
 * Acts for a SearchFragment in two roles. As a tag-click listener it sends the tapped tag's text
 * to the fragment as a search query. As a TabLayoutMediator strategy it labels the two pager tabs.
 * The caseIndex field only affects tag clicks, and every value of it ends in the same submitQuery
 * call. Tab labels depend only on position.
 */
package app.ui.actions;

import kotlin.jvm.internal.Intrinsics;
import app.chat.Helpers;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import me.gujun.android.taggroup.TagGroup;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.screen.event.SearchFragment;


public final class EventPageTitleProvider implements TagGroup.OnTagClickListener, TabLayoutMediator.TabConfigurationStrategy {
    public final int caseIndex;
    public final SearchFragment activity;

    public EventPageTitleProvider(SearchFragment searchFragment, int i) {
        this.caseIndex = i;
        this.activity = searchFragment;
    }

    @Override // az.d_2
    public void onTagClick(String query) {
        switch (caseIndex) {
            case 0:
                SearchFragment.Companion companion = SearchFragment.Companion;
                // Intrinsics.checkNotNull throws NullPointerException before submitQuery runs if
                // the click delivers a null tag text.
                Intrinsics.checkNotNull(query);
                activity.submitQuery(query);
                return;
            default:
                SearchFragment.Companion companion2 = SearchFragment.Companion;
                Intrinsics.checkNotNull(query);
                activity.submitQuery(query);
                return;
        }
    }

    @Override // com.google.android.material.tabs.e_2
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        SearchFragment.Companion companion = SearchFragment.Companion;
        Fragment host = activity;

        String title;
        // Position 0 gets the title_song string and 1 the txt_duet string. Any other position,
        // such as 2, throws IllegalArgumentException with a message built from the index. An
        // adapter reporting more than two pages would therefore make tab setup fail.
        if (position != 0) {
            if (position != 1) {
                throw new IllegalArgumentException(Helpers.prependInt(position, "Unknown page index: "));
            }
            title = host.getString(R.string.txt_duet);
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        } else {
            title = host.getString(R.string.title_song);
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        }
        tab.setText(title);
    }
}
