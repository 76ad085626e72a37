/*
 * Keeps the filters and results of a paged recording list as LiveData and starts its loads as
 * coroutines in viewModelScope. loadPage builds the request map from the page and an optional user
 * id and hands it to RecordingListLoader. loadWithParams and updateLikeStatus go to functions in
 * LikeRecordingCoroutineKt. The filter type also sets the grid width.
 */
package app.recording;

import androidx.lifecycle.MutableLiveData;

import kotlinx.coroutines.BuildersKt;

import androidx.lifecycle.ViewModelKt;

import app.enums.FeedSource;
import app.enums.RecordingCategory;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import app.viewmodel.ListViewModel;

import user.ApiHolder;

public final class RecordingListViewModel extends ListViewModel {

    /**
     * Four filters start with values: filter type FOLLOWING, price and rating 0.0, and duration
     * RecordingCategory.ONE's type. The other filters start null.
     */
    public final MutableLiveData durationLiveData;
    public final MutableLiveData filterTypeLiveData;
    public final MutableLiveData genreLiveData = new MutableLiveData();
    public final MutableLiveData languageLiveData = new MutableLiveData();
    public final MutableLiveData moodLiveData = new MutableLiveData();

    public final MutableLiveData priceLiveData;

    public final ApiHolder recordingRepository;

    public final MutableLiveData ratingLiveData;
    public final MutableLiveData searchLiveData = new MutableLiveData();
    public final MutableLiveData sortLiveData = new MutableLiveData();
    public final MutableLiveData tagLiveData = new MutableLiveData();

    public final MutableLiveData userIdLiveData = new MutableLiveData();
    /** The loaded recordings: the same LiveData as the list's items. */
    public final MutableLiveData recordings = this.items;
    /** The local row of the recording whose menu is open (RecordingTask), for the menu's extra row. */
    public final MutableLiveData localRecording = new MutableLiveData();
    /** The storage settings (StorageS3Info), whose video sources a video download of an audio recording plays under it. */
    public final MutableLiveData storageInfo = new MutableLiveData();

    /**
     * Initialize RecordingListViewModel.
     *
     * @param  recordingRepository  the recordingRepository.
     */
    public RecordingListViewModel(ApiHolder recordingRepository) {
        Intrinsics.checkNotNullParameter(recordingRepository, "recordingRepository");
        this.recordingRepository = recordingRepository;
        MutableLiveData filterType = new MutableLiveData();
        // setValue runs in the constructor, and MutableLiveData.setValue must run on the main
        // thread, so this view model has to be created there.
        filterType.setValue(FeedSource.FOLLOWING.getType());
        this.filterTypeLiveData = filterType;
        MutableLiveData price = new MutableLiveData();
        price.setValue(Double.valueOf(0.0d));
        this.priceLiveData = price;
        MutableLiveData rating = new MutableLiveData();
        rating.setValue(Double.valueOf(0.0d));
        this.ratingLiveData = rating;
        MutableLiveData duration = new MutableLiveData();
        duration.setValue(RecordingCategory.ONE.getType());
        this.durationLiveData = duration;
    }

    @Override
    public int getColumnCount() {
        Integer num = (Integer) this.filterTypeLiveData.getValue();
        // For example, NEARBY's type gives 1 column, while FOLLOWING's type or a null value gives
        // 5.
        return (num == null || num.intValue() != FeedSource.NEARBY.getType()) ? 5 : 1;
    }

    @Override
    public void loadPage(int page) {
        HashMap<String, Object> map = new HashMap<>();
        // The page goes in as an Integer, but user_id is added as a string.
        map.put("page", Integer.valueOf(page));
        Number number = (Integer) this.userIdLiveData.getValue();
        // user_id is sent only for a positive id; a null, 0 or negative id loads without it.
        if (number != null && number.intValue() > 0) {
            map.put("user_id", String.valueOf(this.userIdLiveData.getValue()));
        }
        // A fresh map is built on each call and captured by the lambda, so overlapping page loads
        // never share one map.
        app.di.CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, (kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>) (scope, continuation) -> new RecordingListLoader(this, page, map).invoke(continuation), 3);
    }

    /**
     * id, contentType and status go to likeRecording as given; this method does not touch the like
     * flags in the list.
     */
    public final void updateLikeStatus(int id, int status, String contentType) {
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        app.di.CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, (kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>) (scope, continuation) -> LikeRecordingCoroutineKt.likeRecording(this, id, contentType, status, continuation), 3);
    }

    /**
     * Passes the caller's map through unchanged; the page travels as a separate argument and is
     * not added to the map here.
     */
    public final void loadWithParams(int page, HashMap params) {
        app.di.CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, (kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>) (scope, continuation) -> LikeRecordingCoroutineKt.updateRecording(this, page, params, continuation), 3);
    }
}
