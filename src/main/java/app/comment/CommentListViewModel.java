/*
 * Drives a comment list for one commentable item. configure sets the target and resets the visible
 * state. loadComments and refresh launch coroutines that fill a CommentTreeStore, and
 * updateEmptyState publishes the store's rows and whether any of them is a comment. Each load is
 * gated by login state: when the user is logged out, nothing is fetched and the current rows are
 * republished. If configure has not run, the id and type stay at 0 and "r".
 */
package app.comment;

import androidx.lifecycle.MutableLiveData;

import account.AccountActionCoroutine;

import app.binding.view.SingleLiveEvent;

import app.comment2.CommentTreeStore;

import app.comment.model.CommentTreeVisibleRow;

import app.viewmodel.BaseViewModel;

import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import user.CommentRepository;

public final class CommentListViewModel extends BaseViewModel {

    public final CommentRepository repository;

    public final CommentTreeStore comments;

    public int commentableId;

    public String commentableType = "r";

    /**
     * loadComments returns at once while this is true, and configure clears it.
     */
    public boolean refreshing;

    public final MutableLiveData reloadEvent = new MutableLiveData(EmptyList.INSTANCE);

    public final MutableLiveData loggedIn = new MutableLiveData(Boolean.TRUE);

    public final MutableLiveData isEmpty = new MutableLiveData(Boolean.TRUE);

    public final MutableLiveData isBusy = new MutableLiveData(Boolean.FALSE);

    public final MutableLiveData errorMessage = new MutableLiveData();

    public final SingleLiveEvent actionEvent = new SingleLiveEvent();

    public final SingleLiveEvent messageEvent = new SingleLiveEvent();

    public final SingleLiveEvent dismissEvent = new SingleLiveEvent();

    public final SingleLiveEvent refreshEvent = new SingleLiveEvent();

    public CommentListViewModel(CommentRepository repository, TextProvider textProvider) {
        this.repository = repository;
        this.comments = new CommentTreeStore(repository, textProvider, 15, 5, 2);
    }

    public final void configure(int commentableId, boolean loggedIn, String commentableType) {
        this.commentableId = commentableId;
        this.commentableType = commentableType;
        this.loggedIn.setValue(loggedIn);
        this.refreshing = false;
        // Pushing an empty list and isEmpty=true clears what observers show for a previous item
        // before new data arrives.
        this.reloadEvent.setValue(EmptyList.INSTANCE);
        this.isEmpty.setValue(Boolean.TRUE);
    }

    /**
     * pageNumber may be null and is passed unchanged to AccountActionCoroutine.
     */
    public final void loadComments(Integer pageNumber) {
        if (this.refreshing) {
            return;
        }
        // A null login value counts as logged out too, because only TRUE passes.
        if (!Intrinsics.areEqual(this.loggedIn.getValue(), Boolean.TRUE)) {
            updateEmptyState();
            return;
        }
        this.startLoading();
        app.di.CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, null, new AccountActionCoroutine(this, pageNumber, null), 3);
    }

    public final void updateEmptyState() {
        CommentTreeStore comments = this.comments;
        Object rows = comments.rows;
        this.reloadEvent.setValue(rows);
        Iterable<CommentTreeVisibleRow> iterable = (Iterable) comments.rows;
        // Only a Collection can be found empty without iterating, and any other iterable is
        // walked.
        boolean empty = iterable instanceof Collection && ((Collection) iterable).isEmpty();
        int visibleCount = 0;
        if (!empty) {
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                CommentTreeVisibleRow row = (CommentTreeVisibleRow) it.next();
                // Only Comment rows are counted. For example, rows of [Comment, another kind,
                // Comment] give 2, so isEmpty is false, while a list of only other row kinds
                // reports empty. A count that wraps past Integer.MAX_VALUE throws.
                if ((row instanceof CommentTreeVisibleRow.Comment) && (visibleCount = visibleCount + 1) < 0) {
                    throw new ArithmeticException("Count overflow has happened.");
                }
            }
        }
        boolean isEmpty = visibleCount == 0;
        this.isEmpty.setValue(isEmpty);
    }

    /**
     * Unlike loadComments, this does not check the refreshing flag before launching.
     */
    public final void refresh() {
        if (!Intrinsics.areEqual(this.loggedIn.getValue(), Boolean.TRUE)) {
            updateEmptyState();
            return;
        }
        this.startLoading();
        app.di.CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, null, new LoadCommentsCoroutine(this, null, 1), 3);
    }
}
