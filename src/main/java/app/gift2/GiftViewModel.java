package app.gift2;

import app.chat.PageFetchContinuation;
import app.viewmodel.ListViewModel;

import androidx.lifecycle.e0_2;

import java.util.HashMap;

import user.GiftApi;

public final class GiftViewModel extends ListViewModel {
    public final GiftApi giftRepository;

    public final e0_2 receiverIdLiveData;

    public int currentPage;

    public final e0_2 pageLiveData;

    public GiftViewModel(GiftApi giftRepository) {
        super();
        hv.m.g(giftRepository, "giftRepository");
        this.giftRepository = giftRepository;
        e0_2 receiverId = new e0_2();
        // Starts at 0, which loadGiftPage treats as no receiver, so the first request carries only
        // the page.
        receiverId.j(0);
        this.receiverIdLiveData = receiverId;
        this.pageLiveData = new e0_2();
    }

    @Override // app.viewmodel.ListViewModel
    public final void loadGiftPage(int page) {
        HashMap hashMap = new HashMap<>();
        hashMap.put("page", Integer.valueOf(page));
        Integer num = (Integer) this.receiverIdLiveData.d();
        if (num != null) {
            int intValue = num.intValue();
            // Only positive ids are sent. A null, zero or negative value leaves receiver_id out of
            // the query.
            if (intValue > 0) {
                hashMap.put("receiver_id", Integer.valueOf(intValue));
            }
        }
        eg.f0_2.u(ga.d_2.o(this), null, null, new PageFetchContinuation(this, page, hashMap, null, 3), 3);
    }
}
