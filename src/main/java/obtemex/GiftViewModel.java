/*
 * A single-column list ViewModel for gift rankings. It keeps the GiftApi, a LiveData for gifts,
 * and a recording LiveData that starts at the type of RecordingRecipient.RECORDING. Each page
 * request launches a GiftRankingCoroutine for this model and page in viewModelScope.
 */
package obtemex;

import androidx.lifecycle.MutableLiveData;

import app.enums.RecordingRecipient;
import app.playing.GiftRankingCoroutine;
import app.viewmodel.ListViewModel;

import app.di.CoroutineLauncher;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelKt;

import user.GiftApi;

public final class GiftViewModel extends ListViewModel {

    public final MutableLiveData recording;
    public final GiftApi repository;
    public final MutableLiveData gifts = new MutableLiveData();

    public GiftViewModel(GiftApi giftRepository) {
        super();
        Intrinsics.checkNotNullParameter(giftRepository, "giftRepository");
        this.repository = giftRepository;
        MutableLiveData liveData = new MutableLiveData();
        RecordingRecipient type = RecordingRecipient.RECORDING;
        // setValue runs in the constructor, so the ViewModel must be built on the main thread.
        liveData.setValue(type.getType());
        this.recording = liveData;
    }

    @Override
    public final void loadPage(int page) {
        // The job is tied to viewModelScope, so it is cancelled when the ViewModel is cleared.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new GiftRankingCoroutine(this, page, null), 3);
    }

    @Override
    public final int getColumnCount() {
        return 1;
    }
}
