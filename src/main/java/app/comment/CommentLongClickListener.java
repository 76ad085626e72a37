/*
 * Adapts a comment action callback into a view long-click listener that runs the callback and
 * reports the press as consumed.
 */
package app.comment;

import android.view.View;

public final class CommentLongClickListener implements View.OnLongClickListener {
    // selects which of the merged callbacks this instance stands for
    public final int kind;
    public final CommentActionFunction $onCommentLongClick;

    public CommentLongClickListener(CommentActionFunction function0, int kind) {
        this.kind = kind;
        this.$onCommentLongClick = function0;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Every kind takes the same path: it invokes the callback, ignores its result and returns
        // true, so Android does not also deliver a click for the long press.
        switch (this.kind) {
            case 0:
                this.$onCommentLongClick.invoke();
                return Boolean.TRUE.booleanValue();
            case 1:
                this.$onCommentLongClick.invoke();
                return Boolean.TRUE.booleanValue();
            default:
                this.$onCommentLongClick.invoke();
                return Boolean.TRUE.booleanValue();
        }
    }
}
