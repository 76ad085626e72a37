/*
 * Kotlin callback bound to a CommentTabsController, with the action code choosing the branch.
 * Action 0 takes an error message: it clears the composer and forwards the message to
 * onCommentError. Any other action takes the newly created comment and fills in its author and
 * quoted user. It then clears the composer, adds the comment to each comment-tree page of the
 * pager, and finally reports it through onCommentCreated.
 */
package app.playing;

import androidx.fragment.app.Fragment;

import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.data.model.commenttree.CommentTreeComment;

import app.comment.CommentTreeFragment;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.session.SessionManager;

import kotlin.collections.CollectionsKt;

import app.tabs.BaseTabAdapter;

public final class CommentSubmitHandler implements Function1 {
    public final int action;
    public final CommentTabsController host;

    public CommentSubmitHandler(CommentTabsController commentTabsController, int action) {
        this.action = action;
        this.host = commentTabsController;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int action = this.action;
        Unit unit = Unit.INSTANCE;
        CommentTabsController commentTabsController = this.host;
        switch (action) {
            case 0:
                // Error branch: the input is cleared before the message is passed on, and a null
                // message throws at checkNotNull.
                String message = (String) obj;
                CommentComposer.clearInput(commentTabsController.composer);
                Function1 onCommentError = commentTabsController.onCommentError;
                Intrinsics.checkNotNull(message);
                onCommentError.invoke(message);
                return unit;
            default:
                CommentTreeComment commentTreeComment = (CommentTreeComment) obj;
                int defaultTabIndex = CommentTabsController.DEFAULT_TAB_INDEX;
                Intrinsics.checkNotNullParameter(commentTreeComment, "comment");
                CommentComposer commentComposer = commentTabsController.composer;
                User currentUser = SessionManager.getCurrentUser();
                // Only a logged-in session overrides the comment's user; with no current user, the
                // comment keeps the user it came with.
                if (currentUser != null) {
                    commentTreeComment.setUser(currentUser);
                }
                // The quote user must be copied from replyTarget before clearInput runs, because
                // clearInput ends in resetReplyTarget, which sets replyTarget to null.
                if (commentTreeComment.getQuoteUser() == null) {
                    CommentComposer.ActiveReplyTarget activeReplyTarget = commentComposer.replyTarget;
                    commentTreeComment.setQuoteUser(activeReplyTarget != null ? activeReplyTarget.quoteUser : null);
                }
                CommentComposer.clearInput(commentComposer);
                BaseTabAdapter pagerAdapter = commentTabsController.pagerAdapter;
                if (pagerAdapter != null) {
                    Iterable fragments = (Iterable) pagerAdapter.getFragments2();
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(fragments, 10));
                    // Passes true for a comment posted here, unlike notifyCommentAdded, which
                    // passes false. With no pager adapter, no page is updated but onCommentCreated
                    // still runs.
                    for (Fragment fragment : (Iterable<Fragment>) fragments) {
                        if (fragment instanceof CommentTreeFragment) {
                            ((CommentTreeFragment) fragment).addComment(commentTreeComment, true);
                        }
                        arrayList.add(unit);
                    }
                }
                commentTabsController.onCommentCreated.invoke(commentTreeComment);
                return unit;
        }
    }
}
