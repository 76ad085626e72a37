/*
 * Supplies a one-page tab adapter whose only page is a comment tree fragment. The constructor
 * stores the content's id, type, owner id, author avatar, comment permission and optional focused
 * comment. createFragment copies all six into a new fragment's argument bundle each time page 0 is
 * requested. The second constructor takes a defaults mask: it forwards to the first and swaps the
 * focused comment for null when bit 0x40 is set.
 */
package app.playing;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.comment.CommentTreeFragment;
import app.tabs.BaseTabAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;


/** Tab adapter with comment list page. */
public final class CommentPagerAdapter extends BaseTabAdapter {

    /**
     * Final and set once in the constructor, so every fragment this adapter creates gets the same
     * arguments.
     */
    public final int contentId;
    public final String contentType;
    public final int contentUserId;
    public final String contentAuthorAvatar;
    public final boolean allowComment;
    public final Integer focusCommentId;

    static {
        new Companion(null);
    }

    public CommentPagerAdapter(FragmentActivity activity, int contentId,
                        String contentType, int contentUserId,
                        String contentAuthorAvatar, boolean allowComment,
                        Integer focusCommentId) {
        super(activity);
        // A null activity or contentType fails here with an exception; contentAuthorAvatar and
        // focusCommentId may be null.
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        this.contentId = contentId;
        this.contentType = contentType;
        this.contentUserId = contentUserId;
        this.contentAuthorAvatar = contentAuthorAvatar;
        this.allowComment = allowComment;
        this.focusCommentId = focusCommentId;
    }

    @Override
    public final int getItemCount() {
        return 1;
    }

    @Override
    public final Fragment createFragment(int position) {
        if (position == 0) {
            CommentTreeFragment.Companion.getClass();
            String contentType = this.contentType;
            Intrinsics.checkNotNullParameter(contentType, "contentType");
            Fragment fragment = new CommentTreeFragment();
            Bundle args = new Bundle();
            args.putInt("contentId", contentId);
            args.putString("contentType", contentType);
            args.putInt("contentUserId", contentUserId);
            args.putString("contentAuthorAvatar", contentAuthorAvatar);
            args.putBoolean("allowComment", allowComment);
            Integer focusCommentId = this.focusCommentId;
            // A Bundle int can't hold null, so a missing focus is written as 0 and reads back the
            // same as a focus on comment id 0.
            args.putInt("focusCommentId", focusCommentId != null ? focusCommentId : 0);
            fragment.setArguments(args);
            return fragment;
        }
        // Any position other than 0 throws, e.g. position 1 gives "Page 1 is out of
        // CommentPagerAdapter bounds".
        throw new AssertionError("Page " + position + " is out of CommentPagerAdapter bounds");
    }

    /** Constructor with the focused comment id left out (bit 0x40 of the mask). */
    public CommentPagerAdapter(FragmentActivity activity, int contentId,
                        String contentType, int contentUserId,
                        String contentAuthorAvatar, boolean allowComment,
                        Integer focusCommentId, int defaultsMask,
                        DefaultConstructorMarker marker) {
        // Only bit 0x40 is read: mask 0x40 or 0x41 passes null whatever focusCommentId holds, and
        // mask 0 passes it through.
        this(activity, contentId, contentType, contentUserId, contentAuthorAvatar, allowComment,
                (defaultsMask & 0x40) != 0 ? null : focusCommentId);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
