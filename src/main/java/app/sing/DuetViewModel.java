/*
 * Holds the state for the duet screens as LiveData fields and turns each user action into a
 * coroutine in viewModelScope, so the work is cancelled when the view model is cleared. Uploads,
 * reloads, segment and item fetches, submits and invitations are handed to task objects that
 * receive this view model and publish through its fields. Callers observe those fields rather than
 * getting return values; requestSegment and fetchWithCallback also pass a callback through.
 * setSegments is the one synchronous path: it reads stored segments from preferences and publishes
 * them at once.
 */
package app.sing;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import com.fenmevik.karaoke.data.model.DuetSegment;
import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.data.model.Song;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.data.model.UserMeta;

import app.binding.view.AppUtilsKt;
import app.binding.view.SingleLiveEvent;
import app.chat.Helpers;
import app.entity.RecordingEntity;
import app.util2.AppUtils;
import app.viewmodel.BaseViewModel;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import prefs.AppPrefs;
import user.ApiHolder;
import user.SongRepository;
import user.UserDetailFetcher;
import androidx.lifecycle.ViewModelKt;

import java.io.File;
import java.util.ArrayList;

public final class DuetViewModel extends BaseViewModel {

    /**
     * The three repositories are fixed at construction, and the launched tasks can reach them
     * through this view model.
     */
    public final ApiHolder recordingRepository;

    public final SongRepository songRepository;

    public final UserDetailFetcher userRepository;

    public final MutableLiveData<Song> songData;

    public final MutableLiveData<Recording> recordingData;

    public final MutableLiveData<User> userData;

    /**
     * setSegments fills this with an ArrayList of DuetSegment, and each call replaces the old list
     * with a new one.
     */
    public final MutableLiveData segments;

    public final MutableLiveData uploadState;

    public final MutableLiveData uploadProgress;

    public final MutableLiveData uploadResult;

    public final MutableLiveData segmentData;

    public final MutableLiveData fetchResult;

    public final MutableLiveData submitResult;

    public final MutableLiveData reloadResult;

    public final MutableLiveData errorMessage;

    public final MutableLiveData loading;

    public final SingleLiveEvent event;

    public final MutableLiveData completed;

    /** The users picked as duet invitees; the invite screen puts a kept selection back from it. */
    public final MutableLiveData publicationLiveData = new MutableLiveData();

    public final MutableLiveData<UserMeta> userMeta = new MutableLiveData<>();

    public final MutableLiveData<User> owner = new MutableLiveData<>();
    /** The number of members of the duet, shown on the post screen. */
    public final MutableLiveData<Integer> memberCount = new MutableLiveData<>();

    public final MutableLiveData<Integer> singType = new MutableLiveData<>();

    /** The draft row the processing screen works on (loadRecording in the process screen fills it). */
    public final MutableLiveData<RecordingEntity> recording = new MutableLiveData<>();

    /** Recording backgrounds and the upload storage settings (RemoteDataRefreshJob cases 0 and 1). */
    public final MutableLiveData<java.util.List<com.fenmevik.karaoke.data.model.Background>> backgrounds = new MutableLiveData<>();
    public final MutableLiveData<com.fenmevik.karaoke.data.model.StorageS3Info> storageS3Info = new MutableLiveData<>();

    /**
     * Rejects null repositories up front, naming them recordingRepository, songRepository and
     * userRepository, so a wiring mistake fails here rather than inside a later coroutine.
     */
    public DuetViewModel(ApiHolder apiHolder, SongRepository songRepository, UserDetailFetcher userDetailFetcher) {
        Intrinsics.checkNotNullParameter(apiHolder, "recordingRepository");
        Intrinsics.checkNotNullParameter(songRepository, "songRepository");
        Intrinsics.checkNotNullParameter(userDetailFetcher, "userRepository");
        this.recordingRepository = apiHolder;
        this.songRepository = songRepository;
        this.userRepository = userDetailFetcher;
        this.songData = new MutableLiveData<>();
        this.recordingData = new MutableLiveData<>();
        this.userData = new MutableLiveData<>();
        this.segments = new MutableLiveData();
        this.uploadState = new MutableLiveData();
        this.uploadProgress = new MutableLiveData();
        this.uploadResult = new MutableLiveData();
        this.segmentData = new MutableLiveData();
        this.fetchResult = new MutableLiveData();
        this.submitResult = new MutableLiveData();
        this.reloadResult = new MutableLiveData();
        new MutableLiveData();
        this.errorMessage = new MutableLiveData();
        this.loading = new MutableLiveData();
        new MutableLiveData();
        this.event = new SingleLiveEvent();
        this.completed = new MutableLiveData();
    }

    // Reads the duet segments stored as JSON in the preferences and publishes them.
    public final void setSegments(Integer id) {
        // The key is derived from the id with Helpers.prependInt and the duet_segment_ prefix, so
        // each id has its own stored list. A null id throws when it is unboxed.
        String key = Helpers.prependInt(id.intValue(), "duet_segment_");
        SharedPreferences sharedPreferences = AppPrefs.preferences;
        // AppPrefs.preferences must be initialized before this runs; otherwise an
        // UninitializedPropertyAccessException is thrown and nothing is published.
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
            throw null;
        }
        // The stored JSON is first read as a plain list. When the key is absent and the parse
        // yields null, the loop is skipped and an empty list is still published.
        Iterable storedItems = AppUtils.fromJson(ArrayList.class, AppUtils.createGson(), sharedPreferences.getString(key, null));
        ArrayList arrayList = new ArrayList();
        if (storedItems != null) {
            for (Object item : storedItems) {
                // Each element is turned back into text with toString and parsed again as a
                // DuetSegment. A null parse result throws instead of adding a null entry.
                Object parsed = AppUtils.createGson().fromJson(item.toString(), DuetSegment.class);
                Intrinsics.checkNotNullExpressionValue(parsed, "fromJson(...)");
                DuetSegment duetSegment = (DuetSegment) parsed;
                AppUtilsKt.logMessage(duetSegment.toString());
                arrayList.add(duetSegment);
            }
        }
        // setValue delivers synchronously, so this method must run on the main thread.
        this.segments.setValue(arrayList);
    }

    public final void processFile(final File file, final int first, final int second, final boolean flag) {
        Intrinsics.checkNotNullParameter(file, "file");
        // UploadSongTask receives second before first.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new UploadSongTask(second, first, file, this, flag).run(continuation));
    }

    public final void reload() {
        // Kind 2 selects the reload case of RemoteDataRefreshJob.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new RemoteDataRefreshJob(this, 2).run(continuation));
    }

    public final void requestSegment(int id, Function1 callback) {
        // The id and the callback go to ItemFetchKt.fetchSong, and this method returns before the
        // fetch completes.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> ItemFetchKt.fetchSong(this, id, callback, continuation));
    }

    public final void submit(final RecordingEntity recordingEntity) {
        // DuetRecordingCoroutine runs with kind 1 and a RecordingEntity here, and with kind 0 and
        // a parameter map in postDuet.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DuetRecordingCoroutine(this, recordingEntity, 1));
    }

    /**
     * Sends duet invitations (recording_id and the comma-joined user_ids) to the server.
     */
    public final void postDuet(java.util.HashMap params) {
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DuetRecordingCoroutine(this, params, 0));
    }

    public final void fetchWithCallback(final String str, final int id, Function1 callback) {
        // Returns at once; RemoteCallCoroutine gets the string, the id and the callback.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RemoteCallCoroutine(this, str, id, callback, null));
    }
}
