/*
 * Wraps one comment and its adapter into a no-argument callback, where kind picks which of the
 * adapter's callbacks receives the comment when it is invoked.
 */
package app.comment;

import com.fenmevik.karaoke.data.model.commenttree.CommentTreeComment;

import kotlin.Unit;

public final class CommentActionFunction implements kotlin.jvm.functions.Function0 {
    // selects which of the adapter's callbacks is invoked
    public final int kind;
    public final CommentTreeAdapter this$0;
    public final CommentTreeComment $comment;

    public CommentActionFunction(CommentTreeAdapter adapter, CommentTreeComment comment, int kind) {
        this.kind = kind;
        this.this$0 = adapter;
        this.$comment = comment;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        CommentTreeComment comment = this.$comment;
        CommentTreeAdapter adapter = this.this$0;
        // Kind 0 goes to the reply callback, kind 1 to the profile callback and any other value to
        // the long-click callback. Only that last path returns Boolean.TRUE instead of Unit, so a
        // caller expecting a boolean sees the long press as handled.
        switch (this.kind) {
            case 0:
                adapter.onReplyClick.invoke(comment);
                return unit;
            case 1:
                adapter.getOnProfileClick().invoke(comment);
                return unit;
            default:
                adapter.onCommentLongClick.invoke(comment);
                return Boolean.TRUE;
        }
    }
}
