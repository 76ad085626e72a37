/*
 * Binds a room member row: a RoomMember plus the admin and online booleans become texts, images,
 * sizes and visibilities on the views held by the base class. Each setter stores its value, ORs
 * its bit into mDirtyFlags2 and requests a rebind. executeBindings then copies and clears those
 * bits, derives only the values whose group is dirty and writes them to the views. Inside
 * executeBindings, high bits are ORed into the local copy of the flags to decide which optional
 * lookups run, such as the medal images and the manager text and background, so the order of the
 * blocks matters.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Bag;
import com.fenmevik.karaoke.data.model.Item;
import com.fenmevik.karaoke.data.model.RoomMember;
import com.fenmevik.karaoke.data.model.User;

import app.binding.text.TextBindingAdapters;
import app.binding.view.ViewBindings;
import app.util.AppUtils;

import java.util.ArrayList;

/**
 * Adds the three medal image views to the views of RoomMemberItemBinding3 and keeps its own dirty
 * bits in mDirtyFlags2.
 */
public class RoomMemberBinding extends RoomMemberItemBinding3  {
    /**
     * Maps the two views without binding tags to slots 13 and 14 of the 15-entry array built by
     * mapBindings; the other slots are filled from the views' binding tags.
     */
    public static final SparseIntArray ID_INDEX_MAP = new SparseIntArray();
    public final ImageView frameImage;
    public final ImageView medalFirstImage;
    public final ImageView medalSecondImage;
    // 1: roomMember, 2: admin, 4: online, 8: full rebind
    public long mDirtyFlags2 = -1L;
    static {
        ID_INDEX_MAP.put(R.id.rootView, 13);
        ID_INDEX_MAP.put(R.id.linearLayout15, 14);
    }

