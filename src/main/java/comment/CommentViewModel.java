package comment;

import androidx.lifecycle.e0_2;

import app.viewmodel.ListViewModel;

import app.coroutine.ExploreRecordingsCoroutine;

import eg.f0_2;

import app.enums.RecordingTarget;

import user.CommentApiHolder;

import app.binding.view.AppUtilsKt;

public final class CommentViewModel extends ListViewModel {

    public final e0_2 pageLiveData;
    public final e0_2 resultLiveData;
    public final e0_2 typeLiveData;
    public final CommentApiHolder commentRepository;

    public CommentViewModel(CommentApiHolder commentRepository) {
        super();
        this.commentRepository = commentRepository;
        e0_2 mutableLiveData = new e0_2();
        // Paging starts at page 0.
        mutableLiveData.j(0);
        pageLiveData = mutableLiveData;
        e0_2 mutableLiveData2 = new e0_2();
        // The type defaults to the RECORDING target's type value.
        mutableLiveData2.j(RecordingTarget.RECORDING.getType());
        typeLiveData = mutableLiveData2;
        new e0_2();
        resultLiveData = new e0_2();
        new e0_2();
    }

    @Override
    public final void loadData(int page) {
        // Logs the stored page value, which may differ from the page argument.
        AppUtilsKt.logMessage("comment loadData " + pageLiveData.d());
        // The load runs in ExploreRecordingsCoroutine with this view model and the requested page.
        f0_2.u(ga.d_2.o(this), null, null, new ExploreRecordingsCoroutine(this, page, null), 3);
    }
}
