/*
 * Toggles a long comment between expanded and collapsed on tap. The state is kept in the adapter's
 * shared set of expanded comment ids, and the holder is then rebound so it redraws with the new
 * state.
 */
package app.comment;

import android.view.View;

import com.fenmevik.karaoke.data.model.commenttree.CommentTreeComment;

import java.util.Set;

import app.comment.model.CommentItemModel;

public final class CommentClickListener implements View.OnClickListener {
    public final CommentTreeComment $comment;
    public final CommentTreeAdapter adapter;
    public final CommentTreeAdapter.CommentViewHolder this$0;
    public final CommentItemModel item;

    public CommentClickListener(CommentTreeComment commentTreeComment, CommentTreeAdapter adapter, CommentTreeAdapter.CommentViewHolder commentViewHolder, CommentItemModel item) {
        this.$comment = commentTreeComment;
        this.adapter = adapter;
        this.this$0 = commentViewHolder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        String message = this.$comment.getMessage();
        // A null message counts as length zero, so it never passes the collapse check below and a
        // tap does nothing.
        int length = (message == null ? "" : message).length();
        CommentTreeAdapter commentTreeAdapter = this.adapter;
        int collapseLength = commentTreeAdapter.collapseLength;
        Set expandedCommentIds = commentTreeAdapter.expandedCommentIds;
        // only long comments can be expanded or collapsed
        if (length > collapseLength) {
            // add returns false when the id is already present, which means the comment is
            // expanded, and the id is then removed. With collapseLength 200 and a 350-character
            // message, the first tap expands the comment and the second collapses it.
            if (!expandedCommentIds.add(this.$comment.getId())) {
                expandedCommentIds.remove(this.$comment.getId());
            }
            // Only this holder's item is redrawn, so the toggle shows at once without a change
            // notification on the adapter.
            this.this$0.bindComment(this.item);
        }
    }
}