    public RoomMemberBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, ID_INDEX_MAP));
    }

    private RoomMemberBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not slot order; slot 13 is
        // the ConstraintLayout found by id.
        super(bindingComponent, root, (TextView) bindings[11], (TextView) bindings[12], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[6], (ConstraintLayout) bindings[13], (AppCompatImageView) bindings[1]);
        LinearLayout linearLayout15 = (LinearLayout) bindings[14];
        // The binding tags were needed only by mapBindings to find these views; clearing them
        // leaves each view's tag free.
        this.nameView.setTag(null);
        this.roleView.setTag(null);
        this.avatarView.setTag(null);
        this.scoreView.setTag(null);
        this.timeView.setTag(null);
        this.levelView.setTag(null);
        this.statusView.setTag(null);
        this.tagView.setTag(null);
        ((CardView) bindings[0]).setTag(null);
        this.frameImage = (ImageView) bindings[10];
        this.frameImage.setTag(null);
        this.medalFirstImage = (ImageView) bindings[8];
        this.medalFirstImage.setTag(null);
        this.medalSecondImage = (ImageView) bindings[9];
        this.medalSecondImage.setTag(null);
        this.micIcon.setTag(null);
        setRootTag(root);
        // Starts with the full-rebind bit 0x8 in place of the initial -1, so the first pass fills
        // every view.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a setter that runs during the pass sets its
        // bit again and gets another pass, instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags2;
            mDirtyFlags2 = 0L;
        }
        final RoomMember mRoomMember = this.mRoomMember;
        final boolean mAdmin = this.mAdmin;
        final boolean mOnline = this.mOnline;
        // Mask 9 is the member bit plus the full-rebind bit; every value derived from the member
        // is computed only in that case.
        long roomMemberDirty = dirtyFlags & 9L;
        float frameSize = 0.0F;
        int isOwner;
        int singerVisibility;
        int mcVisibility;
        int hasThirdMedal;
        int hasFirstMedal;
        int hasSecondMedal;
        String frameItemImage;
        int frameVisibility;
        ArrayList<Bag> userMedals;
        int role;
        String userFullName;
        int userLevel;
        String userLevelText;
        int thirdMedalVisibility;
        int firstMedalVisibility;
        int secondMedalVisibility;
        String userAvatar;
        if (roomMemberDirty != 0L) {
            User user;
            int memberRole;
            int isMc;
            int isSinger;
            // A null member counts as role 0, not singer, not MC and without a user; since role 0
            // is the owner value in the next check, the owner values follow from it.
            if (mRoomMember != null) {
                user = mRoomMember.getUser();
                memberRole = mRoomMember.getRole();
                isSinger = mRoomMember.isSinger();
                isMc = mRoomMember.isMc();
            } else {
                isMc = 0;
                isSinger = 0;
                user = null;
                memberRole = 0;
            }
            Bag frameAvatar;
            String avatar;
            String fullName;
            int level;
            ArrayList<Bag> medals;
            if (user != null) {
                frameAvatar = user.getFrameAvatar();
                avatar = user.getAvatar();
                fullName = user.getFullName();
                level = user.getLevel();
                medals = user.getMedals();
            } else {
                frameAvatar = null;
                medals = null;
                avatar = null;
                fullName = null;
                level = 0;
            }
            // Role 0 means owner and role 1 (checked further down) means manager; the singer and
            // MC flags count only when they are exactly 1.
            isOwner = memberRole == 0 ? 1 : 0;
            int singer = isSinger == 1 ? 1 : 0;
            int mc = isMc == 1 ? 1 : 0;
            if (roomMemberDirty != 0L) {
                if (isOwner != 0) {
                    // These bits route the role badge: for a non-owner they include 0x4000 and
                    // 0x40000000, which let the manager block below pick its text and background;
                    // for an owner that block is skipped and the owner values are applied later.
                    dirtyFlags |= 0x80008200L;
                } else {
                    dirtyFlags |= 0x40004100L;
                }
            }
            if ((dirtyFlags & 9L) != 0L) {
                dirtyFlags |= singer != 0 ? 2097152L : 1048576L;
            }
            if ((dirtyFlags & 9L) != 0L) {
                dirtyFlags |= mc != 0 ? 33554432L : 16777216L;
            }
            int frameAvatarId;
            Item frameItem;
            if (frameAvatar != null) {
                frameAvatarId = frameAvatar.getId();
                frameItem = frameAvatar.getItem();
            } else {
                frameItem = null;
                frameAvatarId = 0;
            }
            String levelText = Integer.toString(level);
            singerVisibility = singer != 0 ? 0 : 8;
            mcVisibility = mc != 0 ? 0 : 8;
            int medalCount;
            if (medals != null) {
                medalCount = medals.size();
            } else {
                medalCount = 0;
            }
            // The frame shows only for a positive frame id, and the medal flags follow the list
            // size; for example, two medals make the first and second visible and the third GONE.
            int hasFrame = frameAvatarId > 0 ? 1 : 0;
            hasThirdMedal = medalCount > 2 ? 1 : 0;
            hasFirstMedal = medalCount > 0 ? 1 : 0;
            hasSecondMedal = medalCount > 1 ? 1 : 0;
            if ((dirtyFlags & 9L) != 0L) {
                dirtyFlags |= hasFrame != 0 ? 34359738368L : 17179869184L;
            }
            if ((dirtyFlags & 9L) != 0L) {
                // In the true case, bit 0x20000000 lets the third medal image be read below, so
                // index 2 is fetched only when the list has more than two entries.
                dirtyFlags |= hasThirdMedal != 0 ? 536870944L : 268435472L;
            }
            if ((dirtyFlags & 9L) != 0L) {
                // In the true case, bit 0x200000000 enables the lookup at index 0 below, which
                // needs at least one medal.
                dirtyFlags |= hasFirstMedal != 0 ? 8589942784L : 4294971392L;
            }
            if ((dirtyFlags & 9L) != 0L) {
                // In the true case, bit 0x20000 enables the lookup at index 1 below, which needs
                // at least two medals.
                dirtyFlags |= hasSecondMedal != 0 ? 131200L : 65600L;
            }
            // Without a frame item the radius percent stays 0, which gives the smallest size, 50.
            if (frameItem != null) {
                String image = frameItem.getImage();
                frameSize = frameItem.getRadiusPercent();
                frameItemImage = image;
            } else {
                frameItemImage = null;
            }
            // Visibility 0 is VISIBLE and 8 is GONE; a radius percent of 40 becomes 40 * 50 / 100
            // + 50 = 70.
            frameVisibility = hasFrame != 0 ? 0 : 8;
            // maps the radius percent onto 50..100
            frameSize = frameSize * 50.0F / 100.0F + 50.0F;
            userMedals = medals;
            role = memberRole;
            userFullName = fullName;
            userLevel = level;
            userLevelText = levelText;
            thirdMedalVisibility = hasThirdMedal != 0 ? 0 : 8;
            firstMedalVisibility = hasFirstMedal != 0 ? 0 : 8;
            secondMedalVisibility = hasSecondMedal != 0 ? 0 : 8;
            userAvatar = avatar;
        } else {
            mcVisibility = 0;
            role = 0;
            singerVisibility = 0;
            frameItemImage = null;
            frameVisibility = 0;
            hasSecondMedal = 0;
            hasThirdMedal = 0;
            userMedals = null;
            isOwner = 0;
            hasFirstMedal = 0;
            userAvatar = null;
            userFullName = null;
            userLevel = 0;
            userLevelText = null;
            thirdMedalVisibility = 0;
            firstMedalVisibility = 0;
            secondMedalVisibility = 0;
        }
        // Mask 0xA is the admin bit plus the full-rebind bit; the resulting visibility goes to
        // roleView further down.
        long adminDirty = dirtyFlags & 0xaL;
        int adminVisibility;
        if (adminDirty != 0L) {
            if (adminDirty != 0L) {
                dirtyFlags |= mAdmin ? 2048L : 1024L;
            }
            if (!mAdmin) {
                adminVisibility = 8;
            } else {
                adminVisibility = 0;
            }
        } else {
            adminVisibility = 0;
        }
        // Mask 0xC is the online bit plus the full-rebind bit; the result drives nameView's
        // visibility.
        long onlineDirty = dirtyFlags & 0xcL;
        int onlineVisibility;
        if (onlineDirty != 0L) {
            if (onlineDirty != 0L) {
                dirtyFlags |= mOnline ? 524288L : 262144L;
            }
            if (!mOnline) {
                onlineVisibility = 8;
            } else {
                onlineVisibility = 0;
            }
        } else {
            onlineVisibility = 0;
        }
        String thirdMedalImage;
        // Runs only when the member block counted at least three medals; it reads the bag at index
        // 2, then that bag's item and the item's image, and gives null wherever a link in that
        // chain is missing.
        if ((dirtyFlags & 0x20000000L) != 0L) {
            Bag bag;
            if (userMedals != null) {
                bag = ViewDataBinding.getFromList(userMedals, 2);
            } else {
                bag = null;
            }
            Item item;
            if (bag != null) {
                item = bag.getItem();
            } else {
                item = null;
            }
            if (item != null) {
                thirdMedalImage = item.getImage();
            } else {
                thirdMedalImage = null;
            }
        } else {
            thirdMedalImage = null;
        }
        String roleText;
        Drawable roleBackground;
        int isManager;
        // Reached only for a member who is not the owner; role 1 selects the manager text and
        // background, and any other role selects the lead-singer ones.
        if ((dirtyFlags & 0x40004100L) != 0L) {
            int manager = role == 1 ? 1 : 0;
            if ((dirtyFlags & 0x4000L) != 0L) {
                dirtyFlags |= manager != 0 ? 134217728L : 67108864L;
            }
            if ((dirtyFlags & 0x40000000L) != 0L) {
                dirtyFlags |= manager != 0 ? 137438953472L : 68719476736L;
            }
            String text;
            // The strings and the drawable come from levelView's resources and context, the view
            // that shows them.
            if ((dirtyFlags & 0x4000L) != 0L) {
                if (manager != 0) {
                    text = levelView.getResources().getString(R.string.txt_room_manager);
                } else {
                    text = levelView.getResources().getString(R.string.txt_room_lead_singer);
                }
            } else {
                text = null;
            }
            if ((dirtyFlags & 0x40000000L) != 0L) {
                roleBackground = AppUtils.loadDrawable(levelView.getContext(),
                        manager != 0 ? R.drawable.bg_room_manager_corners : R.drawable.bg_room_lead_singer_corners);
            } else {
                roleBackground = null;
            }
            roleText = text;
            isManager = manager;
        } else {
            roleText = null;
            roleBackground = null;
            isManager = 0;
        }
        String secondMedalImage;
        // Needs at least two medals (bit 0x20000); reads the image of the item in the bag at index
        // 1.
        if ((dirtyFlags & 0x20000L) != 0L) {
            Bag bag;
            if (userMedals != null) {
                bag = ViewDataBinding.getFromList(userMedals, 1);
            } else {
                bag = null;
            }
            Item item;
            if (bag != null) {
                item = bag.getItem();
            } else {
                item = null;
            }
            if (item != null) {
                secondMedalImage = item.getImage();
            } else {
                secondMedalImage = null;
            }
        } else {
            secondMedalImage = null;
        }
        String firstMedalImage;
        // Needs at least one medal (bit 0x200000000); reads the image of the item in the bag at
        // index 0.
        if ((dirtyFlags & 0x200000000L) != 0L) {
            Bag bag;
            if (userMedals != null) {
                bag = ViewDataBinding.getFromList(userMedals, 0);
            } else {
                bag = null;
            }
            Item item;
            if (bag != null) {
                item = bag.getItem();
            } else {
                item = null;
            }
            if (item != null) {
                firstMedalImage = item.getImage();
            } else {
                firstMedalImage = null;
            }
        } else {
            firstMedalImage = null;
        }
        // Settles the final role badge and medal images: owner values override whatever the
        // manager block chose, and any medal image whose count check failed is forced to null. For
        // example, role 2 gets the lead-singer text, but roleShown is 0, so the badge is GONE.
        long roleDirty = dirtyFlags & 9L;
        int roleVisibility;
        if (roleDirty != 0L) {
            // the role badge shows for the owner and the manager
            int roleShown;
            if (isOwner != 0) {
                roleShown = 1;
            } else {
                roleShown = isManager;
            }
            if (isOwner != 0) {
                roleText = levelView.getResources().getString(R.string.txt_room_owner);
            }
            if (hasSecondMedal == 0) {
                secondMedalImage = null;
            }
            if (hasThirdMedal == 0) {
                thirdMedalImage = null;
            }
            if (isOwner != 0) {
                roleBackground = AppUtils.loadDrawable(levelView.getContext(), R.drawable.bg_button_basic_corners);
            }
            if (hasFirstMedal == 0) {
                firstMedalImage = null;
            }
            roleVisibility = roleShown != 0 ? 0 : 8;
            dirtyFlags |= roleShown != 0 ? 8388608L : 4194304L;
        } else {
            // When the member is not dirty these values are cleared; the view writes that would
            // use them are skipped as well.
            roleText = null;
            roleBackground = null;
            secondMedalImage = null;
            roleVisibility = 0;
            firstMedalImage = null;
            thirdMedalImage = null;
        }

        // Each group of views is written only when its own bit or the full-rebind bit is in the
        // copied flags.
        if ((dirtyFlags & 0xcL) != 0L) {
            this.nameView.setVisibility(onlineVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0L) {
            this.roleView.setVisibility(adminVisibility);
        }
        if ((dirtyFlags & 9L) != 0L) {
            this.avatarView.setVisibility(frameVisibility);
            // Height and width both get frameSize, so the avatar frame stays square and grows from
            // 50 to 100 as the radius percent goes from 0 to 100.
            ViewBindings.setHeightDp(this.avatarView, frameSize);
            ViewBindings.setWidthDp(this.avatarView, frameSize);
            ViewBindings.loadImageAdaptive(this.avatarView, frameItemImage, false);
            TextBindingAdapters.setText(this.scoreView, userFullName);
            // timeView gets both a level badge from the numeric level and the level as text.
            ViewBindings.setLevelBadge(this.timeView, userLevel);
            TextBindingAdapters.setText(this.timeView, userLevelText);
            this.levelView.setBackground(roleBackground);
            TextBindingAdapters.setText(this.levelView, roleText);
            this.levelView.setVisibility(roleVisibility);
            this.statusView.setVisibility(mcVisibility);
            this.tagView.setVisibility(singerVisibility);
            // frameImage shows the third medal, medalFirstImage the first and medalSecondImage the
            // second; each is hidden when the member lacks that many medals.
            this.frameImage.setVisibility(thirdMedalVisibility);
            ViewBindings.loadImage(this.frameImage, thirdMedalImage, null, null, false, false, false, 0, false, null);
            this.medalFirstImage.setVisibility(firstMedalVisibility);
            ViewBindings.loadImage(this.medalFirstImage, firstMedalImage, null, null, false, false, false, 0, false, null);
            this.medalSecondImage.setVisibility(secondMedalVisibility);
            ViewBindings.loadImage(this.medalSecondImage, secondMedalImage, null, null, false, false, false, 0, false, null);
            // micIcon receives the user's avatar string.
            ViewBindings.loadImage(this.micIcon, userAvatar, null, null, true, false, true, 0, false, null);
        }
    }

    /**
     * Bit 0x2 marks only the admin group dirty; 19 is the same id that setVariable routes here.
     */
    @Override
    public final void setAdmin(boolean Admin) {
        this.mAdmin = Admin;
        synchronized(this) {
            mDirtyFlags2 |= 0x2L;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    /**
     * Bit 0x4 marks only the online group dirty; 16 is the id that setVariable routes here.
     */
    @Override
    public final void setOnline(boolean Online) {
        this.mOnline = Online;
        synchronized(this) {
            mDirtyFlags2 |= 0x4L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings, and again after any setter, since
     * setters only OR bits in.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags2 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns instead of ORing: pending bits are replaced by 0x8, which every mask (9, 0xA and
     * 0xC) includes, so the next pass redraws every group.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags2 = 0x8L;
        }
        requestRebind();
    }

    /**
     * Dispatches by variable id: 22 is the member, 19 admin and 16 online; any other id returns
     * false.
     */
    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // The member is stored here directly rather than through a setter, with bit 0x1 and
        // property id 22.
        if (22 == variableId) {
            this.mRoomMember = (RoomMember) variable;
            synchronized(this) {
                mDirtyFlags2 |= 0x1L;
            }
            notifyPropertyChanged(22);
            requestRebind();
            return true;
        }
        if (19 == variableId) {
            setAdmin((Boolean) variable);
            return true;
        }
        if (16 == variableId) {
            setOnline((Boolean) variable);
            return true;
        }
        return false;
    }

    /**
     * No observable is registered, so changes to the member, admin or online values reach the
     * views only through the setters above.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
