/*
 * Binds a list row to a request item and its row position: the requester's avatar and full name
 * come from the state variable, and the row number comes from position. setVariable and
 * setPosition set bit 1 or bit 2 of mDirtyFlags and request a rebind. executeBindings uses those
 * bits to refresh only the views whose input changed. invalidateAll sets bit 4, which falls inside
 * both masks, so it refreshes every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import app.binding.text.TextBindingAdapters;
import app.binding.view.ViewBindings;
import app.gartalin.GartaLinUser;
import app.gartalin.DuetRequestItem;
import com.fenmevik.karaoke.R;

public class ConfirmItemBinding extends IndexedRowBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // Only the accept button is located by id, at slot 4; slots 0 to 3 hold the tagged views.
        sViewsWithIds.put(R.id.btnAccept, 4);
    }

    public ConfirmItemBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 5, null, sViewsWithIds));
    }

    private ConfirmItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(view, (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[1],
                (AppCompatImageView) bindings[2], dataBindingComponent);
        this.icon.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.subtitleText.setTag(null);
        this.countText.setTag(null);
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
        DuetRequestItem duetRequestItem = this.state;
        int position = this.position;
        // Mask 5 (state set or full invalidation) decides whether the avatar and name are
        // recomputed; a change to the position alone skips them.
        long itemChanged = 5L & dirtyFlags;
        String positionText = null;
        String fullName;
        String avatar;
        if (itemChanged != 0L) {
            GartaLinUser gartaLinUser;
            if (duetRequestItem != null) {
                // A null item or a null requester leaves both avatar and name null, and the
                // adapters receive those nulls as they are.
                gartaLinUser = duetRequestItem.requester;
            } else {
                gartaLinUser = null;
            }
            if (gartaLinUser != null) {
                avatar = gartaLinUser.avatar;
                fullName = gartaLinUser.fullName;
            } else {
                fullName = null;
                avatar = null;
            }
        } else {
            fullName = null;
            avatar = null;
        }
        // Mask 6 covers the position bit and full invalidation. For example, setPosition(3) sets
        // only bit 2, so the next pass writes "3" into countText and leaves the image and name
        // alone.
        long positionChanged = dirtyFlags & 6L;
        if (positionChanged != 0L) {
            positionText = Integer.toString(position);
        }
        if (itemChanged != 0L) {
            ViewBindings.loadImage(this.icon, avatar, null, null, true, false, true, 0, false, null);
            TextBindingAdapters.setText(this.subtitleText, fullName);
        }
        if (positionChanged != 0L) {
            TextBindingAdapters.setText(this.countText, positionText);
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
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to handle.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        if (22 == variableId) {
            this.state = (DuetRequestItem) object;
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            this.notifyPropertyChanged(22);
            this.requestRebind();
            return true;
        }

        if (8 == variableId) {
            // The value must be a boxed Integer; a null throws NullPointerException on unboxing.
            // It goes through setPosition, so both entry points mark the same bit.
            this.setPosition(((Integer) object).intValue());
            return true;
        }

        return false;
    }

    @Override
    public final void setPosition(int position) {
        this.position = position;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(8);
        this.requestRebind();
    }
}
