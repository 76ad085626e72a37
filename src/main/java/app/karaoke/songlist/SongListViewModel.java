/*
 * Builds the request parameters for each page of the song list and launches a coroutine in the
 * ViewModel scope to fetch that page. Three LiveData inputs steer the query. A non-null name
 * switches to a name search, and eventId narrows either request. listType picks the feed and, for
 * the selected-songs tab, causes saved song ids to be read from preferences.
 */
package app.karaoke.songlist;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import app.viewmodel.ListViewModel;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.BuildersKt;

import app.enums.FeedTab;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import prefs.AppPrefs;

import user.SongRepository;

import androidx.lifecycle.ViewModelKt;

import app.util2.AppUtils;

public final class SongListViewModel extends ListViewModel {
    public final MutableLiveData eventId;
    public final MutableLiveData listType;
    public final MutableLiveData nameQuery;
    /**
     * When true, loadPage returns without loading anything until nameQuery holds a value.
     */
    public boolean searchPending;
    public final SongRepository songRepository;

    public final int getPageSize() {
        return 15;
    }

    public final int getMaxPageSize() {
        return 100;
    }

    public SongListViewModel(SongRepository songRepository) {
        Intrinsics.checkNotNullParameter(songRepository, "songRepository");
        this.songRepository = songRepository;
        MutableLiveData mutableLiveData = new MutableLiveData();
        // The list starts on the RECOMMEND tab's type until a caller sets another value.
        mutableLiveData.setValue(FeedTab.RECOMMEND.getType());
        this.listType = mutableLiveData;
        this.nameQuery = new MutableLiveData();
        this.eventId = new MutableLiveData();
    }

    @Override
    public final void loadPage(final int page) {
        boolean pending = this.searchPending;
        final MutableLiveData nameQueryData = this.nameQuery;
        // With searchPending false and no query, the plain list path below runs instead.
        if (pending && nameQueryData.getValue() == null) {
            return;
        }
        final String name = (String) nameQueryData.getValue();
        final MutableLiveData eventIdData = this.eventId;
        // 검색어가 있으면 이름으로 검색한다.
        if (name != null) {
            HashMap searchParams = new HashMap();
            searchParams.put("name", name);
            // Search parameters keep page and event_id as Integer objects, while the list
            // parameters below are all strings.
            searchParams.put("page", Integer.valueOf(page));
            Integer searchEventId = (Integer) eventIdData.getValue();
            if (searchEventId != null) {
                searchParams.put("event_id", Integer.valueOf(searchEventId.intValue()));
            }
            kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> LoadSongsCoroutineKt.loadSearchSongs(this, page, searchParams, continuation));
            return;
        }
        HashMap listParams = new HashMap();
        Integer listEventId = (Integer) eventIdData.getValue();
        if (listEventId != null) {
            listParams.put("event_id", String.valueOf(listEventId.intValue()));
        }
        listParams.put("page", String.valueOf(page));
        MutableLiveData listTypeData = this.listType;
        listParams.put("type", String.valueOf(listTypeData.getValue()));
        // Fixed at 100, equal to getMaxPageSize and independent of getPageSize.
        listParams.put("per_page", "100");
        if (Intrinsics.areEqual(listTypeData.getValue(), FeedTab.SONG_SELECTED.getType())) {
            SharedPreferences sharedPreferences = AppPrefs.preferences;
            if (sharedPreferences == null) {
                // Preferences must be initialised before a selected-songs page loads; otherwise
                // this throws UninitializedPropertyAccessException.
                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                throw null;
            }
            Class<ArrayList> cls = ArrayList.class;
            String selectedJson = sharedPreferences.getString("song_selected", (String) null);
            Collection selected = (ArrayList) AppUtils.fromJson(cls, AppUtils.createGson(), selectedJson);
            if (selected != null) {
                if (!selected.isEmpty()) {
                    // Every stored element is joined with a comma and a space, and a limit of -1
                    // means no element is cut off.
                    listParams.put("song_ids", CollectionsKt.joinToString(selected, ", ", "", "", -1, "...", null));
                } else {
                    // An empty saved list, like a missing preference or a null parse result, sends
                    // 0, so the selected tab always includes song_ids.
                    listParams.put("song_ids", "0");
                }
            } else {
                listParams.put("song_ids", "0");
            }
        }
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> LoadSongsCoroutineKt.loadSongs(this, page, listParams, continuation));
    }
}
