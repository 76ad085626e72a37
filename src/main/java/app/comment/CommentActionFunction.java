package app.comment;

import com.fenmevik.karaoke.data.model.commenttree.CommentTreeComment;

import ru.q0_2;

public final class CommentActionFunction implements gv.a_2 {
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
    public final Object e() {
        q0_2 unit = q0_2.a;
        CommentTreeComment comment = this.$comment;
        CommentTreeAdapter adapter = this.this$0;
        // The return value differs by kind.
        switch (this.kind) {
            case 0:
                adapter.onReplyClick.a(comment);
                return unit;
            case 1:
                adapter.onCommentClick.a(comment);
                return unit;
            // Any kind other than 0 or 1 goes to the long-click callback and returns TRUE rather
            // than unit. CommentLongClickListener ignores this value.
            default:
                adapter.onCommentLongClick.a(comment);
                return Boolean.TRUE;
        }
    }
}
