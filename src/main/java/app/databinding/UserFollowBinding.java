/*
 * Binds a user row: an avatar image, the full name, a label and a follow button. The button's
 * background, text and text colour depend on the user's follow status. setVariable stores the user
 * and sets bit 1, and invalidateAll sets bit 2. executeBindings recomputes all six outputs and
 * writes them whenever either bit is set. A null user renders as a row the viewer does not follow,
 * with no avatar, name or label.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import app.binding.text.TextBindingAdapters;
import app.binding.view.ViewBindings;
import app.util.AppUtils;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.User;

public class UserFollowBinding extends UserAvatarBinding2 {
    public long mDirtyFlags = -1L;
    /**
     * mboundView2 shows the full name and mboundView3 the label; neither has an id, so these
     * fields are their only handles.
     */
    public final TextView mboundView2;
    public final TextView mboundView3;

    public UserFollowBinding(DataBindingComponent dataBindingComponent, View view) {
        // With a null id map, every view is reached through its tag, with the root at slot 0 and
        // the two unnamed text views at slots 2 and 3.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 5, null, null));
    }

    private UserFollowBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view,
                (AppCompatImageView) bindings[1],
                (TextView) bindings[4]);
        this.avatarImage.setTag(null);
        this.nameText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        User user = this.user;
        long userChanged = dirtyFlags & 3L;
        int textColor = 0;
        String avatar = null;
        String fullName = null;
        Drawable drawable;
        String label;
        String followText;
        if (userChanged != 0L) {
            // following defaults to 0, so a null user gets the follow look rather than the
            // following one.
            int following = 0;
            if (user != null) {
                avatar = user.getAvatar();
                label = user.getLabel();
                following = user.getFollowStatus() ? 1 : 0;
                fullName = user.getFullName();
            } else {
                label = null;
            }
            if (userChanged != 0L) {
                dirtyFlags |= following != 0 ? 168L : 84L;
            }
            // nameText serves as the follow button. When the user is followed it gets the gray
            // background, the following string and black_40 text; otherwise it gets the basic
            // background, the follow string and white_light text.
            drawable = AppUtils.loadDrawable(this.nameText.getContext(),
                    following != 0 ? R.drawable.bg_button_gray_basic_corners : R.drawable.bg_button_basic_corners);
            followText = this.nameText.getResources().getString(following != 0 ? R.string.txt_following : R.string.txt_follow);
            TextView colorView;
            int colorRes;
            if (following != 0) {
                colorView = this.nameText;
                colorRes = R.color.black_40;
            } else {
                colorView = this.nameText;
                colorRes = R.color.white_light;
            }
            // The chosen colour resource is resolved through nameText on each pass that reaches
            // this branch.
            textColor = getColorFromResource(colorView, colorRes);
        } else {
            followText = null;
            drawable = null;
            label = null;
        }

        // When neither bit is set nothing is written, so the zero textColor default is never
        // applied.
        if ((dirtyFlags & 3L) != 0L) {
            ViewBindings.loadImage(this.avatarImage, avatar, null, null, true, false, true, 0, false, null);
            this.nameText.setBackground(drawable);
            TextBindingAdapters.setText(this.nameText, followText);
            this.nameText.setTextColor(textColor);
            TextBindingAdapters.setText(this.mboundView2, fullName);
            TextBindingAdapters.setText(this.mboundView3, label);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 passes the mask of 3, so a full invalidation recomputes the row even with no
            // user set.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        // Id 22 is the only accepted variable. The value is cast directly, so it must be a User or
        // null.
        if (22 == variableId) {
            this.user = (User) object;
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            this.notifyPropertyChanged(22);
            this.requestRebind();
            return true;
        }

        return false;
    }
}
