package app.playlist.ui;

import androidx.lifecycle.MutableLiveData;

import app.chat.PageFetchContinuation;
import app.chat.SuspendTask;
import app.sing.RemoteCallCoroutine;
import app.viewmodel.ListViewModel;

import eg.f0_2;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import user.UserDetailFetcher;

/**
 * Holds the playlist, recordings, status, error and userId values for the playlist screens.
 */
public final class PlaylistViewModel extends ListViewModel {
    public final MutableLiveData error;
    public final MutableLiveData playlist;
    public final MutableLiveData recordings;
    public final MutableLiveData status;
    public final MutableLiveData userId;
    public final UserDetailFetcher userRepository;

    public PlaylistViewModel(UserDetailFetcher userRepository) {
        super();
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        this.userRepository = userRepository;
        this.playlist = new MutableLiveData();
        this.userId = new MutableLiveData();
        this.recordings = new MutableLiveData();
        this.status = new MutableLiveData();
        this.error = new MutableLiveData();
    }

    @Override
    public final void loadPage(int page) {
        HashMap map = new HashMap();

        Integer num = (Integer) this.userId.getValue();
        // user_id is sent only when set, while page is always sent. For example, userId 7 and page
        // 2 give user_id=7 and page=2.
        if (num != null) {
            map.put("user_id", Integer.valueOf(num.intValue()));
        }

        map.put("page", Integer.valueOf(page));
        String string = map.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");

        f0_2.u(ga.d_2.o(this), null, null, new PageFetchContinuation(this, page, map, null, 2), 3);
    }

    /**
     * Sends only item_id, with the playlist id passed as a separate argument. Adding uses
     * RemoteCallCoroutine, while removing uses PlaylistUpdateTask.
     */
    public final void addRecordingToPlaylist(int playlistId, int recordingId) {
        HashMap map = new HashMap();

        map.put("item_id", Integer.valueOf(recordingId));

        f0_2.u(ga.d_2.o(this), null, null, new RemoteCallCoroutine(this, playlistId, map, null), 3);
    }

    public final void removeRecordingFromPlaylist(int playlistId, int recordingId) {
        HashMap map = new HashMap();

        map.put("item_id", Integer.valueOf(recordingId));

        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> PlaylistUpdateTaskKt.PlaylistUpdateTask(this, playlistId, map, 1, continuation));
    }

    public final void loadUserPlaylists(String uid) {
        // uid must be non-null, and the request map stays empty.
        Intrinsics.checkNotNullParameter(uid, "uid");

        HashMap map = new HashMap();
        f0_2.u(ga.d_2.o(this), null, null, new SuspendTask(this, uid, map, null, 5), 3);
    }
}
