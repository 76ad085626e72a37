/*
 * Paged list view model for conversations. loadPage puts the page number into a request map and
 * launches a ListLoadContinuation in viewModelScope with this model, the page and the map. The
 * repository and two MutableLiveData fields, created empty, are kept for data and status.
 */
package app.chat;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;

import app.viewmodel.ListViewModel;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import user.ApiProvider;

import kotlin.jvm.internal.Intrinsics;

public final class ConversationViewModel extends ListViewModel {

    public final ApiProvider conversationRepository;
    public final MutableLiveData dataLiveData;
    public final MutableLiveData statusLiveData;

    public ConversationViewModel(ApiProvider apiProvider) {
        super();
        Intrinsics.checkNotNullParameter(apiProvider, "conversationRepository");
        this.conversationRepository = apiProvider;
        this.dataLiveData = new MutableLiveData();
        this.statusLiveData = new MutableLiveData();
    }

    @Override
    public void loadPage(int i) {
        HashMap hashMap = new HashMap();
        hashMap.put("page", Integer.valueOf(i));
        // Launched in viewModelScope, so the load is cancelled when the view model is cleared.
        app.di.CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new ListLoadContinuation(this, i, hashMap, null, 0), 3);
    }
}
