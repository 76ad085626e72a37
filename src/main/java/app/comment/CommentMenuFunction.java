/*
 * Bundles the comment screen's one-argument callbacks into one class, with kind selecting the
 * behavior: replying, opening a profile, sending a comment, submitting list pages, jumping to a
 * comment, showing notices, switching loading and empty states, opening the per-comment menu and
 * toggling likes. Each case casts its argument to the type that callback receives, so the kind
 * passed to the constructor must match what the caller sends. Cases that reach the host activity
 * go through the fragment's listener, cast it to PlayingActivity and do nothing while it is null.
 */
package app.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.data.model.commenttree.CommentTreeComment;
import com.fenmevik.karaoke.ui.screen.playing.PlayingActivity;
import com.fenmevik.karaoke.ui.screen.profile.ProfileActivity;

import app.binding.view.AppUtilsKt;
import app.binding.view.ViewBindings;
import app.comment.model.CommentData;
import app.databinding.ReplyMenuBinding;
import app.databinding.PlayingActivityBinding;
import app.enums.ContentType;
import app.like.LikeViewModel;
import app.session.SessionManager;
import app.task2.TaskContinuation;

import app.di.CoroutineLauncher;

import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;

public final class CommentMenuFunction implements kotlin.jvm.functions.Function1 {
    // selects which of the fragment's callbacks this instance stands for
    public final int kind;
    public final CommentTreeFragment this$0;

    public CommentMenuFunction(CommentTreeFragment commentTreeFragment, int kind) {
        this.kind = kind;
        this.this$0 = commentTreeFragment;
    }

