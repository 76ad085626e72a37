/*
 * Binds a Room into the room card: setVariable stores it and marks 0x1, and invalidateAll sets
 * 0x2. executeBindings snapshots both bits and, if either is set, writes the cover image, name,
 * owner name and online count. The views come positionally from six slots with no id map.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenmevik.karaoke.data.model.Room;
import com.fenmevik.karaoke.data.model.User;

import app.binding.text.TextBindingAdapters;
import app.binding.view.ViewBindings;

/**
 * The room card of the room lists (item_room): cover, name, owner and online count of the Room set
 * under variable id 22.
 */
public class RoomCardBindingImpl extends RoomCardBinding {

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 2 before any
     * pass runs.
     */
    public long pendingFlags = -1L;

    public RoomCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, null));
    }

    private RoomCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not passed in index order (2, 4, 3, 5 for the text views, 1 for the image), so
        // the base parameter order decides which view each slot becomes.
        super(root, (RelativeLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[4],
            (TextView) bindings[3], (TextView) bindings[5], (AppCompatImageView) bindings[1], bindingComponent);
        this.itemLayout.setTag(null);
        this.iconView.setTag(null);
        this.nameView.setTag(null);
        this.ownerView.setTag(null);
        this.countView.setTag(null);
        // statusView's tag is cleared like the others, but executeBindings never writes it.
        this.statusView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            pendingFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only id 22 is accepted. A value of another type throws ClassCastException at the cast,
        // and null is stored and later blanks the card.
        if (22 != variableId) return false;
        this.mRoom = (Room) variable;
        synchronized (this) {
            pendingFlags |= 1L;
        }
        notifyPropertyChanged(22);
        requestRebind();
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        // Either bit triggers the same full write; for example, setVariable alone gives 0x1, 0x1 &
        // 0x3 = 1, so every view is rewritten.
        if ((dirtyFlags & 0x3L) == 0) return;
        Room room = mRoom;
        User owner = room != null ? room.getOwner() : null;
        // Only the image url varies per room, and a null room passes a null url; the other
        // arguments are fixed.
        ViewBindings.loadImage(this.iconView, room != null ? room.getImage() : null, null, null, true, false, false, 10, false, null);
        TextBindingAdapters.setText(this.nameView, room != null ? room.getName() : null);
        TextBindingAdapters.setText(this.ownerView, owner != null ? owner.getFullName() : null);
        // A null room shows "0" rather than empty text, because the count falls back to 0 before
        // toString.
        TextBindingAdapters.setText(this.countView, Integer.toString(room != null ? room.getOnlineCount() : 0));
    }
}
