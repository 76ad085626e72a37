/*
 * Binds one action row of the comment tree: the constructor passes the row's views to
 * CommentItemBinding4, and the comment variable drives the row's text. setVariable or setComment
 * stores the CommentData and marks bit 0x1, and invalidateAll marks bit 0x2. Both schedule a
 * rebind, and executeBindings then writes the comment's label into textView.
 */
package app.databinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.comment.model.CommentData;
import com.fenmevik.karaoke.BR;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.screen.comment.tree.CommentTreeConnectorView;
/**
 * Binding for item_comment_tree_action.xml, the "view replies" / "view more replies" row of the
 * comment tree (the CommentItemBinding4 that CommentTreeAdapter's action rows use): the comment
 * variable is the row's CommentData, whose label the row shows.
 */
public class ItemCommentTreeActionBinding extends CommentItemBinding4 {
    /**
     * Slot indices for the row's views. Slot 0 is the root LinearLayout, and the array size of 8
     * in the constructor covers it plus these seven ids.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.replies_container, 1);
        sViewsWithIds.put(R.id.connector_view, 2);
        sViewsWithIds.put(R.id.action_child_container, 3);
        sViewsWithIds.put(R.id.action_content, 4);
        sViewsWithIds.put(R.id.action_icon, 5);
        sViewsWithIds.put(R.id.action_text, 6);
        sViewsWithIds.put(R.id.loadingIndicator, 7);
    }

    private long mDirtyFlags = -1L;

    public ItemCommentTreeActionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ItemCommentTreeActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the views in its own parameter order, not slot order, so slot 5
        // (the icon) comes first and slot 2 (the connector) comes last.
        super(bindingComponent, root, (ImageView) bindings[5], (LinearLayout) bindings[1], (LinearLayout) bindings[4],
                (FrameLayout) bindings[3], (ProgressBar) bindings[7], (TextView) bindings[6], (CommentTreeConnectorView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setComment(@Nullable CommentData comment) {
        // The field is stored before the flag is set, so the rebind that requestRebind schedules
        // reads this comment.
        this.mComment = comment;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.comment is accepted; any other id returns false, which tells the caller the
        // variable does not belong to this layout.
        if (variableId != BR.comment) return false;
        setComment((CommentData) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        CommentData comment = mComment;
        // Runs on every rebind, whatever bits were set. A null comment gives null text, which
        // shows the view empty.
        textView.setText(comment != null ? comment.getLabel() : null);
    }
}
