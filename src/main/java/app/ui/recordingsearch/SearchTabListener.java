/*
 * Serves a RecordingSearchActivity both as a tag-click listener and as the TabLayoutMediator
 * strategy for its pager. A tapped tag becomes the submitted search query, and both the suggestion
 * list and the search page are hidden, the same steps SearchResultUpdater takes for a picked
 * Keyword. Tab setup labels position 0 with the title_recording string and position 1 with
 * title_waiting_duet.
 */
package app.ui.recordingsearch;

import kotlin.jvm.internal.Intrinsics;
import app.chat.Helpers;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import me.gujun.android.taggroup.TagGroup;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.screen.profile.search.RecordingSearchActivity;


import app.binding.view.AppUtilsKt;

import app.databinding.TabbedPagerBinding2;

public final class SearchTabListener implements TagGroup.OnTagClickListener, TabLayoutMediator.TabConfigurationStrategy {
    public final RecordingSearchActivity activity;

    public SearchTabListener(RecordingSearchActivity recordingSearchActivity) {
        this.activity = recordingSearchActivity;
    }

    @Override
    public void onTagClick(String str) {
        RecordingSearchActivity.Companion companion = RecordingSearchActivity.Companion;
        // A null tag text throws NullPointerException before any view changes.
        Intrinsics.checkNotNull(str);

        RecordingSearchActivity activity = this.activity;
        SearchView searchView = activity.searchView;
        if (searchView != null) {
            // The true flag submits the query as well as displaying it. Without a search view,
            // only the panels are hidden.
            searchView.setQuery(str, true);
        }

        RecyclerView recyclerSuggest = ((TabbedPagerBinding2) activity.getViewBinding()).recyclerSuggest;
        Intrinsics.checkNotNullExpressionValue(recyclerSuggest, "recyclerSuggest");
        AppUtilsKt.makeInvisible(recyclerSuggest);

        LinearLayout layoutSearchPage = ((TabbedPagerBinding2) activity.getViewBinding()).layoutSearchPage;
        Intrinsics.checkNotNullExpressionValue(layoutSearchPage, "layoutSearchPage");
        AppUtilsKt.makeInvisible(layoutSearchPage);
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        RecordingSearchActivity.Companion companion = RecordingSearchActivity.Companion;
        Context context = this.activity;

        String title;
        // Only positions 0 and 1 are accepted. Position 2, or a negative index, throws
        // IllegalArgumentException with a message built from the index, so the pager adapter must
        // report no more than two pages.
        if (i != 0) {
            if (i != 1) {
                throw new IllegalArgumentException(Helpers.prependInt(i, "Unknown page index: "));
            }
            title = context.getString(R.string.title_waiting_duet);
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        } else {
            title = context.getString(R.string.title_recording);
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        }

        tab.setText(title);
    }
}
