/*
 * Binds a user to a card row: the full name goes to a text view and the avatar string to an image
 * view through the shared adapters. setVariable stores the user and sets bit 0x1, and
 * invalidateAll sets 0x2. executeBindings rereads both values and updates both views whenever
 * either bit is set. Nothing is observed, so changes inside the same user object appear only after
 * setVariable or invalidateAll is called again.
 */
package app.databinding;

import app.binding.text.TextBindingAdapters;
import android.util.SparseIntArray;
import android.view.View;

import com.fenmevik.karaoke.R;

public class UserItemBindingImpl extends UserItemBinding2  {

    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        // Views with no binding expression take positions 3 and 4 of the five-slot array, and
        // position 0 is the root CardView.
        sViewIds.put(R.id.rootView, 3);
        sViewIds.put(R.id.iconChecked, 4);
    }
    public long mDirtyFlags = -1L;

    public UserItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewIds));
    }
    private UserItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        this.nameView.setTag(null);
        ((androidx.cardview.widget.CardView) bindings[0]).setTag(null);
        this.badgeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 forces the first full bind after construction. Both 0x2 and 0x1 fall in the
                // 0x3 mask.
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
        // The seat binding also uses id 22, for a different type. Here the value must be a User,
        // or the cast throws.
        if (22 == variableId) {
            this.user = (com.fenmevik.karaoke.data.model.User) variable;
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenmevik.karaoke.data.model.User mUser = this.user;
        java.lang.String userAvatar = null;
        java.lang.String userFullName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null user leaves both values null, and those nulls are passed on to setText
                // and loadImage.
                if (mUser != null) {
                    // read user.avatar
                    userAvatar = mUser.getAvatar();
                    // read user.fullName
                    userFullName = mUser.getFullName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            app.binding.text.TextBindingAdapters.setText(this.nameView, userFullName);
            app.binding.view.ViewBindings.loadImage(this.badgeView, userAvatar, null, null, true, false, true, 0, false, null);
        }
    }
}
