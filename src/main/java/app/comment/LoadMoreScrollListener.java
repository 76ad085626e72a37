/*
 * Requests the next page of root comments when the user scrolls down to the bottom of the comment
 * list, guarded by the view model's busy flag.
 */
package app.comment;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.di.CoroutineLauncher;

import kotlin.jvm.internal.Intrinsics;

public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final CommentTreeFragment this$0;

    public LoadMoreScrollListener(CommentTreeFragment commentTreeFragment) {
        this.this$0 = commentTreeFragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // load the next page once the list is scrolled down to its end
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            CommentListViewModel viewModel = this.this$0.createViewModel();
            LiveData isBusy = viewModel.isBusy;
            Object value = isBusy.getValue();
            Boolean busy = Boolean.TRUE;
            // The busy flag is set before the launch, so later scroll events during the load see
            // it and start no second request. Nothing loads once there are no more roots.
            if (!Intrinsics.areEqual(value, busy) && viewModel.comments.getHasMoreRoots()) {
                ((androidx.lifecycle.MutableLiveData) isBusy).setValue(busy);
                CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, null, new LoadCommentsCoroutine(viewModel, null, 0), 3);
            }
        }
    }
}
