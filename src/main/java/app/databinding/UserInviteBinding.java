/*
 * Fills a user invite row with the avatar, full name and label of a User, next to an invite button
 * that has no bound data. setVariable with id 22 stores the user and sets dirty bit 0, while
 * invalidateAll sets bit 1. executeBindings writes the three bound views whenever either bit is
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import app.binding.text.TextBindingAdapters;
import app.binding.view.ViewBindings;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.User;

public class UserInviteBinding extends UserBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();
    // bit 0: user changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;
    /**
     * The label text from slot 3; executeBindings fills it from User.getLabel.
     */
    public final TextView labelText;

    static {
        viewIds.put(R.id.rootView, 4);
        viewIds.put(R.id.btnInvite, 5);
    }

    public UserInviteBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 slots: 0 is the CardView root, 1 to 3 are the avatar, name and label, and 4 and 5 are
        // the rootView and btnInvite ids from viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    private UserInviteBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (AppCompatImageView) bindings[1]
            );
        this.nameView.setTag(null);
        ((CardView) bindings[0]).setTag(null);
        this.labelText = (TextView) bindings[3];
        // btnInvite is assigned again from slot 5, the same view already passed to the parent as
        // its first view argument.
        this.btnInvite = (TextView) bindings[5];
        this.labelText.setTag(null);
        this.avatarView.setTag(null);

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
        User user = this.user;
        long userDirty = dirtyFlags & 3L;
        String name;
        String avatar;
        String label;
        // Fields are read only when a rebind is due and the user is present; a null user clears
        // all three views, since the null values still reach the setters below.
        if (userDirty != 0L && user != null) {
            // read user fields
            avatar = user.getAvatar();
            name = user.getFullName();
            label = user.getLabel();
        } else {
            label = null;
            name = null;
            avatar = null;
        }
        if (userDirty != 0L) {
            TextBindingAdapters.setText(this.nameView, name);
            TextBindingAdapters.setText(this.labelText, label);
            // The avatar is loaded with the same arguments as the avatar in RecordingItemBinding5.
            ViewBindings.loadImage(this.avatarView, avatar, null, null, true, false, true, 0, false, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (22 == variableId) {
            this.user = (User) variable;
            synchronized (this) {
                // OR-ing preserves a pending bit 1 from invalidateAll.
                mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(22);
            requestRebind();
            return true;
        }
        return false;
    }
}
