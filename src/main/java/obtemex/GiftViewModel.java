package obtemex;

import androidx.lifecycle.e0_2;

import app.enums.RecordingRecipient;
import app.gift.GiftRankingCoroutine;
import app.viewmodel.ListViewModel;

import coroutines.CoroutineLauncher;

import runtime.Intrinsics;

import scope.ViewModelScope;

import user.GiftApi;

public final class GiftViewModel extends ListViewModel {

    public final e0_2 recording;
    public final GiftApi repository;
    public final e0_2 gifts = new e0_2();

    public GiftViewModel(GiftApi giftRepository) {
        super();
        Intrinsics.checkNotNullParameter(giftRepository, "giftRepository");
        this.repository = giftRepository;
        e0_2 liveData = new e0_2();
        RecordingRecipient type = RecordingRecipient.RECORDING;
        liveData.j(type.getType());
        this.recording = liveData;
    }

    @Override
    public final void loadPage(int page) {
        CoroutineLauncher.launch(ViewModelScope.forViewModel(this), null, null, new GiftRankingCoroutine(this, page, null), 3);
    }

    @Override
    public final int getColumnCount() {
        return 1;
    }
}
