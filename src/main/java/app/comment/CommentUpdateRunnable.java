/*
 * Highlights a comment in the tree adapter and schedules its own counterpart to clear that
 * highlight later. Kind 0 moves the adapter's focused id to the given comment, refreshes the old
 * and new rows, and posts a kind-1 instance 1800 ms later, keeping it in the fragment's
 * scrollTask. The kind-1 instance clears the focus only if the focus still points at its comment.
 */
package app.comment;

public final class CommentUpdateRunnable implements Runnable {
    // 0 highlights the comment, otherwise the highlight is cleared
    public final int kind;
    public final CommentTreeFragment this$0;
    public final int $commentId;

    public CommentUpdateRunnable(CommentTreeFragment commentTreeFragment, int commentId, int kind) {
        this.kind = kind;
        this.this$0 = commentTreeFragment;
        this.$commentId = commentId;
    }

    @Override
    public final void run() {
        int commentId = this.$commentId;
        CommentTreeFragment fragment = this.this$0;
        switch (this.kind) {
            case 0:
                {
                    CommentTreeAdapter adapter = fragment.getAdapter();
                    Number previousId = adapter.focusedCommentId;
                    adapter.focusedCommentId = commentId;
                    // The previously focused row is refreshed so it loses its highlight. A row no
                    // longer in the list gives a negative position and is skipped.
                    if (previousId != null) {
                        int previousPosition = adapter.findPositionById(previousId.intValue());
                        if (previousPosition >= 0) {
                            adapter.notifyItemChanged(previousPosition);
                        }
                    }
                    int position = adapter.findPositionById(commentId);
                    if (position >= 0) {
                        adapter.notifyItemChanged(position);
                    }
                    CommentUpdateRunnable pending = fragment.scrollTask;
                    // Removing the earlier clear task matters when the same comment is highlighted
                    // twice within 1800 ms. Without it, the first timer would clear the second
                    // highlight early.
                    if (pending != null) {
                        fragment.treeRecyclerView().removeCallbacks(pending);
                    }
                    // clear the highlight after a short delay
                    CommentUpdateRunnable clear = fragment.scrollTask = new CommentUpdateRunnable(fragment, commentId, 1);
                    fragment.treeRecyclerView().postDelayed(clear, 1800L);
                    return;
                }
            default:
                {
                    CommentTreeAdapter adapter = fragment.getAdapter();
                    Integer focusedId = adapter.focusedCommentId;
                    // If a newer highlight has moved the focus to another comment, this stale
                    // clear leaves the focus alone.
                    if (focusedId != null && focusedId.intValue() == commentId) {
                        adapter.focusedCommentId = null;
                        int iFindPositionById = adapter.findPositionById(commentId);
                        if (iFindPositionById >= 0) {
                            adapter.notifyItemChanged(iFindPositionById);
                        }
                    }
                    return;
                }
        }
    }
}
