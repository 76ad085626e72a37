/*
 * Loads one page at a time by launching a ListLoadContinuation in the view model's coroutine
 * scope, handing it this view model, the page number and a query map; pages is an empty LiveData
 * created with the view model.
 */
package app.chat;

import java.util.HashMap;

import androidx.lifecycle.ViewModelKt;
import app.viewmodel.ListViewModel;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;
import user.ApiProvider;

public final class ConversationViewModel2 extends ListViewModel {

    public final ApiProvider conversationRepository;

    public final androidx.lifecycle.MutableLiveData pages;

    public ConversationViewModel2(ApiProvider conversationRepository) {
        Intrinsics.checkNotNullParameter(conversationRepository, "conversationRepository");
        this.conversationRepository = conversationRepository;
        this.pages = new androidx.lifecycle.MutableLiveData();
    }

    @Override
    public final void loadPage(int page) {
        HashMap hashMap = new HashMap();
        hashMap.put("page", page);
        // viewModelScope is cancelled when the view model is cleared, which stops a load still in
        // flight.
        app.di.CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this),
                null, null,
                new ListLoadContinuation(this, page, hashMap, null, 1), 3);
    }
}
