/*
 * Binds a room row to a Room, writing the level icon into lock, the image into avatarView, the
 * online count as text and the name. setVariable with id 22 stores the room and sets flag 1,
 * invalidateAll sets flag 2, and executeBindings copies and clears the flags under the lock and
 * rewrites all four views when either bit is set. With a null room the level and count are 0 and
 * the name and image are null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Room;

import app.binding.text.TextBindingAdapters;
import app.binding.view.ViewBindings;

public class RoomItemBinding2 extends RoomItemBinding {

    public RoomItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Slots 5 and 6 are found through viewIndexes by id, and slots 0 to 4 come from the views'
        // binding tags.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, null, viewIndexes));
    }
    private RoomItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView) bindings[2], (ImageView) bindings[5],
            (TextView) bindings[4]);
        this.lock.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        // avatarView at slot 1 and onlineCountText at slot 3 are held only by this class.
        this.avatarView = (AppCompatImageView) bindings[1];
        avatarView.setTag(null);
        this.onlineCountText = (TextView) bindings[3];
        onlineCountText.setTag(null);
        this.roomName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static final SparseIntArray viewIndexes;
    public final AppCompatImageView avatarView;
    public final TextView onlineCountText;

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Flag 2 forces a full pass; setVariable adds flag 1, and executeBindings tests
                // both through the 0x3 mask.
                pendingFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return pendingFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 22 is accepted, as a Room; other ids return false.
        if (22 == variableId) {
            this.mviewModel = (Room) variable;
            synchronized(this) {
                    pendingFlags |= 1L;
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
        // Flags are copied and cleared under the lock so that a setVariable made during the pass
        // is kept for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        int roomOnlineCount = 0;
        Room room = mviewModel;
        java.lang.String onlineCountTextValue = null;
        int roomLevel = 0;
        java.lang.String nameTextValue = null;
        java.lang.String avatarViewValue = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (room != null) {
                    roomOnlineCount = room.getOnlineCount();
                    roomLevel = room.getLevel();
                    avatarViewValue = room.getImage();
                    nameTextValue = room.getName();
                }
                // The count is shown as a plain decimal string, e.g. 12 online gives "12" and a
                // null room gives "0".
                onlineCountTextValue = java.lang.Integer.toString(roomOnlineCount);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The level decides the icon placed in lock; a null room passes level 0.
            ViewBindings.setRoomBasicLevelIcon(this.lock, roomLevel);
            // The room image is loaded into avatarView, with null passed through when there is no
            // room.
            ViewBindings.loadImage(this.avatarView, avatarViewValue, null, null, true, false, false, 10, false, null);
            TextBindingAdapters.setText(this.onlineCountText, onlineCountTextValue);
            TextBindingAdapters.setText(this.roomName, nameTextValue);
        }
    }
    public long pendingFlags = -1L;


    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.ivLixi, 5);
        viewIndexes.put(R.id.actionCount, 6);
    }

}
