/*
 * View model for a paged list of recordings. loadPage turns the page number and five LiveData
 * filters into a map of string query parameters. It then launches PageFetchContinuation in
 * viewModelScope to fetch that page. Callers set the filters and hasQuery before asking for a
 * page.
 */
package app.duet2;

import androidx.lifecycle.MutableLiveData;

import app.chat.PageFetchContinuation;
import app.viewmodel.ListViewModel;

import kotlinx.coroutines.BuildersKt;

import java.util.HashMap;

import androidx.lifecycle.ViewModelKt;

import user.ApiHolder;

public final class RecordingListViewModel extends ListViewModel {

    public final ApiHolder repository;
    public final MutableLiveData userIdFilter;
    public final MutableLiveData songIdFilter;
    public final MutableLiveData typeFilter;
    public final MutableLiveData eventIdFilter;
    public final MutableLiveData searchQuery;
    public boolean hasMore;
    public boolean hasQuery;

    public RecordingListViewModel(
            ApiHolder recordingRepository) {
        super();
        this.repository = recordingRepository;
        this.userIdFilter = new MutableLiveData();
        this.songIdFilter = new MutableLiveData();
        this.typeFilter = new MutableLiveData();
        this.eventIdFilter = new MutableLiveData();
        this.searchQuery = new MutableLiveData();
    }

    @Override
    public final void loadPage(int page) {
        // While hasQuery is set, nothing is requested until a search string has been posted, so a
        // search screen does not load an unfiltered page first.
        if (this.hasQuery && this.searchQuery.getValue() == null) {
            return;
        }

        HashMap map = new HashMap();
        map.put("page", String.valueOf(page));
        // type is always sent. With no value set, String.valueOf on the null object sends the text
        // "null".
        map.put("type", String.valueOf(this.typeFilter.getValue()));
        String searchQuery = (String)this.searchQuery.getValue();
        if (searchQuery != null) {
            map.put("q", searchQuery);
        }

        // Each id filter is added only when it is positive, so 0 or a negative id acts as no
        // filter. For example, songIdFilter 12 adds song_id "12", while 0 adds nothing. The songId
        // local is reused below for the user and event filters.
        Number songId = (Integer)this.songIdFilter.getValue();
        if (songId != null) {
            int songId3 = songId.intValue();
            if (songId3 > 0) {
                map.put("song_id", String.valueOf(songId3));
            }
        }

        songId = (Integer)this.userIdFilter.getValue();
        if (songId != null) {
            int userId = songId.intValue();
            if (userId > 0) {
                map.put("user_id", String.valueOf(userId));
            }
        }

        songId = (Integer)this.eventIdFilter.getValue();
        if (songId != null) {
            int eventId = songId.intValue();
            if (eventId > 0) {
                map.put("event_id", String.valueOf(eventId));
            }
        }

        // The fetch runs in viewModelScope, so clearing the view model cancels it. The map and the
        // page number both go to the continuation.
        app.di.CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this),
            null,
            null,
            new PageFetchContinuation(this, map, page, null), 3, null);
    }
}
