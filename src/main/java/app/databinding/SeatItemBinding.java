/*
 * Shows one room seat: a label with the occupant's name or the seat number, a score label, an icon
 * with a lock or regular seat background plus the occupant's avatar, a seat-info area hidden when
 * nobody sits there, and an animation hidden while the seat is muted. setVariable stores the seat
 * and sets bit 0x1, and invalidateAll sets 0x2. executeBindings reads the seat and pushes every
 * value to the views whenever either bit is set. Inside that pass, extra bits in the local flags
 * decide which optional reads run, so the name, force-mute and mute values are read only when they
 * can change the result.
 */
package app.databinding;

import app.text.StringFormatter;
import app.binding.text.TextBindingAdapters;
import android.util.SparseIntArray;
import android.view.View;

import com.fenmevik.karaoke.R;

public class SeatItemBinding extends RoomSeatBinding  {

    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        // Views with no binding expression take positions 6 to 9 of the ten-slot array, and
        // positions 0 to 5 hold the root and the bound views.
        sViewIds.put(R.id.viewAvatarSeat, 6);
        sViewIds.put(R.id.iconForceMute, 7);
        sViewIds.put(R.id.frameAvatar, 8);
        sViewIds.put(R.id.star_icon, 9);
    }
    public long mDirtyFlags = -1L;
    /**
     * Declared in this class and filled from position 4 of the bindings array.
     */
    public final android.widget.LinearLayout seatInfoLayout;

    public SeatItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewIds));
    }
    private SeatItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.animation.setTag(null);
        this.container.setTag(null);
        this.seatInfoLayout = (android.widget.LinearLayout) bindings[4];
        this.seatInfoLayout.setTag(null);
        this.icon.setTag(null);
        this.nameText.setTag(null);
        this.statusText.setTag(null);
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
        // Only id 22 is accepted. A value that is not a RoomSeat fails the cast, and any other id
        // returns false.
        if (22 == variableId) {
            this.roomSeat = (com.fenmevik.karaoke.data.model.RoomSeat) variable;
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
        java.lang.String roomSeatText = null;
        java.lang.String roomSeatUserAvatar = null;
        java.lang.String roomSeatNumber = null;
        java.lang.String roomSeatUserName = null;
        boolean roomSeatUserForceMuted = false;
        boolean roomSeatUserIsMuted = false;
        // Defaults to true. For a force-muted user the mute flag is never read, so this default
        // keeps the seat treated as muted.
        boolean roomSeatMuted = true;
        int animationVisibility = 0;
        com.fenmevik.karaoke.data.model.RoomSeatUser roomSeatUser = null;
        boolean roomSeatEmpty = false;
        android.graphics.drawable.Drawable roomSeatIconDrawable = null;
        com.fenmevik.karaoke.data.model.RoomSeat roomSeat = this.roomSeat;
        int roomSeatScore = 0;
        int roomSeatStatus = 0;
        java.lang.String roomSeatScoreInt = null;
        int seatInfoVisibility = 0;
        boolean roomSeatIsLockedStatus = false;

        // With a null seat nothing is read: the user is null, score and status are 0, the seat
        // counts as empty and the label is built from number 0.
        if ((dirtyFlags & 0x3L) != 0) {
            if (roomSeat != null) {
                // read roomSeat.user
                roomSeatUser = roomSeat.getUser();
                // read roomSeat.score
                roomSeatScore = roomSeat.getScore();
                // read roomSeat.status
                roomSeatStatus = roomSeat.getStatus();
            }


            if (roomSeatUser != null) {
                // read roomSeat.user.avatar
                roomSeatUserAvatar = roomSeatUser.getAvatar();
            }
            // a seat without a user is empty
            roomSeatEmpty = (roomSeatUser) == (null);
            // read roomSeat.score + ""
            roomSeatScoreInt = (roomSeatScore) + ("");
            // read roomSeat.status == 3
            roomSeatIsLockedStatus = (roomSeatStatus) == (3);
        // An empty seat sets 0x8 to build the number label. An occupied seat sets 0x4 and 0x100 so
        // its name and force-mute flag are read.
        if((dirtyFlags & 0x3L) != 0) {
            if(roomSeatEmpty) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x100L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if((roomSeatUser) != (null)) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
        }
        // Status 3 selects the lock drawable. Any other status, including 0 from a null seat,
        // selects the regular seat drawable.
        if((dirtyFlags & 0x3L) != 0) {
            if(roomSeatIsLockedStatus) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
        }
            // read roomSeat.user != null ? VISIBLE : INVISIBLE
            seatInfoVisibility = ((roomSeatUser) != (null)) ? (View.VISIBLE) : (View.INVISIBLE);
            // pick the locked or the regular seat icon
            roomSeatIconDrawable = androidx.core.content.ContextCompat.getDrawable(this.icon.getContext(), (roomSeatIsLockedStatus) ? (R.drawable.ic_room_seat_lock) : (R.drawable.ic_room_seat));
        }
        if ((dirtyFlags & 0x4L) != 0) {
            if(roomSeatUser != null) {
                // read roomSeat.user.name
                roomSeatUserName = roomSeatUser.getName();
            }
        }
        if ((dirtyFlags & 0x100L) != 0) {
            if(roomSeatUser != null) {
                // read roomSeat.user.forceMuted
                roomSeatUserForceMuted = roomSeatUser.isForceMuted();
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Example: an empty seat with number 4 passes "NO. " and "4" to
            // StringFormatter.format, and a null seat passes "0".
            roomSeatNumber = StringFormatter.format("NO. ", java.lang.Integer.toString((roomSeat != null) ? (roomSeat.getNumber()) : (0)));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // read roomSeat.empty ? "NO. " + roomSeat.number : roomSeat.user.name
            roomSeatText = (roomSeatEmpty) ? (roomSeatNumber) : (roomSeatUserName);
            // read roomSeat.empty ? true : roomSeat.user.forceMuted
            if (roomSeatEmpty) {
                // An empty seat is treated as force-muted, which routes it to bit 0x20, so isMuted
                // is never called on the missing user.
                roomSeatUserForceMuted = true;
            }
            if(roomSeatUserForceMuted) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        else {
            roomSeatUserForceMuted = false;
        }
        // Reached only through bit 0x10, which means an occupied seat whose user is not
        // force-muted.
        if ((dirtyFlags & 0x10L) != 0) {
            if(roomSeatUser != null) {
                // read roomSeat.user.muted
                roomSeatUserIsMuted = roomSeatUser.isMuted();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // read roomSeat.user.forceMuted ? true : roomSeat.user.muted
            if (!roomSeatUserForceMuted) {
                roomSeatMuted = roomSeatUserIsMuted;
            }
            if(roomSeatMuted) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
            // the animation is hidden while the seat is muted
            animationVisibility = (roomSeatMuted) ? (View.INVISIBLE) : (View.VISIBLE);
        }

        // Every view is set in this one block. A null avatar or null label is passed to the
        // adapters as it is.
        if ((dirtyFlags & 0x3L) != 0) {
            this.animation.setVisibility(animationVisibility);
            this.seatInfoLayout.setVisibility(seatInfoVisibility);
            // The seat drawable goes to the icon's background, while loadImage sends the avatar
            // string to that same icon.
            this.icon.setBackground(roomSeatIconDrawable);
            app.binding.view.ViewBindings.loadImage(this.icon, roomSeatUserAvatar, null, null, true, false, true, 0, false, null);
            app.binding.text.TextBindingAdapters.setText(this.nameText, roomSeatText);
            app.binding.text.TextBindingAdapters.setText(this.statusText, roomSeatScoreInt);
        }
    }
}
