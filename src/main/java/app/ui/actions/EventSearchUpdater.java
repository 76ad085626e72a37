/*
 * One-argument callbacks that push search data into a SearchFragment's views, with caseIndex
 * choosing the update. Index 0 rebinds the layout. Index 1 applies a picked suggestion Keyword to
 * the search box. Index 2 shows or hides the suggestion list depending on the fragment's last
 * query. Index 3 fills the first tag group from Keyword names, and any other index fills the
 * second tag group from KeywordEntity names. Each branch casts its argument to its own type, so an
 * index attached to the wrong data source fails with ClassCastException. Every branch returns
 * Unit.
 */
package app.ui.actions;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.karaoke.data.model.Keyword;
import com.fenmevik.karaoke.ui.screen.event.SearchFragment;

import app.binding.view.AppUtilsKt;

import app.databinding.TabsBinding3;

import app.entity.KeywordEntity;

import app.viewmodel.BindingListAdapter;

import kotlin.text.StringsKt;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;



public final class EventSearchUpdater implements Function1 {
    public final int caseIndex;
    public final SearchFragment activity;

    public EventSearchUpdater(SearchFragment searchFragment, int i) {
        this.caseIndex = i;
        this.activity = searchFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = caseIndex;
        Unit unit = Unit.INSTANCE;
        SearchFragment searchFragment = activity;
        switch (i) {
            case 0:
                List list = (List) obj;
                SearchFragment.Companion companion = SearchFragment.Companion;
                // The delivered list is not read. invalidateAll makes the data binding re-evaluate
                // every bound expression, so the views refresh from their current bound values.
                searchFragment.getBinding().invalidateAll();
                return unit;
            case 1:
                Keyword keyword = (Keyword) obj;
                SearchFragment.Companion companion2 = SearchFragment.Companion;
                Intrinsics.checkNotNullParameter(keyword, "it");
                SearchView searchView = searchFragment.searchView;
                if (searchView != null) {
                    // Passing true submits the query as well as setting its text. When the
                    // fragment holds no search view, the text is skipped but both panels below are
                    // still hidden.
                    searchView.setQuery(keyword.getName(), true);
                }
                RecyclerView recyclerSuggest = ((TabsBinding3) searchFragment.getBinding()).recyclerSuggest;
                Intrinsics.checkNotNullExpressionValue(recyclerSuggest, "recyclerSuggest");
                AppUtilsKt.makeInvisible(recyclerSuggest);
                LinearLayout layoutSearchPage = ((TabsBinding3) searchFragment.getBinding()).layoutSearchPage;
                Intrinsics.checkNotNullExpressionValue(layoutSearchPage, "layoutSearchPage");
                AppUtilsKt.makeInvisible(layoutSearchPage);
                return unit;
            case 2:
                ArrayList arrayList = (ArrayList) obj;
                String str = searchFragment.lastQuery;
                BindingListAdapter bindingListAdapter = searchFragment.resultAdapter;
                // When lastQuery equals "", the adapter is emptied by submitting null, the
                // suggestion list is hidden and the search page is shown. Any other query, even a
                // single character, shows the received list and hides the search page. A null
                // lastQuery is not equal to "", so it also takes the second path.
                if (Intrinsics.areEqual(str, "")) {
                    bindingListAdapter.submitList(null);

                    RecyclerView recyclerSuggest2 = ((TabsBinding3) searchFragment.getBinding()).recyclerSuggest;
                    Intrinsics.checkNotNullExpressionValue(recyclerSuggest2, "recyclerSuggest");
                    AppUtilsKt.makeInvisible(recyclerSuggest2);

                    LinearLayout layoutSearchPage2 = ((TabsBinding3) searchFragment.getBinding()).layoutSearchPage;
                    Intrinsics.checkNotNullExpressionValue(layoutSearchPage2, "layoutSearchPage");
                    AppUtilsKt.makeVisible(layoutSearchPage2);
                } else {
                    bindingListAdapter.submitList(arrayList);

                    RecyclerView recyclerSuggest3 = ((TabsBinding3) searchFragment.getBinding()).recyclerSuggest;
                    Intrinsics.checkNotNullExpressionValue(recyclerSuggest3, "recyclerSuggest");
                    AppUtilsKt.makeVisible(recyclerSuggest3);

                    LinearLayout layoutSearchPage3 = ((TabsBinding3) searchFragment.getBinding()).layoutSearchPage;
                    Intrinsics.checkNotNullExpressionValue(layoutSearchPage3, "layoutSearchPage");
                    AppUtilsKt.makeInvisible(layoutSearchPage3);
                }
                return unit;
            case 3:
                ArrayList arrayList2 = (ArrayList) obj;
                SearchFragment.Companion companion3 = SearchFragment.Companion;

                ArrayList arrayList3 = new ArrayList();

                // A null list leaves arrayList3 empty, so setTags receives an empty list instead
                // of the branch throwing.
                if (arrayList2 != null) {
                    for (Object obj2 : arrayList2) {
                        String name = ((Keyword) obj2).getName();
                        Locale ROOT = Locale.ROOT;
                        Intrinsics.checkNotNullExpressionValue(ROOT, "ROOT");

                        // Locale.ROOT keeps the result independent of the device language, and
                        // only the first character changes: "rock" becomes "Rock".
                        arrayList3.add(StringsKt.capitalize(name, ROOT));
                    }
                }

                ((TabsBinding3) searchFragment.getBinding()).firstTagGroup.setTags(arrayList3);
                return unit;
            default:
                List list2 = (List) obj;
                SearchFragment.Companion companion4 = SearchFragment.Companion;

                ArrayList arrayList4 = new ArrayList();

                // Unlike index 3, a null list here throws NullPointerException before any tags are
                // set.
                Intrinsics.checkNotNull(list2);

                Iterator it = list2.iterator();
                while (it.hasNext()) {
                    String str2 = ((KeywordEntity) it.next()).name;
                    Locale ROOT2 = Locale.ROOT;
                    Intrinsics.checkNotNullExpressionValue(ROOT2, "ROOT");
                    arrayList4.add(StringsKt.capitalize(str2, ROOT2));
                }

                ((TabsBinding3) searchFragment.getBinding()).secondTagGroup.setTags(arrayList4);
                return unit;
        }
    }
}
