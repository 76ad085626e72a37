/*
 * Maps 25 view slots of the comment-detail layout into CommentDetailBinding and runs a binding
 * cycle that writes no view. invalidateAll and setCommentItem only raise dirty bits, and
 * executeBindings only clears them. The flags therefore matter just for hasPendingBindings, which
 * turns false after each executed pass.
 */
package app.databinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import app.playing.MentionUsersViewModel;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.utils.ReadMoreTextView;
/** Binding for layout_playing_user.xml: maps the views of CommentDetailBinding by id; the layout shows no variable, so setters only store. */
public class RecordingItemBinding extends CommentDetailBinding {
    /**
     * Ids go to slots 1 to 24; slot 0 is the root ConstraintLayout, which is passed last to the
     * base constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.avatarImage, 1);
        sViewsWithIds.put(R.id.moreIcon, 2);
        sViewsWithIds.put(R.id.authorText, 3);
        sViewsWithIds.put(R.id.dateText, 4);
        sViewsWithIds.put(R.id.statusText, 5);
        sViewsWithIds.put(R.id.titleText, 6);
        sViewsWithIds.put(R.id.likeIcon, 7);
        sViewsWithIds.put(R.id.replyIcon, 8);
        sViewsWithIds.put(R.id.likeCountText, 9);
        sViewsWithIds.put(R.id.replyCountText, 10);
        sViewsWithIds.put(R.id.shareText, 11);
        sViewsWithIds.put(R.id.reportText, 12);
        sViewsWithIds.put(R.id.deleteText, 13);
        sViewsWithIds.put(R.id.editText, 14);
        sViewsWithIds.put(R.id.pinnedText, 15);
        sViewsWithIds.put(R.id.mediaContainer, 16);
        sViewsWithIds.put(R.id.tagsContainer, 17);
        sViewsWithIds.put(R.id.imageIcon, 18);
        sViewsWithIds.put(R.id.videoIcon, 19);
        sViewsWithIds.put(R.id.attachIcon, 20);
        sViewsWithIds.put(R.id.contentText, 21);
        sViewsWithIds.put(R.id.lengthText, 22);
        sViewsWithIds.put(R.id.scoreText, 23);
        sViewsWithIds.put(R.id.footerText, 24);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll lowers it to 0x1, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public RecordingItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 25 slots from root. An id absent from the inflated layout leaves its
        // slot null, and the casts pass null through unchanged.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
    }

    private RecordingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 24 go in index order, and the root slot 0 goes last, because this base takes
        // the root view as its final view parameter.
        super(bindingComponent, root
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[17]
            , (ImageView) bindings[18]
            , (ImageView) bindings[19]
            , (ImageView) bindings[20]
            , (ReadMoreTextView) bindings[21]
            , (TextView) bindings[22]
            , (TextView) bindings[23]
            , (TextView) bindings[24]
            , (ConstraintLayout) bindings[0]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // setRootTag links root to this binding, and invalidateAll then schedules the first pass,
        // which writes nothing.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x1 rather than ORing it, dropping any earlier bits; one set bit is enough
            // for hasPendingBindings to report true.
            mDirtyFlags = 0x1L;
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
    public void setCommentItem(@Nullable MentionUsersViewModel value) {
        // Stores the item, null included, and marks 0x2, even though no step reads it.
        // requestRebind then leads to an executeBindings that only clears the flags.
        this.commentItem = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so the comment item can be set only through setCommentItem,
        // not through a generic variable id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears every bit under the lock without reading them.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
