/*
 * Function1 callbacks for SongSearchFragment, picked by kind. Kind 0 receives suggestions and
 * shows them over the search page, or clears and hides them when currentQuery is empty. Kind 1
 * puts a tapped keyword into the SearchView and submits it, and kind 2 flushes pending data
 * bindings. Kind 3 fills secondTagGroup from stored KeywordEntity names, and any other kind fills
 * firstTagGroup from Keyword names. Both tag paths pass each name through StringsKt2.convertCase
 * before setTags.
 */
package app.room.ui;

import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.karaoke.data.model.Keyword;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.viewmodel.BindingListAdapter;
import app.databinding.TabsBinding3;
import app.entity.KeywordEntity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import text.StringsKt2;
import kotlin.Unit;
import app.binding.view.AppUtilsKt;

// Callbacks of the song search screen, picked by kind: suggestions, keyword click and tag lists.
public final class SearchTagsHandler implements Function1 {
    public final int kind;
    public final SongSearchFragment owner;

    public SearchTagsHandler(SongSearchFragment songSearchFragment, int i) {
        this.kind = i;
        this.owner = songSearchFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        final SongSearchFragment songSearchFragment = this.owner;
        switch (this.kind) {
            case 0:
                ArrayList list = (ArrayList) obj;
                BindingListAdapter bindingListAdapter = songSearchFragment.suggestAdapter;
                // Only the exact empty string hides the suggestions; a query of spaces, or a null
                // currentQuery, still shows them and hides the search page.
                if (!Intrinsics.areEqual(songSearchFragment.currentQuery, "")) {
                    bindingListAdapter.submitList(list);
                    RecyclerView recyclerSuggest = ((TabsBinding3) songSearchFragment.getBinding()).recyclerSuggest;
                    Intrinsics.checkNotNullExpressionValue(recyclerSuggest, "recyclerSuggest");
                    AppUtilsKt.makeVisible(recyclerSuggest);
                    LinearLayout layoutSearchPage = ((TabsBinding3) songSearchFragment.getBinding()).layoutSearchPage;
                    Intrinsics.checkNotNullExpressionValue(layoutSearchPage, "layoutSearchPage");
                    AppUtilsKt.makeInvisible(layoutSearchPage);
                } else {
                    bindingListAdapter.submitList(null);
                    RecyclerView recyclerSuggest2 = ((TabsBinding3) songSearchFragment.getBinding()).recyclerSuggest;
                    Intrinsics.checkNotNullExpressionValue(recyclerSuggest2, "recyclerSuggest");
                    AppUtilsKt.makeInvisible(recyclerSuggest2);
                    LinearLayout layoutSearchPage2 = ((TabsBinding3) songSearchFragment.getBinding()).layoutSearchPage;
                    Intrinsics.checkNotNullExpressionValue(layoutSearchPage2, "layoutSearchPage");
                    AppUtilsKt.makeVisible(layoutSearchPage2);
                }
                return unit;
            case 1:
                Keyword it = (Keyword) obj;
                SongSearchFragment.Companion companion2 = SongSearchFragment.Companion;
                Intrinsics.checkNotNullParameter(it, "it");
                SearchView searchView = songSearchFragment.searchView;
                if (searchView != null) {
                    // With submit set to true, SearchView also fires its query submit listener.
                    // When searchView is null, nothing is submitted, but both panels below are
                    // still hidden.
                    searchView.setQuery(it.getName(), true);
                }
                RecyclerView recyclerSuggest3 = ((TabsBinding3) songSearchFragment.getBinding()).recyclerSuggest;
                Intrinsics.checkNotNullExpressionValue(recyclerSuggest3, "recyclerSuggest");
                AppUtilsKt.makeInvisible(recyclerSuggest3);
                LinearLayout layoutSearchPage3 = ((TabsBinding3) songSearchFragment.getBinding()).layoutSearchPage;
                Intrinsics.checkNotNullExpressionValue(layoutSearchPage3, "layoutSearchPage");
                // Both the suggestion list and the search page end up invisible.
                AppUtilsKt.makeInvisible(layoutSearchPage3);
                return unit;
            case 2:
                List tags = (List) obj;
                SongSearchFragment.Companion companion3 = SongSearchFragment.Companion;
                ((TabsBinding3) songSearchFragment.getBinding()).executePendingBindings();
                return unit;
            case 3:
                List<KeywordEntity> list2 = (List) obj;
                SongSearchFragment.Companion companion4 = SongSearchFragment.Companion;
                ArrayList<String> arrayList = new ArrayList<>();
                // A null list throws here, before any tag is set.
                Intrinsics.checkNotNull(list2);
                for (KeywordEntity keywordEntity : list2) {
                    String str2 = keywordEntity.name;
                    // Locale.ROOT is only checked, not passed on; convertCase receives just the
                    // name.
                    Intrinsics.checkNotNullExpressionValue(Locale.ROOT, "ROOT");
                    arrayList.add(StringsKt2.convertCase(str2));
                }
                ((TabsBinding3) songSearchFragment.getBinding()).secondTagGroup.setTags(arrayList);
                return unit;
            default:
                Iterable iterable = (ArrayList) obj;
                SongSearchFragment.Companion companion5 = SongSearchFragment.Companion;
                ArrayList<String> arrayList2 = new ArrayList<>();
                // A null list is allowed and leads to setTags with an empty list.
                if (iterable != null) {
                    Iterator it2 = iterable.iterator();
                    while (it2.hasNext()) {
                        String str3 = ((Keyword) it2.next()).getName();
                        Intrinsics.checkNotNullExpressionValue(Locale.ROOT, "ROOT");
                        arrayList2.add(StringsKt2.convertCase(str3));
                    }
                }
                ((TabsBinding3) songSearchFragment.getBinding()).firstTagGroup.setTags(arrayList2);
                return unit;
        }
    }
}
