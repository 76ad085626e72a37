package app.explore;

import androidx.lifecycle.e0_2;

import app.coroutine.ExploreRecordingsCoroutine;

import app.viewmodel.BaseViewModel;

import eg.f0_2;

import hv.m;

import user.ApiHolder;
import user.UserDetailFetcher;

/**
 * State for the explore screen. Every field is final and created up front, so observers can attach
 * before any load runs.
 */
public final class ExploreRecordingViewModel extends BaseViewModel {

    public final ApiHolder recordingRepository;
    public final UserDetailFetcher userRepository;
    public final e0_2 recordingsLiveData = new e0_2();
    public final e0_2 loadingLiveData = new e0_2();
    public final e0_2 errorLiveData = new e0_2();
    public final e0_2 refreshingLiveData = new e0_2();
    public final e0_2 emptyLiveData = new e0_2();
    public final e0_2 pageLiveData = new e0_2();
    public final e0_2 hasMoreLiveData = new e0_2();
    public final e0_2 trendingLiveData = new e0_2();
    public final e0_2 countLiveData = new e0_2();
    public final e0_2 scrollLiveData = new e0_2();
    public final e0_2 selectedLiveData = new e0_2();
    public final e0_2 messageLiveData = new e0_2();

    public ExploreRecordingViewModel(ApiHolder recordingRepository, UserDetailFetcher userRepository) {
        m.g(recordingRepository, "recordingRepository");
        m.g(userRepository, "userRepository");
        this.recordingRepository = recordingRepository;
        this.userRepository = userRepository;
        // Created but never kept.
        new e0_2();
        new e0_2();
        new e0_2();
    }

    /**
     * Both arguments go to the loader unchanged and in the same order.
     */
    public final void fetchTrending(int i, int i2) {
        f0_2.u(ga.d_2.o(this), null, null, new ExploreRecordingsCoroutine(i, i2, this, null), 3);
    }

    public final void refresh() {
        // Refresh takes no arguments and runs a different loader than fetchTrending.
        f0_2.u(ga.d_2.o(this), null, null, new ExploreLoader(this, null, 0), 3);
    }
}
