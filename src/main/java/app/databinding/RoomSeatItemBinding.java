/*
 * Binds one seat of a room to a RoomSeat. The seat number, occupant avatar, lock status,
 * force-mute flag and mute flag decide each view's background and visibility. setVariable stores
 * the seat and sets bit 1, and invalidateAll sets bit 2. executeBindings works only when either
 * bit is present: it derives every value from the seat in one pass and writes all views together.
 * Visibility uses the platform codes 0 visible, 4 invisible and 8 gone.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import app.binding.text.TextBindingAdapters;
import app.binding.view.ViewBindings;
import app.util.AppUtils;
import com.airbnb.lottie.LottieAnimationView;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.RoomSeat;
import com.fenmevik.karaoke.data.model.RoomSeatUser;

public class RoomSeatItemBinding extends RoomSeatBinding2 {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    /**
     * mboundView3 and mboundView5 have no id, so these fields are their only handles: mboundView3
     * takes the seat border and the lock visibility, and mboundView5 takes the circle background.
     */
    public final View mboundView3;
    public final View mboundView5;

    static {
        // Only seatFrame is found by id, in the last of nine slots; slots 0 to 7 are tagged views.
        sViewsWithIds.put(R.id.seatFrame, 8);
    }

    public RoomSeatItemBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 9, null, sViewsWithIds));
    }

    private RoomSeatItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view,
                (LottieAnimationView) bindings[1],
                (FrameLayout) bindings[4],
                (AppCompatImageView) bindings[7],
                (AppCompatImageView) bindings[2],
                (FrameLayout) bindings[8],
                (TextView) bindings[6],
                (FrameLayout) bindings[0]);
        this.animation.setTag(null);
        this.frame.setTag(null);
        this.avatarIcon.setTag(null);
        this.statusIcon.setTag(null);
        this.mboundView3 = (View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (View) bindings[5];
        this.mboundView5.setTag(null);
        this.nameText.setTag(null);
        this.frame3.setTag(null);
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
        RoomSeat roomSeat = this.seat;
        long seatChanged = dirtyFlags & 3L;
        // hideAnimation starts at 1, so the animation stays hidden unless an occupied seat that is
        // not silenced clears it below.
        int invisible = 4;
        String avatar = null;
        RoomSeatUser roomSeatUser = null;
        int hideAnimation = 1;
        int animationVisibility = 0;
        int isEmpty;
        String numberText;
        int isSilenced;
        Drawable borderDrawable;
        Drawable circleDrawable;
        int lockVisibility;
        Drawable statusDrawable;
        int forceMutedVisibility;
        if (seatChanged != 0L) {
            int number;
            int status;
            if (roomSeat != null) {
                roomSeatUser = roomSeat.getUser();
                number = roomSeat.getNumber();
                status = roomSeat.getStatus();
            } else {
                // A null seat behaves as an empty, unlocked seat numbered 0: the gray drawables
                // are chosen, the number text is "0" and the status icon gets the default
                // drawable.
                roomSeatUser = null;
                status = 0;
                number = 0;
            }
            boolean forceMuted;
            if (roomSeatUser != null) {
                avatar = roomSeatUser.getAvatar();
                forceMuted = roomSeatUser.isForceMuted();
            } else {
                forceMuted = false;
            }
            if (roomSeatUser == null) {
                isEmpty = 1;
            } else {
                isEmpty = 0;
            }
            numberText = Integer.toString(number);
            // Status 3 shows the lock icon
            int isLocked;
            if (status == 3) {
                isLocked = 1;
            } else {
                isLocked = 0;
            }
            if (seatChanged != 0L) {
                dirtyFlags |= isEmpty != 0 ? 40992L : 20496L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= isLocked != 0 ? 131584L : 65792L;
            }
            if (forceMuted) {
                isSilenced = 1;
            } else {
                isSilenced = 0;
            }
            borderDrawable = AppUtils.loadDrawable(this.mboundView3.getContext(),
                    isEmpty != 0 ? R.drawable.bg_border_seat_gray : R.drawable.bg_border_seat_blue);
            circleDrawable = AppUtils.loadDrawable(this.mboundView5.getContext(),
                    isEmpty != 0 ? R.drawable.bg_circle_seat_gray : R.drawable.bg_circle_seat_blue);
            if (isLocked != 0) {
                // A locked seat hides frame and mboundView3 as INVISIBLE (4), which keeps their
                // space; any other status leaves them visible (0).
                lockVisibility = 4;
            } else {
                lockVisibility = 0;
            }
            if (isLocked != 0) {
                statusDrawable = AppUtils.loadDrawable(this.statusIcon.getContext(), R.drawable.ic_room_seat_lock);
            } else {
                statusDrawable = AppUtils.loadDrawable(this.statusIcon.getContext(), R.drawable.ic_room_seat_ktv_default);
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= isSilenced != 0 ? 8L : 4L;
            }
            // This is computed before the empty-seat override below, so avatarIcon is visible (0)
            // only for an occupied, force-muted seat and gone (8) otherwise, empty seats included.
            forceMutedVisibility = isSilenced != 0 ? 0 : 8;
        } else {
            statusDrawable = null;
            borderDrawable = null;
            circleDrawable = null;
            numberText = null;
            avatar = null;
            isSilenced = 0;
            forceMutedVisibility = 0;
            lockVisibility = 0;
            isEmpty = 0;
        }
        long silencedChanged = dirtyFlags & 3L;
        if (silencedChanged != 0L) {
            // An empty seat is treated like a force-muted one
            if (isEmpty != 0) {
                isSilenced = 1;
            }
            if (silencedChanged != 0L) {
                if (isSilenced != 0) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        } else {
            isSilenced = 0;
        }
        // Of the extra bits ORed into the local flags, only 0x40 is read again. It was set just
        // above only for a seat that is not silenced, so isMuted is looked up only for an occupied
        // seat that is not force-muted. A null user reads as not muted.
        int isMuted = (dirtyFlags & 0x40L) != 0L && (roomSeatUser != null ? roomSeatUser.isMuted() : false) ? 1 : 0;
        long animationChanged = dirtyFlags & 3L;
        if (animationChanged != 0L) {
            // Worked cases: an empty seat gives isSilenced 1, so hideAnimation stays 1 and the
            // animation is INVISIBLE. An occupied seat that is not muted gives hideAnimation 0, so
            // the animation is VISIBLE. An occupied seat that is muted or force-muted is
            // INVISIBLE.
            if (isSilenced == 0) {
                hideAnimation = isMuted;
            }
            if (animationChanged != 0L) {
                dirtyFlags |= hideAnimation != 0 ? 2048L : 1024L;
            }
            animationVisibility = hideAnimation == 0 ? 0 : invisible;
        }
        if ((dirtyFlags & 3L) != 0L) {
            this.animation.setVisibility(animationVisibility);
            this.frame.setVisibility(lockVisibility);
            this.avatarIcon.setVisibility(forceMutedVisibility);
            // The status icon gets both a background drawable (lock or default) and, through
            // loadImage, the occupant's avatar as its image. For an empty seat the avatar passed
            // is null.
            this.statusIcon.setBackground(statusDrawable);
            ViewBindings.loadImage(this.statusIcon, avatar, null, null, true, false, true, 0, false, null);
            this.mboundView3.setVisibility(lockVisibility);
            this.mboundView3.setBackground(borderDrawable);
            this.mboundView5.setBackground(circleDrawable);
            // nameText shows the seat number, not a user name.
            TextBindingAdapters.setText(this.nameText, numberText);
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
            // Bit 2 alone passes the mask of 3 used throughout executeBindings, so a full
            // invalidation recomputes every view even with no seat set.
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
        // Variable id 22 is the only one accepted; other ids return false and leave the seat
        // untouched.
        if (22 == variableId) {
            this.seat = (RoomSeat) object;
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
