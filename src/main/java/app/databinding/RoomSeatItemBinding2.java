/*
 * Binds one seat in a room grid: the seated user's avatar, optional avatar frame, name, level,
 * role badge and singer and mc markers, plus the seat number and the self and lock labels. Four
 * inputs each own a bit in dirtyFlags, roomSeat 0x1, self 0x2, seatNumber 0x4 and isLocked 0x8,
 * and invalidateAll sets 0x10, which is part of each of the four input masks so a full bind
 * refreshes every group. executeBindings snapshots and clears the bits under the lock, computes
 * each group only when its input bit or 0x10 is set, then pushes the results to the views group by
 * group. The role badge is settled in two steps: a pass for non-owner roles, then an owner
 * override.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.text.TextBindingAdapters;
import app.binding.view.ViewBindings;
import app.util.AppUtils;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.RoomSeat;
import com.fenmevik.karaoke.data.model.RoomSeatUser;

public
class RoomSeatItemBinding2 extends RoomSeatItemBindingBase {

    /**
     * rootView and linearLayout15 take slots 11 and 12; slots 0 to 10 are located through layout
     * tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootView, 11);
        sViewsWithIds.put(R.id.linearLayout15, 12);
    }

    public RoomSeatItemBinding2(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private RoomSeatItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[1]
            , (AppCompatImageView) bindings[2]
            );
        LinearLayout linearLayout15 = (LinearLayout) bindings[12];
        ConstraintLayout rootView = (ConstraintLayout) bindings[11];

        this.lblLock.setTag(null);
        this.lblSelf.setTag(null);
        this.avatarFrameImage.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        this.roleText.setTag(null);
        this.mc.setTag(null);
        this.singer.setTag(null);
        ((CardView) bindings[0]).setTag(null);
        this.seatNumberText.setTag(null);
        this.icon.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 22 stores its value directly; ids 19, 8 and 16 go through the typed setters,
        // where a null Boolean or Integer fails unboxing with NullPointerException.
        if (22 == variableId) {
            this.roomSeat = (RoomSeat) variable;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(22);
            requestRebind();
        }
        else if (19 == variableId) {
            setSelf((Boolean) variable);
        }
        else if (8 == variableId) {
            setSeatNumber((Integer) variable);
        }
        else if (16 == variableId) {
            setIsLocked((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setSeatNumber(int seatNumber) {
        this.seatNumber = seatNumber;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public final void setIsLocked(boolean isLocked) {
        this.isLocked = isLocked;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public final void setSelf(boolean self) {
        this.self = self;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RoomSeat roomSeat = this.roomSeat;
        boolean self = this.self;
        int seatNumber = this.seatNumber;
        boolean isLocked = this.isLocked;
        // 0x11: the seat changed or a full bind was requested; either way every user-derived value
        // is recomputed together.
        long seatDirty = dirtyFlags & 0x11L;
        float frameSize = 0.0F;
        int role;
        boolean isOwner;
        int frameVisibility;
        int singerVisibility;
        int mcVisibility;
        String name;
        String levelString;
        String avatar;
        String avatarFrame;
        int level;
        if (seatDirty != 0L) {
            RoomSeatUser user;
            if (roomSeat != null) {
                // read roomSeat.user
                user = roomSeat.getUser();
            } else {
                // With no seat or no user, role falls back to 0, so isOwner becomes true and the
                // owner branch below is taken.
                user = null;
            }
            Float avatarRadiusPercent;
            Integer mcFlag;
            int singerFlag;
            if (user != null) {
                avatar = user.getAvatar();
                avatarFrame = user.getAvatarFrame();
                singerFlag = user.isSinger();
                role = user.getRole();
                level = user.getLevel();
                name = user.getName();
                avatarRadiusPercent = user.getAvatarRadiusPercent();
                mcFlag = user.isMc();
            } else {
                mcFlag = null;
                singerFlag = 0;
                role = 0;
                avatar = null;
                avatarFrame = null;
                level = 0;
                name = null;
                avatarRadiusPercent = null;
            }
            // Any non-null frame URL makes the frame view VISIBLE; a null one hides it with GONE.
            boolean hasFrame = avatarFrame != null;
            // Singer is an int flag and mc a nullable Integer; each counts only when it equals 1.
            boolean isSinger = singerFlag == 1;
            isOwner = role == 0;
            levelString = Integer.toString(level);
            // Without a radius percent frameSize stays 0, and the frame ends at the 50 baseline.
            if (avatarRadiusPercent != null) {
                frameSize = avatarRadiusPercent;
            }
            // a null mc flag counts as 0
            int mcValue = safeUnbox(mcFlag);
            if (seatDirty != 0L) {
                dirtyFlags |= hasFrame ? 256L : 128L;
            }
            if ((dirtyFlags & 0x11L) != 0L) {
                dirtyFlags |= isSinger ? 67108864L : 33554432L;
            }
            if ((dirtyFlags & 0x11L) != 0L) {
                if (isOwner) {
                    // Owner sets bits 0x1000000, 0x40000 and 0x1000; any other role sets 0x800000,
                    // 0x20000 and 0x800, and those last bits open the non-owner badge pass below.
                    dirtyFlags |= 0x1041000L;
                } else {
                    dirtyFlags |= 0x820800L;
                }
            }
            frameVisibility = hasFrame ? View.VISIBLE : View.GONE;
            singerVisibility = isSinger ? View.VISIBLE : View.GONE;
            // For a radius percent of 20: 20 * 50 = 1000, then 1000 / 100 + 50 = 60, used for both
            // width and height.
            float scaledPercent = frameSize * 50.0F;
            boolean isMc = mcValue == 1;
            if ((dirtyFlags & 0x11L) != 0L) {
                dirtyFlags |= isMc ? 16384L : 8192L;
            }
            mcVisibility = isMc ? View.VISIBLE : View.GONE;
            // the frame grows with the avatar radius: 50 plus half the percent
            frameSize = scaledPercent / 100.0F + 50.0F;
        } else {
            mcVisibility = 0;
            singerVisibility = 0;
            role = 0;
            frameVisibility = 0;
            avatarFrame = null;
            level = 0;
            name = null;
            avatar = null;
            isOwner = false;
            levelString = null;
        }
        long selfDirty = dirtyFlags & 0x12L;
        int selfVisibility;
        if (selfDirty != 0L) {
            if (selfDirty != 0L) {
                dirtyFlags |= self ? 1024L : 512L;
            }
            if (!self) {
                selfVisibility = View.GONE;
            } else {
                selfVisibility = View.VISIBLE;
            }
        } else {
            selfVisibility = 0;
        }
        // The seat number string is built only when seatNumber or the full-bind bit is set;
        // otherwise it stays null and is not written.
        String seatNumberString = (dirtyFlags & 0x14L) != 0L ? Integer.toString(seatNumber) : null;
        long lockDirty = dirtyFlags & 0x18L;
        int lockVisibility;
        if (lockDirty != 0L) {
            if (lockDirty != 0L) {
                dirtyFlags |= isLocked ? 1048576L : 524288L;
            }
            // The lock and self labels use GONE when off, so they take no space in the layout.
            if (!isLocked) {
                lockVisibility = View.GONE;
            } else {
                lockVisibility = View.VISIBLE;
            }
        } else {
            lockVisibility = 0;
        }
        Drawable roleBackground;
        String roleName;
        // true for managers, and later also for owners
        boolean showRoleBadge;
        // These bits are set only by the non-owner branch above, so an owner seat skips this pass.
        if ((dirtyFlags & 0x820800L) != 0L) {
            // Role 1 gets the manager background and name; any role other than 0 and 1, say 2,
            // gets the lead-singer background and name, but showRoleBadge stays false, so roleText
            // is GONE.
            showRoleBadge = role == 1;
            if ((dirtyFlags & 0x800L) != 0L) {
                dirtyFlags |= showRoleBadge ? 64L : 32L;
            }
            if ((dirtyFlags & 0x800000L) != 0L) {
                dirtyFlags |= showRoleBadge ? 4194304L : 2097152L;
            }
            if ((dirtyFlags & 0x800L) != 0L) {
                roleBackground = AppUtils.loadDrawable(this.roleText.getContext(),
                        showRoleBadge ? R.drawable.bg_room_manager_corners : R.drawable.bg_room_lead_singer_corners);
            } else {
                roleBackground = null;
            }
            if ((dirtyFlags & 0x800000L) != 0L) {
                if (showRoleBadge) {
                    roleName = this.roleText.getResources().getString(R.string.txt_room_manager);
                } else {
                    roleName = this.roleText.getResources().getString(R.string.txt_room_lead_singer);
                }
            } else {
                roleName = null;
            }
        } else {
            roleName = null;
            roleBackground = null;
            showRoleBadge = false;
        }
        long ownerDirty = dirtyFlags & 0x11L;
        String roleLabel;
        int roleVisibility;
        // The owner override comes last and wins: role 0 replaces the background, forces the badge
        // on and uses the owner string.
        if (ownerDirty != 0L) {
            if (isOwner) {
                roleBackground = AppUtils.loadDrawable(this.roleText.getContext(), R.drawable.bg_button_basic_corners);
            }
            if (isOwner) {
                showRoleBadge = true;
            }
            roleLabel = isOwner ? this.roleText.getResources().getString(R.string.txt_room_owner) : roleName;
            dirtyFlags = ownerDirty != 0L ? dirtyFlags | (showRoleBadge ? 65536L : 32768L) : dirtyFlags;
            roleVisibility = showRoleBadge ? View.VISIBLE : View.GONE;
        } else {
            roleLabel = null;
            roleBackground = null;
            roleVisibility = 0;
        }
        // Each view group is written only when one of its source bits is set, so changing isLocked
        // alone touches nothing but lblLock.
        if ((dirtyFlags & 0x18L) != 0L) {
            this.lblLock.setVisibility(lockVisibility);
        }
        if ((dirtyFlags & 0x12L) != 0L) {
            this.lblSelf.setVisibility(selfVisibility);
        }
        if ((dirtyFlags & 0x11L) != 0L) {
            this.avatarFrameImage.setVisibility(frameVisibility);
            // Width and height get the same value, keeping the frame square.
            ViewBindings.setHeightDp(this.avatarFrameImage, frameSize);
            ViewBindings.setWidthDp(this.avatarFrameImage, frameSize);
            ViewBindings.loadImageAdaptive(this.avatarFrameImage, avatarFrame, false);
            TextBindingAdapters.setText(this.nameText, name);
            // priceText carries the level: setLevelBadge receives the number and setText writes
            // its string.
            ViewBindings.setLevelBadge(this.priceText, level);
            TextBindingAdapters.setText(this.priceText, levelString);
            this.roleText.setBackground(roleBackground);
            TextBindingAdapters.setText(this.roleText, roleLabel);
            this.roleText.setVisibility(roleVisibility);
            this.mc.setVisibility(mcVisibility);
            this.singer.setVisibility(singerVisibility);
            // The avatar URL is loaded into icon; with no user it passes null.
            ViewBindings.loadImage(this.icon, avatar, null, null, true, false, true, 0, false, null);
        }
        if ((dirtyFlags & 0x14L) != 0L) {
            TextBindingAdapters.setText(this.seatNumberText, seatNumberString);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): roomSeat
        flag 1 (0x2L): self
        flag 2 (0x4L): seatNumber
        flag 3 (0x8L): isLocked
        flag 4 (0x10L): null
    flag mapping end*/
}
