/*
 * Wires the comment tabs for one recording. setupPager creates the page adapter from the
 * recording's owner, avatar and comment permission, attaches it to the ViewPager2 and the tab
 * strip, and keeps it in pagerAdapter. That adapter is the route by which new comments reach each
 * comment-tree page, in both notifyCommentAdded and CommentSubmitHandler's success branch, so both
 * do nothing until setupPager has run. buildTitle produces the tab title with a comment count. The
 * stored callbacks let CommentSubmitHandler and ReplyClickListener reach the composer, the input
 * bar and the host screen.
 */
package app.playing;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.data.model.commenttree.CommentTreeComment;

import app.comment.CommentListViewModel;
import app.comment.CommentTreeFragment;

import app.databinding.HomeBinding2;

import app.enums.RecordingTarget;

import app.dispatch3.ActionHandler;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import app.tabs.BaseTabAdapter;

import tasks.DelayedRunnable;

public final class CommentTabsController {
    public static final int DEFAULT_TAB_INDEX;
    public final FragmentActivity activity;
    public final CommentComposer composer;
    public final CommentListViewModel commentTreeViewModel;
    /**
     * Receives each created comment after it has been added to the pages; CommentSubmitHandler
     * calls it.
     */
    public final Function1 onCommentCreated;
    public final Function0 onHideInputRequested;
    /**
     * Receives the error message after the composer has been cleared.
     */
    public final Function1 onCommentError;
    public final Function0 onEmptyCommentRequested;
    /**
     * Read when the reply button is clicked, so the comment permission is checked against the
     * recording as it is at that moment.
     */
    public final Function0 recordingProvider;
    public final Function0 recordingIdProvider;
    public final LifecycleOwner lifecycleOwner;
    public final HomeBinding2 viewBinding;
    /**
     * Null until setupPager runs; each call to setupPager replaces it.
     */
    public CommentPagerAdapter pagerAdapter;

    static {
        DEFAULT_TAB_INDEX = 0;
        new Companion(null);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}
    }

    public CommentTabsController(
            FragmentActivity activity,
            LifecycleOwner lifecycleOwner,
            HomeBinding2 viewBinding,
            CommentListViewModel commentTreeViewModel,
            CommentComposer commentComposerController,
            Function0 recordingProvider,
            Function0 recordingIdProvider,
            Function0 onHideInputRequested,
            Function1 onCommentCreated,
            Function1 onCommentError,
            Function0 onEmptyCommentRequested
    ) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
        Intrinsics.checkNotNullParameter(commentTreeViewModel, "commentTreeViewModel");
        Intrinsics.checkNotNullParameter(commentComposerController, "commentComposerController");
        Intrinsics.checkNotNullParameter(recordingProvider, "recordingProvider");
        Intrinsics.checkNotNullParameter(recordingIdProvider, "recordingIdProvider");
        Intrinsics.checkNotNullParameter(onHideInputRequested, "onHideInputRequested");
        Intrinsics.checkNotNullParameter(onCommentCreated, "onCommentCreated");
        Intrinsics.checkNotNullParameter(onCommentError, "onCommentError");
        Intrinsics.checkNotNullParameter(onEmptyCommentRequested, "onEmptyCommentRequested");

        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.viewBinding = viewBinding;
        this.commentTreeViewModel = commentTreeViewModel;
        this.composer = commentComposerController;
        this.recordingProvider = recordingProvider;
        this.recordingIdProvider = recordingIdProvider;
        this.onHideInputRequested = onHideInputRequested;
        this.onCommentCreated = onCommentCreated;
        this.onCommentError = onCommentError;
        this.onEmptyCommentRequested = onEmptyCommentRequested;
    }

    /**
     * Appends ' (N)' to the comment title only when there is a recording, its count is positive
     * and comments are allowed; a missing allowance counts as allowed. A count of 12 with comments
     * allowed gives the title plus ' (12)'. The same count with comments disallowed, a count of 0,
     * or no recording gives the bare title.
     */
    public final String buildTitle(Recording recording) {
        String str;
        Boolean allowComment = recording != null ? recording.getAllowComment() : null;
        String suffix = "";
        if (allowComment == null) {
            allowComment = true;
        }

        if (recording != null) {
            if (recording.getCommentCount() <= 0 || !allowComment) {
                str = "";
            } else {
                str = " (" + recording.getCommentCount() + ")";
            }
        } else {
            str = null;
        }
        if (str != null) {
            suffix = str;
        }

        return activity.getString(R.string.title_comment) + suffix;
    }

    /**
     * A null recording still builds a pager, using owner id 0, no avatar and comments allowed.
     */
    public final void setupPager(int recordingId, Recording recording, Integer focusCommentId) {
        HomeBinding2 homeBinding = this.viewBinding;
        ViewPager2 viewPager2 = homeBinding.pager;
        String type = RecordingTarget.RECORDING.getType();
        int userId = recording != null ? recording.getUserId() : 0;
        User user = recording != null ? recording.getUser() : null;
        String avatar = user != null ? user.getAvatar() : null;
        Boolean allow = recording != null ? recording.getAllowComment() : null;
        boolean allowComment = allow != null ? allow : true;

        CommentPagerAdapter pagerAdapter = new CommentPagerAdapter(activity, recordingId, type, userId, avatar, allowComment, focusCommentId);
        this.pagerAdapter = pagerAdapter;
        viewPager2.setAdapter(pagerAdapter);
        // Swiping between pages is turned off, so selecting a tab in the strip attached below is
        // the way to switch pages.
        viewPager2.setUserInputEnabled(false);

        TabLayout tabs = homeBinding.tabs;
        ActionHandler actionHandler = new ActionHandler(this, 27, recording);
        new TabLayoutMediator(tabs, viewPager2, actionHandler).attach();

        // Only a positive focus id posts the follow-up task. Posting to the coordinator runs it on
        // a later pass of the main thread, after the adapter and tabs set up above are in place.
        if (focusCommentId != null && focusCommentId.intValue() > 0) {
            homeBinding.coordinator.post(new DelayedRunnable(this, 28));
        }
    }

    /**
     * Pushes a comment to every comment-tree page with false as the flag, unlike the true used for
     * comments posted through the composer. Other fragment types are skipped, and nothing happens
     * before setupPager has run.
     */
    public final void notifyCommentAdded(CommentTreeComment comment) {
        BaseTabAdapter commentPagerAdapter = this.pagerAdapter;
        if (commentPagerAdapter != null) {
            Iterable fragments = (Iterable) commentPagerAdapter.getFragments2();
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(fragments, 10));
            for (Fragment fragment : (Iterable<Fragment>) fragments) {
                if (fragment instanceof CommentTreeFragment) {
                    ((CommentTreeFragment) fragment).addComment(comment, false);
                }
                arrayList.add(Unit.INSTANCE);
            }
        }
    }
}
