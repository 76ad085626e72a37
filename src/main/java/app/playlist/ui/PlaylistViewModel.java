/*
 * Holds one playlist screen's state in LiveData and starts each request as a coroutine in
 * viewModelScope, so running calls are cancelled when the view model is cleared. Each launcher
 * wraps its arguments, usually in a HashMap, and hands them together with this view model to a
 * task function in PlaylistCallsKt or PlaylistUpdateTaskKt. The methods return at once with no
 * result, so anything a request produces can only flow through what the task does with this view
 * model.
 */
package app.playlist.ui;

import androidx.lifecycle.MutableLiveData;

import app.playlist.ui.PlaylistCallsKt;
import app.playlist.ui.PlaylistUpdateTaskKt;
import app.sing.RemoteCallCoroutine;
import app.viewmodel.ListViewModel;

import kotlinx.coroutines.BuildersKt;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import java.util.HashMap;

import com.fenmevik.karaoke.data.model.Playlist;

import kotlin.jvm.internal.Intrinsics;

import user.UserDetailFetcher;

public final class PlaylistViewModel extends ListViewModel {
    public final MutableLiveData<String> error;
    public final MutableLiveData<Playlist> playlist;
    /** The same LiveData as playlist, under the name the playlist screen's actions read. */
    public final MutableLiveData<Playlist> playlistLiveData;
    public final MutableLiveData recordings;
    public final MutableLiveData<PlaylistStatus> status;
    public final MutableLiveData userId;
    public final UserDetailFetcher userRepository;
    /** The user whose playlists are listed; the same LiveData as userId. */
    public final MutableLiveData<Integer> argument;

    public PlaylistViewModel(UserDetailFetcher userRepository) {
        super();
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        this.userRepository = userRepository;
        this.playlist = new MutableLiveData();
        // playlistLiveData and argument are aliases, not copies: a value set on playlist is seen
        // through playlistLiveData, and one set on userId through argument.
        this.playlistLiveData = this.playlist;
        this.userId = new MutableLiveData();
        this.recordings = new MutableLiveData();
        this.status = new MutableLiveData();
        this.error = new MutableLiveData();
        this.argument = this.userId;
    }

    /** Creates a playlist from the form values in params (name, description, image, privacy). */
    public final void createPlaylist(HashMap<String, Object> params) {
        // Like every launcher here, it returns before the request finishes and reports nothing to
        // the caller directly.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> PlaylistCallsKt.PlaylistCreateTask(this, params, continuation));
    }

    /** Updates the playlist with the given id from the form values in params. */
    public final void updatePlaylist(int playlistId, HashMap<String, Object> params) {
        // Passes mode 2; removeRecordingFromPlaylist sends mode 1 to the same task, and the
        // privacy toggle in PlaylistMenuAction sends 2 as well.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> PlaylistUpdateTaskKt.PlaylistUpdateTask(this, playlistId, params, 2, continuation));
    }

    public final void subscribePlaylist(String uid) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        // Subscribe and unsubscribe share one task and differ only in the boolean, true here and
        // false below.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> PlaylistCallsKt.PlaylistSubscriptionTask(this, uid, true, continuation));
    }

    public final void unsubscribePlaylist(String uid) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> PlaylistCallsKt.PlaylistSubscriptionTask(this, uid, false, continuation));
    }

    @Override
    public final void loadPage(int page) {
        HashMap map = new HashMap();

        // user_id is sent only when userId holds a value; with none, the map carries just the
        // page, for example {page=3}.
        Integer num = (Integer) this.userId.getValue();
        if (num != null) {
            map.put("user_id", Integer.valueOf(num.intValue()));
        }

        map.put("page", Integer.valueOf(page));
        String string = map.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");

        // The page number reaches the task both on its own and inside the map.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> PlaylistCallsKt.PlaylistPageTask(this, page, map, continuation));
    }

    public final void addRecordingToPlaylist(int playlistId, int recordingId) {
        HashMap map = new HashMap();

        // Adding and removing both send only item_id in the map; the playlist id travels as a
        // separate argument.
        map.put("item_id", Integer.valueOf(recordingId));

        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> PlaylistCallsKt.PlaylistAddItemTask(this, playlistId, map, continuation));
    }

    /** Same as removeRecordingFromPlaylist. */
    public final void removeRecording(int playlistId, int recordingId) {
        removeRecordingFromPlaylist(playlistId, recordingId);
    }

    public final void removeRecordingFromPlaylist(int playlistId, int recordingId) {
        HashMap map = new HashMap();

        map.put("item_id", Integer.valueOf(recordingId));

        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> PlaylistUpdateTaskKt.PlaylistUpdateTask(this, playlistId, map, 1, continuation));
    }

    public final void loadUserPlaylists(String uid) {
        Intrinsics.checkNotNullParameter(uid, "uid");

        HashMap map = new HashMap();
        // The uid goes to PlaylistDetailTask with an empty map, so no extra request values are
        // sent.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> PlaylistCallsKt.PlaylistDetailTask(this, uid, map, continuation));
    }
}
