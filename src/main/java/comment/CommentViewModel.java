/*
 * Holds list state for comments: a page number starting at 0, a target type starting at the
 * recording type, and a result holder. loadPage logs the stored page and launches a fetch
 * coroutine in the viewModelScope, passing this model, the requested page and an empty parameter
 * map.
 */
package comment;

import androidx.lifecycle.MutableLiveData;

import app.viewmodel.ListViewModel;

import app.coroutine.ExploreRecordingsCoroutine;

import app.di.CoroutineLauncher;

import app.enums.RecordingTarget;

import user.CommentApiHolder;

import app.binding.view.AppUtilsKt;

public final class CommentViewModel extends ListViewModel {

    public final MutableLiveData pageLiveData;
    public final MutableLiveData resultLiveData;
    public final MutableLiveData typeLiveData;
    public final CommentApiHolder commentRepository;

    public CommentViewModel(CommentApiHolder commentRepository) {
        super();
        this.commentRepository = commentRepository;
        MutableLiveData mutableLiveData = new MutableLiveData();
        mutableLiveData.setValue(0);
        pageLiveData = mutableLiveData;
        MutableLiveData mutableLiveData2 = new MutableLiveData();
        mutableLiveData2.setValue(RecordingTarget.RECORDING.getType());
        typeLiveData = mutableLiveData2;
        new MutableLiveData();
        resultLiveData = new MutableLiveData();
        new MutableLiveData();
    }

    @Override
    public final void loadPage(int page) {
        // Logs the stored page value, which may differ from the page argument.
        AppUtilsKt.logMessage("comment loadData " + pageLiveData.getValue());
        // Launched in viewModelScope, so the fetch is cancelled when this model is cleared.
        CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, null, new app.chat.PageFetchContinuation(this, page, new java.util.HashMap(), null, 5), 3);
    }
}
