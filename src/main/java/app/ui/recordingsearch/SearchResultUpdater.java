/*
 * Callbacks that keep a RecordingSearchActivity's search UI in step with its data, with caseIndex
 * choosing the action. Any index outside 0 to 4 starts from an Anko doAsync block and posts index
 * 0 to the UI thread. Index 0 hides the downloading layout and resets its title. Index 1 rebinds
 * the layout, 2 shows or hides suggestions based on the current query, 3 applies a picked Keyword,
 * and 4 fills the tag group from stored keyword names. Each branch casts its argument to its own
 * type, so a mismatched index and source fail with ClassCastException.
 */
package app.ui.recordingsearch;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Keyword;
import com.fenmevik.karaoke.ui.screen.profile.search.RecordingSearchActivity;

import app.binding.view.AppUtilsKt;

import app.databinding.TabbedPagerBinding2;

import app.entity.KeywordEntity;

import app.viewmodel.BindingListAdapter;

import kotlin.text.StringsKt;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;



public final class SearchResultUpdater implements Function1 {
    public final int caseIndex;
    public final RecordingSearchActivity activity;

    public SearchResultUpdater(RecordingSearchActivity recordingSearchActivity, int i) {
        this.caseIndex = i;
        this.activity = recordingSearchActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = caseIndex;
        Unit unit = Unit.INSTANCE;
        RecordingSearchActivity recordingSearchActivity = activity;
        switch (i) {
            case 0:
                RecordingSearchActivity recordingSearchActivity2 = (RecordingSearchActivity) obj;
                RecordingSearchActivity.Companion companion = RecordingSearchActivity.Companion;
                // The argument is the activity supplied by uiThread. It is only null-checked, and
                // the captured activity field is the one that gets updated.
                Intrinsics.checkNotNullParameter(recordingSearchActivity2, "it");
                RelativeLayout downloadingLayout = ((TabbedPagerBinding2) recordingSearchActivity.getViewBinding()).downloadingLayout;
                Intrinsics.checkNotNullExpressionValue(downloadingLayout, "downloadingLayout");
                AppUtilsKt.makeGone(downloadingLayout);
                ((TabbedPagerBinding2) recordingSearchActivity.getViewBinding()).titleView.setText(recordingSearchActivity.getString(R.string.txt_downloading_recording));
                return unit;
            case 1:
                List list = (List) obj;
                RecordingSearchActivity.Companion companion2 = RecordingSearchActivity.Companion;
                // The list is not read. invalidateAll forces every binding expression in the
                // layout to be re-evaluated.
                recordingSearchActivity.getViewBinding().invalidateAll();
                return unit;
            case 2:
                ArrayList arrayList = (ArrayList) obj;
                String str = recordingSearchActivity.query;
                BindingListAdapter bindingListAdapter = recordingSearchActivity.suggestionAdapter;
                // An empty query clears the suggestion adapter, hides the suggestion list and
                // shows the search page. Any other query, including null because areEqual(null,
                // "") is false, shows the received list and hides the search page.
                if (Intrinsics.areEqual(str, "")) {
                    bindingListAdapter.submitList(null);

                    RecyclerView recyclerSuggest = ((TabbedPagerBinding2) recordingSearchActivity.getViewBinding()).recyclerSuggest;
                    Intrinsics.checkNotNullExpressionValue(recyclerSuggest, "recyclerSuggest");
                    AppUtilsKt.makeInvisible(recyclerSuggest);

                    LinearLayout layoutSearchPage = ((TabbedPagerBinding2) recordingSearchActivity.getViewBinding()).layoutSearchPage;
                    Intrinsics.checkNotNullExpressionValue(layoutSearchPage, "layoutSearchPage");
                    AppUtilsKt.makeVisible(layoutSearchPage);
                } else {
                    bindingListAdapter.submitList(arrayList);

                    RecyclerView recyclerSuggest2 = ((TabbedPagerBinding2) recordingSearchActivity.getViewBinding()).recyclerSuggest;
                    Intrinsics.checkNotNullExpressionValue(recyclerSuggest2, "recyclerSuggest");
                    AppUtilsKt.makeVisible(recyclerSuggest2);

                    LinearLayout layoutSearchPage2 = ((TabbedPagerBinding2) recordingSearchActivity.getViewBinding()).layoutSearchPage;
                    Intrinsics.checkNotNullExpressionValue(layoutSearchPage2, "layoutSearchPage");
                    AppUtilsKt.makeInvisible(layoutSearchPage2);
                }
                return unit;
            case 3:
                Keyword keyword = (Keyword) obj;
                RecordingSearchActivity.Companion companion3 = RecordingSearchActivity.Companion;
                Intrinsics.checkNotNullParameter(keyword, "it");
                SearchView searchView = recordingSearchActivity.searchView;
                if (searchView != null) {
                    // true also submits the query. When there is no search view, only the two
                    // panels are hidden.
                    searchView.setQuery(keyword.getName(), true);
                }

                RecyclerView recyclerSuggest3 = ((TabbedPagerBinding2) recordingSearchActivity.getViewBinding()).recyclerSuggest;
                Intrinsics.checkNotNullExpressionValue(recyclerSuggest3, "recyclerSuggest");
                AppUtilsKt.makeInvisible(recyclerSuggest3);

                LinearLayout layoutSearchPage3 = ((TabbedPagerBinding2) recordingSearchActivity.getViewBinding()).layoutSearchPage;
                Intrinsics.checkNotNullExpressionValue(layoutSearchPage3, "layoutSearchPage");
                AppUtilsKt.makeInvisible(layoutSearchPage3);
                return unit;
            case 4:
                List<KeywordEntity> list2 = (List) obj;
                RecordingSearchActivity.Companion companion4 = RecordingSearchActivity.Companion;

                ArrayList<String> arrayList2 = new ArrayList<>();

                // A null list throws NullPointerException here instead of clearing the tags.
                Intrinsics.checkNotNull(list2);

                Iterator it = list2.iterator();
                while (it.hasNext()) {
                    String str2 = ((KeywordEntity) it.next()).name;
                    Locale ROOT = Locale.ROOT;
                    Intrinsics.checkNotNullExpressionValue(ROOT, "ROOT");
                    // Locale.ROOT makes capitalization independent of the device locale, and only
                    // the first character changes: "pop ballad" becomes "Pop ballad".
                    arrayList2.add(StringsKt.capitalize(str2, ROOT));
                }

                ((TabbedPagerBinding2) recordingSearchActivity.getViewBinding()).tagGroup.setTags(arrayList2);
                return unit;
            default:
                org.jetbrains.anko.AnkoAsyncContext asyncScope = (org.jetbrains.anko.AnkoAsyncContext) obj;
                RecordingSearchActivity.Companion companion5 = RecordingSearchActivity.Companion;
                Intrinsics.checkNotNullParameter(asyncScope, "$this$doAsync");
                // Index 0 is built here for the UI-thread step, so the view changes in case 0 run
                // on the main thread, not on the doAsync background thread.
                org.jetbrains.anko.AsyncKt.uiThread(asyncScope, new SearchResultUpdater(recordingSearchActivity, 0));
                return unit;
        }
    }
}
