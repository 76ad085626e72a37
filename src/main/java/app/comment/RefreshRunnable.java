/*
 * Runs the fragment's scroll to its pending comment. Both kinds make the same call: one instance
 * is posted to the list view and the other runs after a list submit.
 */
package app.comment;

public final class RefreshRunnable implements Runnable {
    // selects which of the merged callbacks this instance stands for
    public final int kind;
    public final CommentTreeFragment this$0;

    public RefreshRunnable(CommentTreeFragment commentTreeFragment, int kind) {
        this.kind = kind;
        this.this$0 = commentTreeFragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.this$0.scrollToPendingComment();
                return;
            default:
                this.this$0.scrollToPendingComment();
                return;
        }
    }
}
