/*
 * Binds a room chat comment: the avatar, the sender's name, the message, an optional gift image
 * with its quantity label, and a role icon. Each optional view is visible (0) when its source
 * value is non-null and gone (8) otherwise. setVariable sets bit 1 and invalidateAll sets bit 2.
 * executeBindings adds further bits to its local copy of the flags to pick the role icon: 0x400
 * marks a nonzero role and 4 marks a nonzero role other than 1.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.RoomComment;

import app.binding.view.ViewBindings;
import app.text.StringFormatter;
import app.binding.text.TextBindingAdapters;
import app.util.AppUtils;

public class RoomCommentBindingImpl extends RoomCommentItemBinding {

    /**
     * Only the border and content views have ids here, in slots 8 and 9. Slots 0 to 7 are tagged
     * views whose tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Only bits 1 and 2 are set from outside. The extra bits in executeBindings go into its local
     * copy, never into this field.
     */
    public long mDirtyFlags = -1L;
    public final ImageView roleIcon;

    static {
        sViewsWithIds.put(R.id.backgroundBorder, 8);
        sViewsWithIds.put(R.id.content, 9);
    }

    public RoomCommentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots cover indexes 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private RoomCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            (AppCompatImageView) bindings[2],
            (RelativeLayout) bindings[1],
            (TextView) bindings[4],
            (AppCompatImageView) bindings[6],
            (TextView) bindings[7],
            (TextView) bindings[5]);
        // Views that are type-checked but not held by the binding
        AppCompatImageView backgroundBorder = (AppCompatImageView) bindings[8];
        LinearLayout content = (LinearLayout) bindings[9];
        this.avatarImage.setTag(null);
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.actionIcon.setTag(null);
        this.dateText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The role icon is held here rather than passed to the superclass; executeBindings sets
        // its drawable.
        this.roleIcon = (ImageView) bindings[3];
        this.roleIcon.setTag(null);
        this.contentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the flags under the lock keeps a concurrent setVariable from being
        // lost; it sets a fresh bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        RoomComment comment = this.comment;
        long commentDirty = dirtyFlags & 3L;
        int isSinger = 1;
        Drawable roleDrawable = null;
        String fullName;
        String message;
        int nameVisibility;
        int roleIsZero;
        String quantityLabel;
        int giftVisibility;
        Integer role;
        String gift;
        String avatar;
        int avatarVisibility;
        int roleValue;
        // With a null comment every source value is null. All optional views then go gone, the
        // role counts as 0 and the quantity text is built from "0".
        if (commentDirty != 0L) {
            Integer giftQuantity;
            if (comment != null) {
                avatar = comment.getAvatar();
                role = comment.getRole();
                gift = comment.getGift();
                fullName = comment.getFullName();
                giftQuantity = comment.getGiftQuantity();
                message = comment.getMessage();
            } else {
                avatar = null;
                role = null;
                gift = null;
                fullName = null;
                giftQuantity = null;
                message = null;
            }
            int hasAvatar;
            if (avatar != null) {
                hasAvatar = 1;
            } else {
                hasAvatar = 0;
            }
            // safeUnbox turns a null role or quantity into 0.
            roleValue = ViewDataBinding.safeUnbox(role);
            int hasGift;
            if (gift != null) {
                hasGift = 1;
            } else {
                hasGift = 0;
            }
            int hasFullName;
            if (fullName != null) {
                hasFullName = 1;
            } else {
                hasFullName = 0;
            }
            int quantityValue = ViewDataBinding.safeUnbox(giftQuantity);
            if (commentDirty != 0L) {
                dirtyFlags |= hasAvatar != 0 ? 32L : 16L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= hasGift != 0 ? 128L : 64L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= hasFullName != 0 ? 8192L : 4096L;
            }
            nameVisibility = 8;
            avatarVisibility = hasAvatar != 0 ? 0 : 8;
            if (roleValue == 0) {
                roleIsZero = 1;
            } else {
                roleIsZero = 0;
            }
            giftVisibility = hasGift != 0 ? 0 : 8;
            if (hasFullName != 0) {
                nameVisibility = 0;
            }
            String quantityText = Integer.toString(quantityValue);
            // Role 0 takes the owner icon directly. Any other role sets bit 0x400 so the checks
            // below choose the icon.
            if ((dirtyFlags & 3L) != 0L) {
                if (roleIsZero != 0) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            quantityLabel = StringFormatter.format("x", quantityText);
        } else {
            quantityLabel = null;
            role = null;
            avatar = null;
            fullName = null;
            message = null;
            gift = null;
            giftVisibility = 0;
            nameVisibility = 0;
            avatarVisibility = 0;
            roleValue = 0;
            roleIsZero = 0;
        }
        // Bit 0x400 is set only in a pass where the comment is dirty and the role is nonzero.
        long roleCheckDirty = dirtyFlags & 0x400L;
        int isOwner;
        if (roleCheckDirty != 0L) {
            // Reads the same role again, so this matches roleValue from above; role 1 is the owner
            // case.
            roleValue = ViewDataBinding.safeUnbox(comment != null ? comment.getRole() : role);
            if (roleValue == 1) {
                isOwner = 1;
            } else {
                isOwner = 0;
            }
            if (roleCheckDirty != 0L) {
                if (isOwner != 0) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
        } else {
            isOwner = 0;
        }
        // Bit 4 is set only for a nonzero role other than 1. Role 4 then selects the singer icon,
        // and every other value selects the owner icon.
        long otherRoleDirty = dirtyFlags & 4L;
        Drawable otherRoleDrawable;
        if (otherRoleDirty != 0L) {
            if (roleValue != 4) {
                isSinger = 0;
            }
            if (otherRoleDirty != 0L) {
                dirtyFlags |= isSinger != 0 ? 512L : 256L;
            }
            Context context = roleIcon.getContext();
            otherRoleDrawable = isSinger != 0 ? AppUtils.loadDrawable(context, R.drawable.ic_room_singer)
                    : AppUtils.loadDrawable(context, R.drawable.ic_room_role_owner);
        } else {
            otherRoleDrawable = null;
        }
        // Role 1 loads the owner icon here. Without bit 0x400, which means role 0 or a clean pass,
        // the intermediate drawable is cleared.
        if ((dirtyFlags & 0x400L) != 0L) {
            if (isOwner != 0) {
                otherRoleDrawable = AppUtils.loadDrawable(roleIcon.getContext(), R.drawable.ic_room_role_owner);
            }
        } else {
            otherRoleDrawable = null;
        }
        long bindDirty = dirtyFlags & 3L;
        if (bindDirty != 0L) {
            // Net mapping: role 4 shows the singer icon and every other value, including null,
            // shows the owner icon. For example, role 2 sets 0x400, then bit 4, is not 4, and ends
            // with the owner icon.
            roleDrawable = roleIsZero != 0 ? AppUtils.loadDrawable(roleIcon.getContext(), R.drawable.ic_room_role_owner)
                    : otherRoleDrawable;
        }
        // batch finished
        if (bindDirty != 0L) {
            this.avatarImage.setVisibility(avatarVisibility);
            AppCompatImageView avatarImage = this.avatarImage;
            ViewBindings.loadImage(avatarImage, avatar,
                    AppUtils.loadDrawable(avatarImage.getContext(), R.drawable.ic_avatar_default_dark),
                    null, true, false, true, 0, false, null);
            // rootLayout takes the avatar's visibility, so both hide together when the avatar is
            // null.
            this.rootLayout.setVisibility(avatarVisibility);
            TextBindingAdapters.setText(this.nameText, fullName);
            this.nameText.setVisibility(nameVisibility);
            this.actionIcon.setVisibility(giftVisibility);
            ViewBindings.loadImage(this.actionIcon, gift, null, null, true, false, false, 0, false, null);
            TextBindingAdapters.setText(this.dateText, quantityLabel);
            // The quantity label shows and hides with the gift, so a quantity without a gift image
            // is never visible.
            this.dateText.setVisibility(giftVisibility);
            this.roleIcon.setImageDrawable(roleDrawable);
            TextBindingAdapters.setText(this.contentText, message);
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
               mDirtyFlags = 2;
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
        // Other ids return false and leave the comment unchanged.
        if (22 == variableId) {
            this.comment = (RoomComment) variable;
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            notifyPropertyChanged(22);
            requestRebind();
            return true;
        }
        return false;
    }
}
