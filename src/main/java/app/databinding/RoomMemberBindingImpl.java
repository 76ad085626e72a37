/*
 * Binds a room member's avatar and optional avatar frame. executeBindings follows the chain from
 * member to user to the user's frame bag and then to its item. It loads the avatar with a default
 * placeholder, then sizes, shows and loads the frame image in statusIcon. setVariable with id 22
 * sets dirty bit 1 and invalidateAll sets bit 8, and the pass acts only when one of them is set
 * (mask 9).
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Bag;
import com.fenmevik.karaoke.data.model.Item;
import com.fenmevik.karaoke.data.model.RoomMember;
import com.fenmevik.karaoke.data.model.User;

import app.binding.view.ViewBindings;
import app.util.AppUtils;

public class RoomMemberBindingImpl extends RoomMemberItemBinding {

    /**
     * Starts all ones, but the constructor's invalidateAll replaces it with 8 before the first
     * pass.
     */
    public long mDirtyFlags = -1L;

    public RoomMemberBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots, all found through their tags, so no id map is passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private RoomMemberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, (ImageView) bindings[2], (RelativeLayout) bindings[0], (AppCompatImageView) bindings[1],
                bindingComponent);
        this.avatarImage.setTag(null);
        this.statusIcon.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        RoomMember member = this.member;
        // Mask 9 covers bit 1 (member set) and bit 8 (invalidate).
        long memberDirty = dirtyFlags & 9L;
        float frameSize = 0.0F;
        String frameImage = null;
        int frameVisibility;
        String avatar;
        if (memberDirty != 0L) {
            User user;
            // Any null link between member and item leaves the avatar null, the frame id 0 and the
            // radius 0. That hides the frame at the base size of 29 dp.
            if (member != null) {
                user = member.getUser();
            } else {
                user = null;
            }
            Bag frameAvatar;
            if (user != null) {
                frameAvatar = user.getFrameAvatar();
                avatar = user.getAvatar();
            } else {
                avatar = null;
                frameAvatar = null;
            }
            Item item;
            int frameId;
            if (frameAvatar != null) {
                item = frameAvatar.getItem();
                frameId = frameAvatar.getId();
            } else {
                frameId = 0;
                item = null;
            }
            if (item != null) {
                frameImage = item.getImage();
                // Example: a radiusPercent of 20 later becomes 20 × 29 / 100 + 29 = 34.8 dp for
                // both sides of the frame.
                frameSize = item.getRadiusPercent();
            }
            int hasFrame;
            // The frame is shown only for a positive bag id. An item without such an id still has
            // its image loaded, into the hidden view.
            if (frameId > 0) {
                hasFrame = 1;
            } else {
                hasFrame = 0;
            }
            if (memberDirty != 0L) {
                dirtyFlags |= hasFrame != 0 ? 32L : 16L;
            }
            // Frame grows from 29dp by the item's radius percentage
            frameSize = frameSize * 29.0F / 100.0F + 29.0F;
            frameVisibility = hasFrame != 0 ? 0 : 8;
        } else {
            frameVisibility = 0;
            frameImage = null;
            avatar = null;
        }
        // batch finished
        if ((dirtyFlags & 9L) != 0L) {
            AppCompatImageView avatarImage = this.avatarImage;
            ViewBindings.loadImage(avatarImage, avatar,
                AppUtils.loadDrawable(avatarImage.getContext(), R.drawable.ic_avatar_default_dark),
                null, true, false, true, 0, false, null);
            this.statusIcon.setVisibility(frameVisibility);
            // Height and width get the same value, so the frame stays square.
            ViewBindings.setHeightDp(this.statusIcon, frameSize);
            ViewBindings.setWidthDp(this.statusIcon, frameSize);
            ViewBindings.loadImageAdaptive(this.statusIcon, frameImage, false);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
              mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int i) {
        switch (localFieldId) {
        default: return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Id 22 stores the member and marks bit 1, which the mask 9 in executeBindings picks up.
        if (22 == variableId) {
            this.member = (RoomMember) variable;
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            notifyPropertyChanged(22);
            requestRebind();
            return true;
        }
        // Accepted but unused; the value is only null-checked
        if (10 == variableId) {
            ((Boolean) variable).getClass();
            return true;
        }
        // Neither id 10 nor id 11 sets a dirty bit or requests a rebind, so passing either changes
        // nothing on screen.
        if (11 == variableId) {
            ((Boolean) variable).getClass();
            return true;
        }
        return false;
    }
}
