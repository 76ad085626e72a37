/*
 * Binds a User's avatar into a row built on UserItemBinding6. setVariable stores the user and sets
 * bit 0x1, invalidateAll sets 0x2, and executeBindings loads the avatar image whenever either bit
 * is set. In this class the clear button is only located, never bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.binding.view.ViewBindings;
import com.fenmevik.karaoke.data.model.User;

public class UserAvatarBinding3 extends UserItemBinding6  {
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        // btnClear has no binding tag, so it is found by id into slot 2 of the 3-slot array; slots
        // 0 and 1 are the tagged layout and avatar.
        sViewIds.put(com.fenmevik.karaoke.R.id.btnClear, 2);
    }

    public UserAvatarBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewIds));
    }
    private UserAvatarBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView) bindings[1]
            , (ImageButton) bindings[2]
            , (RelativeLayout) bindings[0]
            );
        this.avatarImage.setTag(null);
        this.userLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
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
        // Only id 22 is accepted and cast to User; other ids return false.
        if (22 == variableId) {
            this.user = (User) variable;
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
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        User user = this.user;
        long userDirty = dirtyFlags & 0x3L;
        // The avatar is read only on a dirty pass that has a user. A null user passes a null URL
        // to loadImage, whose handling decides what the view then shows.
        String userAvatar = userDirty != 0L && user != null ? user.getAvatar() : null;

        if (userDirty != 0L) {
            ViewBindings.loadImage(this.avatarImage, userAvatar, null, null, true, false, true, 0, false, null);
        }
    }
    // 0x1: user changed, 0x2: initial bind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
