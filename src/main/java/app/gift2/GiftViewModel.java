/*
 * Loads paged gift lists. loadPage builds the request parameters and launches a
 * PageFetchContinuation in the view model's scope to carry out the fetch. receiverIdLiveData holds
 * an optional receiver filter and starts at 0, which adds no filter.
 */
package app.gift2;

import app.chat.PageFetchContinuation;
import app.viewmodel.ListViewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;

import java.util.HashMap;

import user.GiftApi;

public final class GiftViewModel extends ListViewModel {
    public final GiftApi giftRepository;

    public final MutableLiveData receiverIdLiveData;

    public int currentPage;

    public final MutableLiveData pageLiveData;

    public GiftViewModel(GiftApi giftRepository) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(giftRepository, "giftRepository");
        this.giftRepository = giftRepository;
        MutableLiveData receiverId = new MutableLiveData();
        receiverId.setValue(0);
        this.receiverIdLiveData = receiverId;
        this.pageLiveData = new MutableLiveData();
    }

    @Override // app.viewmodel.ListViewModel
    public final void loadPage(int page) {
        // For page 2 with receiver 15 the parameters are {page=2, receiver_id=15}. With a receiver
        // of 0, a negative value or null, only the page is sent.
        HashMap hashMap = new HashMap<>();
        hashMap.put("page", Integer.valueOf(page));
        Integer num = (Integer) this.receiverIdLiveData.getValue();
        if (num != null) {
            int intValue = num.intValue();
            if (intValue > 0) {
                hashMap.put("receiver_id", Integer.valueOf(intValue));
            }
        }
        app.di.CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new PageFetchContinuation(this, page, hashMap, null, 3), 3);
    }
}
