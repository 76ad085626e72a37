/*
 * Binds one Comment to a row of views. setVariable stores the comment and sets bit 0x1,
 * invalidateAll sets bit 0x2, and both request a rebind. executeBindings then reads the comment,
 * its User and the user's frame Bag and Item, and writes text, colour, visibility, size and images
 * into the views inherited from CommentItemBinding2. Nothing is observed, so the views change only
 * when a comment is set or everything is invalidated. The dirty word is the only state shared
 * between the setter and the binding pass, and it is guarded by the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.binding.view.ViewBindings;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Bag;
import com.fenmevik.karaoke.data.model.Comment;
import com.fenmevik.karaoke.data.model.Item;
import com.fenmevik.karaoke.data.model.User;

public class CommentItemBinding3 extends CommentItemBinding2  {
    /**
     * Maps layout ids of views that carry no binding tag to slots 7 to 10 of the 11-slot bindings
     * array, so mapBindings finds those views by id instead of by tag.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(com.fenmevik.karaoke.R.id.content, 7);
        sViewIds.put(com.fenmevik.karaoke.R.id.message, 8);
        sViewIds.put(com.fenmevik.karaoke.R.id.btnReplyComment, 9);
        sViewIds.put(com.fenmevik.karaoke.R.id.iconLikeComment, 10);
    }

    public CommentItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewIds));
    }
    private CommentItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[5]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[4]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (ImageView) bindings[10]
            , (TextView) bindings[8]
            , (AppCompatImageView) bindings[1]
            , (TextView) bindings[6]
            );
        // Clears the tags that mapBindings used to find each view; setRootTag then links this
        // binding to the root, and invalidateAll schedules the first full bind.
        this.nameText.setTag(null);
        this.contentText.setTag(null);
        this.likeIcon.setTag(null);
        this.likeCountText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.avatarImage.setTag(null);
        this.levelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Replaces the flags with the initial-bind bit instead of OR-ing it in, so the next pass
        // recomputes every view, including the fixed avatar size.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 22 is accepted, and the cast throws if the object is not a Comment; any
        // other id returns false.
        if (22 == variableId) {
            this.comment = (Comment) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(22);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field callbacks never cause a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a comment set while the views are
        // being written marks a fresh bit and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Comment comment = this.comment;
        long commentDirty = dirtyFlags & 0x3L;
        float frameSize = 0.0F;
        String likeText = null;
        int commentLikeCount;
        String userFullName;
        int likeColor;
        int hasLikes;
        int frameVisibility;
        String commentCreatedAt;
        String userAvatar;
        String frameImage;
        if (commentDirty != 0L) {
            User user;
            boolean likeStatus;
            // A null comment binds as no user, no date, zero likes and not liked, which clears the
            // texts and hides the frame.
            if (comment != null) {
                user = comment.getUser();
                commentCreatedAt = comment.getCreatedAt();
                likeStatus = comment.getLikeStatus();
                commentLikeCount = comment.getLikeCount();
            } else {
                user = null;
                commentCreatedAt = null;
                commentLikeCount = 0;
                likeStatus = false;
            }
            if (commentDirty != 0L) {
                dirtyFlags |= likeStatus ? 32L : 16L;
            }
            Bag frameAvatar;
            if (user != null) {
                frameAvatar = user.getFrameAvatar();
                userAvatar = user.getAvatar();
                userFullName = user.getFullName();
            } else {
                frameAvatar = null;
                userFullName = null;
                userAvatar = null;
            }
            // A liked comment colours nameText with header_color, any other with black_40; the
            // colour is resolved through nameText.
            likeColor = getColorFromResource(nameText, likeStatus ? R.color.header_color : R.color.black_40);
            int hasFrame = 1;
            // A like count of 0 or less makes hasLikes 0, and the local bit 8 or 4 set next
            // decides below whether the count is turned into text.
            if (commentLikeCount > 0) {
                hasLikes = 1;
            } else {
                hasLikes = 0;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                if (hasLikes != 0) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
            Item frameItem;
            int frameId;
            if (frameAvatar != null) {
                frameItem = frameAvatar.getItem();
                frameId = frameAvatar.getId();
            } else {
                frameItem = null;
                frameId = 0;
            }
            if (frameItem != null) {
                frameImage = frameItem.getImage();
                frameSize = frameItem.getRadiusPercent();
            } else {
                frameImage = null;
            }
            // The frame shows only for a Bag id above zero, so a Bag with id 0 hides it even when
            // its Item has an image.
            if (frameId <= 0) {
                hasFrame = 0;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= hasFrame != 0 ? 128L : 64L;
            }
            // The visibility follows hasFrame. Worked example for the size computed next:
            // radiusPercent 25 gives 25 * 40 / 100 + 40 = 50dp square, and with no Item the
            // percent stays 0.0, giving 40dp.
            frameVisibility = hasFrame != 0 ? View.VISIBLE : View.GONE;
            // the frame extends past the 40dp avatar by its radius percent
            frameSize = frameSize * 40.0F / 100.0F + 40.0F;
        } else {
            frameImage = null;
            commentCreatedAt = null;
            userFullName = null;
            userAvatar = null;
            commentLikeCount = 0;
            likeColor = 0;
            frameVisibility = 0;
            hasLikes = 0;
        }
        // Bit 8 is set only when the comment is dirty and has likes. For example, 12 likes give
        // "12", while 0 likes leave likeCountValue null and likeText becomes the empty string.
        String likeCountValue = (8L & dirtyFlags) != 0L ? Integer.toString(commentLikeCount) : null;
        long bindDirty = dirtyFlags & 0x3L;
        if (bindDirty != 0L) {
            likeText = hasLikes == 0 ? "" : likeCountValue;
        }
        if (bindDirty != 0L) {
            // All of these views refresh together under the 0x3 mask. likeIcon gets the frame
            // visibility, square size and adaptive image; likeCountText gets the user's full name;
            // levelText gets the like text.
            this.nameText.setTextColor(likeColor);
            ViewBindings.setRelativeTime(this.contentText, commentCreatedAt);
            this.likeIcon.setVisibility(frameVisibility);
            ViewBindings.setHeightDp(this.likeIcon, frameSize);
            ViewBindings.setWidthDp(this.likeIcon, frameSize);
            ViewBindings.loadImageAdaptive(this.likeIcon, frameImage, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeCountText, userFullName);
            ViewBindings.loadImage(this.avatarImage, userAvatar, null, null, true, false, true, 0, false, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.levelText, likeText);
        }
        // Only the initial-bind bit reaches this block, so the avatar's fixed 40dp square is
        // applied once and not on every comment change.
        if ((dirtyFlags & 0x2L) != 0L) {
            ViewBindings.setWidthDp(this.avatarImage, 40.0F);
            ViewBindings.setHeightDp(this.avatarImage, 40.0F);
        }
    }
    // 0x1: comment changed, 0x2: initial bind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
