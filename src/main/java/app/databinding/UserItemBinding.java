/*
 * Binds a user row: the full name, a label and an avatar image are filled from the User set
 * through setVariable. setVariable stores the user, marks bit 0 and requests a rebind.
 * invalidateAll marks bit 1. executeBindings takes and clears the flags under the lock and, if
 * either bit was set, pushes the user's values to the views. The constructor clears the layout's
 * binding tags and calls invalidateAll, so the first pass runs even before a user is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.binding.view.ViewBindings;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.User;

import app.binding.text.TextBindingAdapters;

/**
 * Item layout for user entries.
 */
public class UserItemBinding extends UserItemBindingBase {
    // Maps view ids to their index in the bindings array.
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * The label view is bound only here, not in UserItemBindingBase, and is filled from slot 3.
     */
    public final TextView labelText;
    // Bit 0: user changed, bit 1: full rebind requested.
    public long dirtyFlags = -1L;

    static {
        // Only views without binding expressions are listed. Slots 1 to 3 are filled by
        // mapBindings from the binding tags on the views that have expressions.
        viewIdMap.put(R.id.rootView, 4);
        viewIdMap.put(R.id.iconChecked, 5);
    }

    public UserItemBinding(DataBindingComponent bindingComponent, View view) {
        // Six slots: the root CardView, three tagged views and the two mapped ids.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, viewIdMap));
    }

    private UserItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (TextView) bindings[2], (AppCompatImageView) bindings[5], (RelativeLayout) bindings[4], (AppCompatImageView) bindings[1]);
        // Tags on bound views are cleared once mapping is done, so the binding tags do not linger
        // on the views.
        this.textName.setTag(null);
        ((CardView) bindings[0]).setTag(null);
        TextView textView = (TextView) bindings[3];
        this.labelText = textView;
        textView.setTag(null);
        this.imageBadge.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Reads the field once so all three values come from the same User object during this
        // pass.
        User mUser = this.mUser;
        String label = null;
        String avatar = null;
        String fullName = null;
        // Mask 3 covers both bits. After construction, setVariable turns 2 into 3, and 3 & 3 is
        // nonzero, so the values are read.
        if ((flags & 3) != 0 && mUser != null) {
            String avatar2 = mUser.getAvatar();
            fullName = mUser.getFullName();
            label = mUser.getLabel();
            avatar = avatar2;
        }
        // Runs even when mUser is null, so the views then receive null name, label and avatar.
        if ((flags & 3) != 0) {
            TextBindingAdapters.setText(this.textName, fullName);
            TextBindingAdapters.setText(this.labelText, label);
            ViewBindings.loadImage(this.imageBadge, avatar, null, null, true, false, true, 0, false, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        if (22 != i) {
            return false;
        }
        // A non-User object throws ClassCastException here before any flag is set.
        this.mUser = (User) obj;
        synchronized (this) {
            // ORed in so a pending full rebind (bit 1) is kept.
            this.dirtyFlags |= 1L;
        }
        // Tells observers of this binding that property 22 changed.
        notifyPropertyChanged(22);
        // Schedules executeBindings rather than binding right away.
        requestRebind();
        return true;
    }

    @Override
    public final boolean onFieldChange(int i, Object o, int i2) {
        return false;
    }
}
