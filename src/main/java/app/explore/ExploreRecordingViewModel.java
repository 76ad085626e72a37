/*
 * Holds the explore screen's state as LiveData: a recordings list, suggested users and ten further
 * recording slots. The two load methods each launch a coroutine in viewModelScope, so the work is
 * cancelled when the view model is cleared. Both hand this view model to loader functions in
 * ExploreLoaderKt. Repeated calls each start their own independent load.
 */
package app.explore;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.viewmodel.BaseViewModel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import user.ApiHolder;
import user.UserDetailFetcher;

public final class ExploreRecordingViewModel extends BaseViewModel {

    public final ApiHolder recordingRepository;
    public final UserDetailFetcher userRepository;
    public final MutableLiveData recordingsLiveData = new MutableLiveData();
    public final MutableLiveData suggestedUsers = new MutableLiveData();
    public final MutableLiveData recordingsOne = new MutableLiveData();
    public final MutableLiveData recordingsTwo = new MutableLiveData();
    public final MutableLiveData recordingsThree = new MutableLiveData();
    public final MutableLiveData recordingsFour = new MutableLiveData();
    public final MutableLiveData recordingsFive = new MutableLiveData();
    public final MutableLiveData recordingsSix = new MutableLiveData();
    public final MutableLiveData recordingsSeven = new MutableLiveData();
    public final MutableLiveData recordingsEight = new MutableLiveData();
    public final MutableLiveData recordingsNine = new MutableLiveData();
    public final MutableLiveData recordingsTen = new MutableLiveData();

    public ExploreRecordingViewModel(ApiHolder recordingRepository, UserDetailFetcher userRepository) {
        // A null repository fails here with an exception naming the parameter, before any field is
        // assigned.
        Intrinsics.checkNotNullParameter(recordingRepository, "recordingRepository");
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        this.recordingRepository = recordingRepository;
        this.userRepository = userRepository;
        // Created but never kept.
        new MutableLiveData();
        new MutableLiveData();
        new MutableLiveData();
    }

    public final void fetchTrending(int i, int i2) {
        // Uses the empty context and default start, so loadTrending begins at once on
        // viewModelScope's main dispatcher. The two ints reach it unchanged.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ExploreLoaderKt.loadTrending(this, i, i2, continuation));
    }

    public final void refresh() {
        // Nothing is cleared before loadExplores runs, so observers keep their last values while
        // it works.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ExploreLoaderKt.loadExplores(this, continuation));
    }
}
