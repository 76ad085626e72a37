/*
 * Fills one room member row from a RoomMember: the user's name and level, the avatar with an
 * optional frame, a role label, singer and MC markers, and up to three medal images. setVariable
 * with id 22 stores the member and sets bit 0x1, and invalidateAll sets 0x2. executeBindings reads
 * every value when either bit is set, then writes all views at once. The higher bits set during a
 * pass only steer which derived values that same pass computes, since mDirtyFlags was already
 * cleared. onFieldChange ignores field changes, so edits inside the RoomMember object are not
 * observed; the row refreshes when a dirty bit is set.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.text.TextBindingAdapters;
import app.binding.view.ViewBindings;
import app.util.AppUtils;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Bag;
import com.fenmevik.karaoke.data.model.Item;
import com.fenmevik.karaoke.data.model.RoomMember;
import com.fenmevik.karaoke.data.model.User;

import java.util.ArrayList;

public class RoomMemberItemBinding2 extends AbstractRoomMemberBinding {

    /**
     * Only slots 11 to 13 are found by id. Slots 0 to 10, which hold every view this binding
     * writes, come from tagged views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    /**
     * The three medal views are slots 8, 9 and 10, for the first, second and third medal.
     */
    public final ImageView thirdMedal;
    public final ImageView firstMedal;
    public final ImageView secondMedal;

    static {
        sViewsWithIds.put(R.id.rootView, 11);
        sViewsWithIds.put(R.id.linearLayout15, 12);
        sViewsWithIds.put(R.id.btnInvite, 13);
    }

    public RoomMemberItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private RoomMemberItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[13], (ImageView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[6],
                (AppCompatImageView) bindings[1]);
        // Clears the layout's binding tags on each written view, since mapBindings has already
        // used them to find these views.
        this.avatarImage.setTag(null);
        this.levelText.setTag(null);
        this.scoreText.setTag(null);
        this.rankText.setTag(null);
        this.joinText.setTag(null);
        this.statusText.setTag(null);
        ((CardView) bindings[0]).setTag(null);
        this.thirdMedal = (ImageView) bindings[10];
        this.btnInvite = (TextView) bindings[13];
        this.thirdMedal.setTag(null);
        this.firstMedal = (ImageView) bindings[8];
        this.firstMedal.setTag(null);
        this.secondMedal = (ImageView) bindings[9];
        this.secondMedal.setTag(null);
        this.badgeIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit. Together with 0x1 it forms the mask 3 that gates every
            // read and write in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Variable id 22 is the RoomMember. Bit 0x1 triggers the same full read as invalidateAll.
        if (22 == variableId) {
            this.roomMember = (RoomMember) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(22);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears the flags under the lock, so a change during this pass schedules
            // another one.
            mDirtyFlags = 0L;
        }
        RoomMember roomMember = this.roomMember;
        long memberDirty = dirtyFlags & 3L;
        float frameSize = 0.0F;
        ArrayList<Bag> medals;
        boolean isOwner;
        int singerVisibility;
        int mcVisibility;
        boolean hasThirdMedal;
        boolean hasFirstMedal;
        boolean hasSecondMedal;
        String frameImage;
        int frameVisibility;
        int role;
        String fullName;
        int level;
        String levelString;
        int thirdMedalVisibility;
        int firstMedalVisibility;
        int secondMedalVisibility;
        String avatar;
        // When neither bit is set, every local gets a default, and the final write block, gated by
        // the same mask, touches no view.
        if (memberDirty != 0L) {
            User user;
            int singer;
            int mc;
            // Without a member, role falls to 0, the value read as owner below, and the singer and
            // MC flags fall to 0, so both markers are hidden.
            if (roomMember != null) {
                user = roomMember.getUser();
                role = roomMember.getRole();
                // isSinger and isMc return ints; only the value 1 turns the marker on.
                singer = roomMember.isSinger();
                mc = roomMember.isMc();
            } else {
                user = null;
                role = 0;
                singer = 0;
                mc = 0;
            }
            Bag frameAvatar;
            if (user != null) {
                frameAvatar = user.getFrameAvatar();
                avatar = user.getAvatar();
                fullName = user.getFullName();
                level = user.getLevel();
                medals = user.getMedals();
            } else {
                medals = null;
                frameAvatar = null;
                avatar = null;
                fullName = null;
                level = 0;
            }
            isOwner = role == 0;
            boolean isSinger = singer == 1;
            boolean isMc = mc == 1;
            if (memberDirty != 0L) {
                // Owners get bits 0x80, 0x800 and 0x2000000, and others get 0x40, 0x400 and
                // 0x1000000. The role block below is gated by 0x1000440, so only non-owners
                // compute the manager or lead-singer text and background there.
                if (isOwner) {
                    dirtyFlags |= 0x2000880L;
                } else {
                    dirtyFlags |= 0x1000440L;
                }
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= isSinger ? 32768L : 16384L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= isMc ? 524288L : 262144L;
            }
            int frameId;
            Item frameItem;
            if (frameAvatar != null) {
                frameId = frameAvatar.getId();
                frameItem = frameAvatar.getItem();
            } else {
                frameItem = null;
                frameId = 0;
            }
            // levelString is the decimal form of level, so 12 becomes "12", and it is "0" when
            // there is no user.
            levelString = Integer.toString(level);
            singerVisibility = isSinger ? View.VISIBLE : View.GONE;
            mcVisibility = isMc ? View.VISIBLE : View.GONE;
            int medalCount;
            if (medals != null) {
                medalCount = medals.size();
            } else {
                medalCount = 0;
            }
            // A frame shows only with an id above 0; a missing frame or an id of 0 hides the frame
            // view.
            boolean hasFrame = frameId > 0;
            hasThirdMedal = medalCount > 2;
            hasFirstMedal = medalCount > 0;
            hasSecondMedal = medalCount > 1;
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= hasFrame ? 536870912L : 268435456L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                // Each medal test sets the bit that later gates its image lookup: 0x800000 for the
                // third, 0x8000000 for the first and 0x2000 for the second. As a result,
                // getFromList reads only an index the list holds. With two medals, for example,
                // the first and second images are read and the third is skipped.
                dirtyFlags |= hasThirdMedal ? 8388616L : 4194308L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= hasFirstMedal ? 134218240L : 67109120L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= hasSecondMedal ? 8224L : 4112L;
            }
            if (frameItem != null) {
                frameImage = frameItem.getImage();
                frameSize = frameItem.getRadiusPercent();
            } else {
                frameImage = null;
            }
            frameVisibility = hasFrame ? View.VISIBLE : View.GONE;
            // the frame covers between 50 and 100 percent depending on its radius
            frameSize = frameSize * 50.0F / 100.0F + 50.0F;
            thirdMedalVisibility = hasThirdMedal ? View.VISIBLE : View.GONE;
            firstMedalVisibility = hasFirstMedal ? View.VISIBLE : View.GONE;
            secondMedalVisibility = hasSecondMedal ? View.VISIBLE : View.GONE;
        } else {
            mcVisibility = 0;
            medals = null;
            singerVisibility = 0;
            frameImage = null;
            frameVisibility = 0;
            hasSecondMedal = false;
            hasThirdMedal = false;
            role = 0;
            fullName = null;
            isOwner = false;
            hasFirstMedal = false;
            avatar = null;
            level = 0;
            levelString = null;
            thirdMedalVisibility = 0;
            firstMedalVisibility = 0;
            secondMedalVisibility = 0;
        }

        String thirdMedalImage;
        if ((dirtyFlags & 0x800000L) != 0L) {
            Bag bag;
            if (medals != null) {
                bag = ViewDataBinding.getFromList(medals, 2);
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

        boolean showRank;
        String roleText;
        Drawable roleBackground;
        if ((dirtyFlags & 0x1000440L) != 0L) {
            // Role 1 is manager; any other non-owner role gets the lead-singer text and
            // background.
            boolean isManager = role == 1;
            if ((dirtyFlags & 0x400L) != 0L) {
                dirtyFlags |= isManager ? 2097152L : 1048576L;
            }
            if ((dirtyFlags & 0x1000000L) != 0L) {
                dirtyFlags |= isManager ? 2147483648L : 1073741824L;
            }
            if ((dirtyFlags & 0x400L) != 0L) {
                roleText = rankText.getResources()
                        .getString(isManager ? R.string.txt_room_manager : R.string.txt_room_lead_singer);
            } else {
                roleText = null;
            }
            if ((dirtyFlags & 0x1000000L) != 0L) {
                if (isManager) {
                    roleBackground = AppUtils.getDrawable(rankText.getContext(), R.drawable.bg_room_manager_corners);
                } else {
                    roleBackground = AppUtils.getDrawable(rankText.getContext(), R.drawable.bg_room_lead_singer_corners);
                }
            } else {
                roleBackground = null;
            }
            // At this point only managers show the label; the owner case is applied after the
            // medal lookups.
            showRank = isManager;
        } else {
            roleBackground = null;
            roleText = null;
            showRank = false;
        }

        String secondMedalImage;
        if ((dirtyFlags & 0x2000L) != 0L) {
            Bag bag;
            if (medals != null) {
                bag = ViewDataBinding.getFromList(medals, 1);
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
        if ((dirtyFlags & 0x8000000L) != 0L) {
            Bag bag;
            if (medals != null) {
                bag = ViewDataBinding.getFromList(medals, 0);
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

        String firstMedalUrl;
        Drawable rankBackground;
        String thirdMedalUrl;
        int rankVisibility;
        String secondMedalUrl;
        if ((dirtyFlags & 3L) != 0L) {
            // Owners override the label with the owner text and their own background, and the
            // label is forced visible. For example, role 2 keeps the lead-singer text, but
            // showRank stays false, so the label is hidden.
            if (isOwner) {
                showRank = true;
                roleText = rankText.getResources().getString(R.string.txt_room_owner);
            }
            // A medal URL is passed only when the list is long enough for that medal; otherwise it
            // is null.
            secondMedalUrl = hasSecondMedal ? secondMedalImage : null;
            thirdMedalUrl = hasThirdMedal ? thirdMedalImage : null;
            rankBackground = isOwner
                    ? AppUtils.getDrawable(rankText.getContext(), R.drawable.bg_button_basic_corners)
                    : roleBackground;
            firstMedalUrl = hasFirstMedal ? firstMedalImage : null;
            rankVisibility = showRank ? View.VISIBLE : View.GONE;
            dirtyFlags |= showRank ? 131072L : 65536L;
        } else {
            rankVisibility = 0;
            rankBackground = null;
            secondMedalUrl = null;
            roleText = null;
            firstMedalUrl = null;
            thirdMedalUrl = null;
        }

        // Every view is written in one block whenever bit 0x1 or 0x2 was set.
        if ((dirtyFlags & 3L) != 0L) {
            avatarImage.setVisibility(frameVisibility);
            // frameSize goes to both height and width, keeping the frame view square. For example,
            // radiusPercent 40 gives 40 * 50 / 100 + 50 = 70, and a frame with no item keeps 0,
            // giving 50.
            ViewBindings.setHeightDp(avatarImage, frameSize);
            ViewBindings.setWidthDp(avatarImage, frameSize);
            ViewBindings.loadImageAdaptive(avatarImage, frameImage, false);
            // levelText receives the full name, and scoreText receives both the level badge and
            // the level number as text.
            TextBindingAdapters.setText(levelText, fullName);
            ViewBindings.setLevelBadge(scoreText, level);
            TextBindingAdapters.setText(scoreText, levelString);
            rankText.setBackground(rankBackground);
            TextBindingAdapters.setText(rankText, roleText);
            rankText.setVisibility(rankVisibility);
            joinText.setVisibility(mcVisibility);
            statusText.setVisibility(singerVisibility);
            thirdMedal.setVisibility(thirdMedalVisibility);
            ViewBindings.loadImage(thirdMedal, thirdMedalUrl, null, null, false, false, false, 0, false, null);
            firstMedal.setVisibility(firstMedalVisibility);
            ViewBindings.loadImage(firstMedal, firstMedalUrl, null, null, false, false, false, 0, false, null);
            secondMedal.setVisibility(secondMedalVisibility);
            ViewBindings.loadImage(secondMedal, secondMedalUrl, null, null, false, false, false, 0, false, null);
            // badgeIcon loads the user's avatar, while the view in avatarImage shows the frame
            // image.
            ViewBindings.loadImage(badgeIcon, avatar, null, null, true, false, true, 0, false, null);
        }
    }
}
