/*
 * Runs a paged song search by name. loadPage reads the current query, builds a request map with
 * name and page, and launches SongSearchPageTask in the view model's scope.
 */
package app.search2;

import androidx.lifecycle.MutableLiveData;

import app.search2.SongSearchCallsKt;

import app.viewmodel.ListViewModel;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import user.ApiService3;

public final class SongSearchViewModel extends ListViewModel {

    public final MutableLiveData query;

    public final ApiService3 searchRepository;

    public SongSearchViewModel(ApiService3 searchRepository) {
        this.searchRepository = searchRepository;
        this.query = new MutableLiveData();
    }

    @Override
    public final void loadPage(int page) {
        // The literal text "null" counts as no query and skips the load. A real null query also
        // launches nothing, through the check below.
        if (Intrinsics.areEqual(this.query.getValue(), "null")) {
            return;
        }
        String name = (String) this.query.getValue();
        if (name != null) {
            HashMap
                    hashMap = new HashMap();
            hashMap.put("name", name);
            hashMap.put("page", Integer.valueOf(page));
            // The task gets the page both inside the map and as its own argument.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> SongSearchCallsKt.SongSearchPageTask(this, page, hashMap, continuation));
        }
    }
}
