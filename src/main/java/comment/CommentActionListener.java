/*
 * Runs the click actions of one comment row, with a type code set by CommentAdapter choosing the
 * action. Types 0 and 1 both notify the adapter's like callback, then flip the comment's like
 * state, move its count by one and recolor the like button. Type 2 passes the comment to the reply
 * callback, and any other type passes it to the account callback. Each case does nothing when the
 * binding holds no comment, and returns Unit.
 */
package comment;

import android.graphics.Color;
import android.widget.TextView;

import com.fenmevik.karaoke.data.model.Comment;

import app.databinding.CommentItemBinding2;

import kotlin.Unit;

public final class CommentActionListener implements kotlin.jvm.functions.Function0 {

    public final CommentAdapter adapter;
    public final CommentItemBinding2 binding;
    /**
     * Set by CommentAdapter.onBinding: 0 like text, 1 like icon, 2 reply button, 3 thumbnail.
     */
    public final int type;

    public CommentActionListener(CommentItemBinding2 binding, CommentAdapter adapter, int idx) {
        this.type = idx;
        this.binding = binding;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                CommentItemBinding2 binding0 = binding;
                Comment comment = binding0.comment;
                TextView btnLikeComment = binding0.btnLikeComment;
                if (comment != null) {
                    // The callback receives the comment before the toggle below, so at call time
                    // it still holds the old like state.
                    adapter.likeClickListener.invoke(comment);
                    // Toggle the like locally and update the counter and color.
                    comment.setLikeStatus(!comment.getLikeStatus());
                    // Worked numbers: an unliked comment with count 4 becomes liked with count 5
                    // in blue; a second press returns it to 4 in the dimmed color.
                    if (comment.getLikeStatus()) {
                        comment.setLikeCount(comment.getLikeCount() + 1);
                        btnLikeComment.setTextColor(Color.parseColor("#0288d1"));
                    } else {
                        comment.setLikeCount(comment.getLikeCount() - 1);
                        btnLikeComment.setTextColor(Color.parseColor("#66000000"));
                    }
                    binding0.levelText.setText(String.valueOf(comment.getLikeCount()));
                }
                return Unit.INSTANCE;

            // Same steps as case 0; only the clicked view differs.
            case 1:
                CommentItemBinding2 binding1 = binding;
                Comment comment1 = binding1.comment;
                TextView btnLikeComment1 = binding1.btnLikeComment;
                if (comment1 != null) {
                    adapter.likeClickListener.invoke(comment1);
                    comment1.setLikeStatus(!comment1.getLikeStatus());
                    if (comment1.getLikeStatus()) {
                        comment1.setLikeCount(comment1.getLikeCount() + 1);
                        btnLikeComment1.setTextColor(Color.parseColor("#0288d1"));
                    } else {
                        comment1.setLikeCount(comment1.getLikeCount() - 1);
                        btnLikeComment1.setTextColor(Color.parseColor("#66000000"));
                    }
                    binding1.levelText.setText(String.valueOf(comment1.getLikeCount()));
                }
                return Unit.INSTANCE;

            case 2:
                Comment comment2 = binding.comment;
                if (comment2 != null) {
                    adapter.replyClickListener.invoke(comment2);
                }
                return Unit.INSTANCE;

            default:
                Comment comment3 = binding.comment;
                if (comment3 != null) {
                    adapter.viewCommentAccountListener.invoke(comment3);
                }
                return Unit.INSTANCE;
        }
    }
}
