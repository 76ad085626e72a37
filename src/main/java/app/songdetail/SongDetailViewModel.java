package app.songdetail;

import androidx.lifecycle.MutableLiveData;

import app.viewmodel.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

import user.SongRepository;

public final class SongDetailViewModel extends BaseViewModel {
    public final MutableLiveData songLiveData;
    public final SongRepository songRepository;

    /**
     * Rejects a null repository. songLiveData starts with no value, so readers get null until a
     * song is set.
     */
    public SongDetailViewModel(SongRepository songRepository) {
        super();
        Intrinsics.checkNotNullParameter(songRepository, "songRepository");
        this.songRepository = songRepository;
        this.songLiveData = new MutableLiveData();
    }

}
