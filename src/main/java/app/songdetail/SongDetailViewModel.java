/*
 * Holds the song shown on the detail screen in songLiveData and loads it through the song
 * repository. getSong launches the load in the view-model scope, so the caller does not block and
 * the work is tied to this view model's lifetime.
 */
package app.songdetail;

import androidx.lifecycle.MutableLiveData;

import app.viewmodel.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

import user.SongRepository;

public final class SongDetailViewModel extends BaseViewModel {
    public final MutableLiveData songLiveData;
    public final SongRepository songRepository;

    public SongDetailViewModel(SongRepository songRepository) {
        super();
        Intrinsics.checkNotNullParameter(songRepository, "songRepository");
        this.songRepository = songRepository;
        // Starts with no value, so observers and the more-menu action in SongDetailAction see null
        // until a load succeeds.
        this.songLiveData = new MutableLiveData();
    }

    /** Loads the song's detail into songLiveData; a failure goes to handleError and leaves it unchanged. */
    public final void getSong(int songId) {
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> app.sing.SingActionCoroutineKt.loadSongDetail(this, songId, continuation));
    }

}