    @Override
    public final Object invoke(Object p0) {
        Unit unit = Unit.INSTANCE;
        CommentTreeFragment fragment = this.this$0;
        switch (this.kind) {
            case 0:
                {
                    // Kind 0 hands the comment to the host activity so it can start a reply.
                    CommentTreeComment comment = (CommentTreeComment) p0;
                    CommentTreeListener commentTreeListener = fragment.listener;
                    if (commentTreeListener != null) {
                        ((PlayingActivity) commentTreeListener).replyToComment(comment);
                    }
                    return unit;
                }
            case 1:
                {
                    CommentTreeComment comment = (CommentTreeComment) p0;
                    User user = SessionManager.getCurrentUser();
                    // open the author's profile unless it is the current user
                    if (user == null || comment.getUserId() != user.getId()) {
                        Context context = fragment.requireContext();
                        int userId = comment.getUserId();
                        fragment.startActivity(ProfileActivity.Companion.createIntent(userId, context));
                    }
                    return unit;
                }
            case 2:
                {
                    CommentData data = (CommentData) p0;
                    CommentListViewModel viewModel = fragment.createViewModel();
                    // Kind 2 sends the given comment data through a task launched in the view
                    // model's scope, so the work is cancelled with the view model rather than with
                    // the fragment's view.
                    CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, null, new TaskContinuation(data, viewModel, null, 20), 3);
                    return unit;
                }
            case 3:
                {
                    List list = (List) p0;
                    ListAdapter listAdapter = fragment.getAdapter();
                    // The runnable is passed to submitList so the pending-comment scroll runs only
                    // after the new list is committed. Scrolling earlier could miss a comment that
                    // exists only in the new list.
                    RefreshRunnable refreshRunnable = new RefreshRunnable(fragment, 1);
                    listAdapter.submitList(list, refreshRunnable);
                    return unit;
                }
            case 4:
                {
                    Integer commentId = (Integer) p0;
                    if (commentId != null) {
                        CommentTreeListener commentTreeListener = fragment.listener;
                        if (commentTreeListener != null) {
                            // Kind 4 switches to the first pager page and collapses the app bar,
                            // both without animation, so the comment list is on screen before the
                            // scroll.
                            PlayingActivityBinding binding = ((PlayingActivity) commentTreeListener).binding;
                            binding.pager.setCurrentItem(0, false);
                            binding.appBar.setExpanded(false, false);
                        }
                        // The id is stored and the scroll is posted to the list view, so it runs
                        // after the current layout pass. A null id does nothing at all.
                        fragment.pendingScrollCommentId = commentId;
                        fragment.treeRecyclerView().post(new RefreshRunnable(fragment, 0));
                    }
                    return unit;
                }
            case 5:
                {
                    boolean notAvailable = (Boolean) p0;
                    // Kind 5 shows a toast only when the flag is true and the fragment still has a
                    // context.
                    if (notAvailable) {
                        Context context = fragment.getContext();
                        if (context != null) {
                            AppUtilsKt.toast(context, R.string.message_comment_not_available, 1);
                        }
                    }
                    return unit;
                }
            case 6:
                {
                    Boolean loading = (Boolean) p0;
                    // Kind 6 shows the bottom progress bar while loading and hides it otherwise.
                    if (loading) {
                        ProgressBar progressLoadMore = fragment.getBinding().progressBottom;
                        AppUtilsKt.show(progressLoadMore);
                    } else {
                        ProgressBar progressLoadMore = fragment.getBinding().progressBottom;
                        AppUtilsKt.hide(progressLoadMore);
                    }
                    return unit;
                }
            case 7:
                {
                    Boolean empty = (Boolean) p0;
                    // Kind 7 picks the empty-state message. When comments are allowed it shows the
                    // plain empty message. When they are off, the content owner gets one message
                    // and everyone else, including signed-out users, gets another.
                    if (empty) {
                        AppUtilsKt.show(fragment.getEmptyView());
                        if (fragment.getAllowComment()) {
                            fragment.getEmptyView().setState(R.drawable.ic_no_comment, R.string.message_comment_empty, null);
                        } else {
                            User user = SessionManager.getCurrentUser();
                            if (user != null && user.getId() == fragment.getContentUserId()) {
                                fragment.getEmptyView().setState(R.drawable.ic_no_comment, R.string.mgs_you_off_comment, null);
                            } else {
                                fragment.getEmptyView().setState(R.drawable.ic_no_comment, R.string.mgs_owner_off_comment, null);
                            }
                        }
                    } else {
                        AppUtilsKt.gone(fragment.getEmptyView());
                    }
                    return unit;
                }
            case 8:
                {
                    CommentTreeComment comment = (CommentTreeComment) p0;
                    // Kind 8 inflates the menu layout with no parent, puts it in a bottom sheet
                    // and shows it before wiring the rows.
                    ReplyMenuBinding menuBinding = (ReplyMenuBinding) DataBindingUtil.inflate(
                            LayoutInflater.from(fragment.requireContext()), R.layout.bottom_sheet_comment_menu, null, false);
                    BottomSheetDialog dialog = new BottomSheetDialog(fragment.requireContext());
                    View root = menuBinding.getRoot();
                    LinearLayout menuDelete = menuBinding.menuDelete;
                    dialog.setContentView(root);
                    dialog.show();
                    LinearLayout menuReply = menuBinding.menuReply;
                    // Reply, report and copy are wired for every user, and each action is also
                    // given the dialog.
                    ViewBindings.setOnClickAction(menuReply, new CommentMenuAction(fragment, comment, dialog, 0));
                    LinearLayout menuReport = menuBinding.menuReport;
                    ViewBindings.setOnClickAction(menuReport, new CommentMenuAction(comment, fragment, dialog));
                    LinearLayout menuCopy = menuBinding.menuCopy;
                    ViewBindings.setOnClickAction(menuCopy, new CommentMenuAction(fragment, comment, dialog, 2));
                    // only the comment's author or the owner may delete it
                    User user = SessionManager.getCurrentUser();
                    // A signed-out user fails both checks, so the delete row is hidden and never
                    // gets a click action.
                    if (user == null || comment.getUserId() != user.getId()) {
                        User currentUser = SessionManager.getCurrentUser();
                        if (currentUser == null || fragment.getContentUserId() != currentUser.getId()) {
                            AppUtilsKt.gone(menuDelete);
                            return unit;
                        }
                    }
                    ViewBindings.setOnClickAction(menuDelete, new CommentMenuAction(fragment, comment, dialog, 3));
                    return unit;
                }
            default:
                {
                    CommentTreeComment comment = (CommentTreeComment) p0;
                    CommentTreeListener commentTreeListener = fragment.listener;
                    if (commentTreeListener != null) {
                        PlayingActivity activity = (PlayingActivity) commentTreeListener;
                        // The default kind toggles the like: a comment not yet liked sends status
                        // 1, a liked one sends status 2, tagged with the comment content type.
                        int likeStatus = !comment.getLikeStatus() ? 1 : 2;
                        activity.getLikeViewModel().updateLike(comment.getId(), likeStatus, ContentType.COMMENT.getType());
                    }
                    return unit;
                }
        }
    }
}
