/*
 * Binds a user card to a User. It shows the avatar, a follow button styled by follow status, and
 * an optional avatar frame sized from the frame item's radius. It also shows the full name, a
 * level badge with the level number, and a label. setVariable stores the user, sets bit 1 and
 * requests a rebind, and invalidateAll sets bit 2. When either bit is set, executeBindings takes
 * and clears the flags under the lock and recomputes every value in one pass.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.text.TextBindingAdapters;
import app.binding.view.ViewBindings;
import app.util.AppUtils;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Bag;
import com.fenmevik.karaoke.data.model.Item;
import com.fenmevik.karaoke.data.model.User;

public class UserItemBinding4  extends UserItemBindingBase2 {

    public static final SparseIntArray viewsWithIds;
    public final TextView labelText;
    // 1: user changed, 2: full rebind requested; higher bits are only recorded
    public long dirtyFlags = -1L;

    public UserItemBinding4(DataBindingComponent bindingComponent, View root) {
        // Nine slots: 0 is the CardView root, 7 and 8 come from viewsWithIds, and slots 1 to 6 are
        // the tagged views of the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewsWithIds));
    }

    private UserItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView)bindings[1], (TextView)bindings[6], (ImageView)bindings[2], (TextView)bindings[3], (TextView)bindings[4], (ConstraintLayout)bindings[7]);
        this.labelText = (TextView)bindings[5];
        this.labelText.setTag((Object)null);
        this.avatarImage.setTag((Object)null);
        this.nameText.setTag((Object)null);
        this.statusImage.setTag((Object)null);
        this.levelText.setTag((Object)null);
        this.rankText.setTag((Object)null);
        ((CardView)bindings[0]).setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        User user = this.user;
        float value = 0.0F;
        String frameImage = null;
        Drawable background = null;
        String userJob;
        Integer relationshipStatus;
        String levelString;
        int textColor;
        int visibility;
        String userAvatar;
        int level;
        boolean userFollowed;
        String fullName;
        // Mask 3 is the user bit or the full-rebind bit; either one leads to the same full
        // recompute.
        if ((dirtyFlags & 3L) != 0L) {
            Bag frameAvatar;
            if (user != null) {
                userAvatar = user.getAvatar();
                userJob = user.getLabel();
                relationshipStatus = user.getRelationshipStatus();
                level = user.getLevel();
                userFollowed = user.getFollowStatus();
                fullName = user.getFullName();
                frameAvatar = user.getFrameAvatar();
            } else {
                // With no user, the views are written with these defaults: level 0, not followed,
                // no frame and null strings.
                level = 0;
                userFollowed = false;
                frameAvatar = null;
                userAvatar = null;
                userJob = null;
                relationshipStatus = null;
                fullName = null;
            }

            if ((dirtyFlags & 3L) != 0L) {
                if (userFollowed) {
                    dirtyFlags |= 136L;
                } else {
                    dirtyFlags |= 68L;
                }
            }

            // Level 12 becomes the string "12" for the rank text, and the default level 0 gives
            // "0".
            levelString = Integer.toString(level);
            // A followed user gets black_dark_70 text on the gray background; otherwise the text
            // is white_light on the basic background.
            textColor = getColorFromResource(this.nameText, userFollowed ? R.color.black_dark_70 : R.color.white_light);
            Context bgRes = this.nameText.getContext();
            int bgResId = userFollowed ? R.drawable.bg_button_gray_basic_corners : R.drawable.bg_button_basic_corners;
            background = AppUtils.loadDrawable(bgRes, bgResId);
            int bagId;
            Item item;
            if (frameAvatar != null) {
                bagId = frameAvatar.getId();
                item = frameAvatar.getItem();
            } else {
                bagId = 0;
                item = null;
            }

            // Only a bag id above zero counts as a frame; a missing bag gives id 0, so visibility
            // becomes 8 (GONE) instead of 0 (VISIBLE).
            boolean hasFrame = bagId > 0;
            if ((dirtyFlags & 3L) != 0L) {
                if (hasFrame) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }

            if (item != null) {
                value = item.getRadiusPercent();
                frameImage = item.getImage();
            }

            visibility = hasFrame ? 0 : 8;
            // Maps the radius percent onto a size starting at 50. A radius of 40 gives 40 * 50 /
            // 100 + 50 = 70, and with no item value stays 0, giving 50.
            value = value * 50.0F / 100.0F + 50.0F;
        } else {
            visibility = 0;
            textColor = 0;
            level = 0;
            userFollowed = false;
            fullName = null;
            levelString = null;
            userJob = null;
            relationshipStatus = null;
            userAvatar = null;
        }

        if ((dirtyFlags & 3L) != 0L) {
            ViewBindings.loadImage(this.avatarImage, userAvatar, null, null, true, false, true, 0, false, null);
            this.nameText.setBackground(background);
            this.nameText.setTextColor(textColor);
            // The follow text depends on both the follow status and the relationship status; the
            // background and colour set just above style the same view.
            ViewBindings.setFollowButtonText(this.nameText, userFollowed, true, relationshipStatus);
            this.statusImage.setVisibility(visibility);
            ViewBindings.setHeightDp(this.statusImage, value);
            ViewBindings.setWidthDp(this.statusImage, value);
            // The size is set whether or not the frame shows, and with no frame the image path
            // passed here is null.
            ViewBindings.loadImageAdaptive(this.statusImage, frameImage, false);
            // The full name goes to levelText, while rankText receives both the level badge and
            // the level string.
            TextBindingAdapters.setText(this.levelText, fullName);
            ViewBindings.setLevelBadge(this.rankText, level);
            TextBindingAdapters.setText(this.rankText, levelString);
            TextBindingAdapters.setText(this.labelText, userJob);
        }

    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (22 == variableId) {
            this.user = (User)variable;
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }

            this.notifyPropertyChanged(22);
            this.requestRebind();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The user has no registered observers, so changing its fields in place does not rebind;
        // setVariable must be called again.
        return false;
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.rootView, 7);
        viewsWithIds.put(R.id.linearLayout13, 8);
    }
}
