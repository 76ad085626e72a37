/*
 * Handles long presses on a comment row by passing the bound comment to the adapter's
 * itemClickListener. The type code set in CommentAdapter.onBinding (0 like count, 1 content
 * layout, 2 message) never changes the action. Returning true consumes the press even when no
 * comment is bound.
 */
package comment;

import android.view.View;

import com.fenmevik.karaoke.data.model.Comment;

import app.databinding.CommentItemBinding2;

public final class CommentLongClickListener implements View.OnLongClickListener {

    public final CommentAdapter adapter;
    public final CommentItemBinding2 binding;
    public final int type;

    public CommentLongClickListener(CommentItemBinding2 binding, CommentAdapter adapter, int idx) {
        this.type = idx;
        this.binding = binding;
        this.adapter = adapter;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (type) {
            case 0:
                Comment comment = binding.comment;
                if (comment != null) {
                    adapter.itemClickListener.invoke(comment);
                }
                return true;

            case 1:
                Comment comment0 = binding.comment;
                if (comment0 != null) {
                    adapter.itemClickListener.invoke(comment0);
                }
                return true;

            default:
                Comment comment1 = binding.comment;
                if (comment1 != null) {
                    adapter.itemClickListener.invoke(comment1);
                }
                return true;
        }
    }
}
