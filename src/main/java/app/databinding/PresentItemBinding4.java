/*
 * Binds one ranked entry of a present list: the Present's user name, level, avatar and star count,
 * plus a medal or a place number chosen from its index. setVariable and setIndex mark bits in
 * dirtyFlags (0x1 for the Present, 0x2 for the index, 0x4 after invalidateAll) and request a
 * rebind. executeBindings snapshots and clears the bits, recomputes the Present part when 0x1 or
 * 0x4 is set and the index part when 0x2 or 0x4 is set, then writes only those groups to the
 * views. While computing, it ORs more bits into its local copy to decide which medal drawable to
 * load.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import app.binding.text.TextBindingAdapters;
import app.binding.view.ViewBindings;
import app.util.AppUtils;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Present;
import com.fenmevik.karaoke.data.model.User;

public
class PresentItemBinding4 extends PresentItemBinding3 {

    /**
     * rootView and medalLayout take slots 7 and 8; slots 0 to 6 are located through layout tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootView, 7);
        sViewsWithIds.put(R.id.medalLayout, 8);
    }
    // views
    @androidx.annotation.NonNull
    public final TextView starsText;

    public PresentItemBinding4(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private PresentItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (AppCompatImageView) bindings[3]
            , bindingComponent
            );
        RelativeLayout medalLayout = (RelativeLayout) bindings[8];

        this.itemName.setTag(null);
        this.icon.setTag(null);
        this.itemPrice.setTag(null);
        ((CardView) bindings[0]).setTag(null);
        // starsText belongs to this class rather than the base, so it is taken from slot 5 here
        // before its tag is cleared.
        this.starsText = (TextView) bindings[5];
        this.starsText.setTag(null);
        this.itemCount.setTag(null);
        this.badge.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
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
        if (22 == variableId) {
            this.mPresent = (Present) variable;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(22);
            requestRebind();
        }
        else if (8 == variableId) {
            // A null Integer fails unboxing into setIndex's int parameter with
            // NullPointerException.
            setIndex((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setIndex(int mIndex) {
        this.mIndex = mIndex;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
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
        Present mPresent = this.mPresent;
        int mIndex = this.mIndex;
        boolean secondPlace = false;
        String starsString;
        int level;
        String levelString;
        String avatar;
        String fullName;
        // A null Present, or a Present without a user, binds zero stars, level 0 and a null name
        // and avatar, so the stars and level texts show "0".
        if ((dirtyFlags & 0x5L) != 0L) {
            int stars;
            User user;
            if (mPresent != null) {
                // read Present.stars and Present.user
                stars = mPresent.getStars();
                user = mPresent.getUser();
            } else {
                stars = 0;
                user = null;
            }
            starsString = Integer.toString(stars);
            if (user != null) {
                avatar = user.getAvatar();
                fullName = user.getFullName();
                level = user.getLevel();
            } else {
                level = 0;
                avatar = null;
                fullName = null;
            }
            levelString = Integer.toString(level);
        } else {
            level = 0;
            starsString = null;
            fullName = null;
            avatar = null;
            levelString = null;
        }
        long indexDirty = dirtyFlags & 0x6L;
        boolean firstPlace;
        int iconVisibility;
        String indexString;
        int countVisibility;
        // Index 5: offPodium is true, so the icon is INVISIBLE and itemCount shows "5"; index 1
        // takes medal one, index 2 medal two, and any other index up to 3, including 0 or below,
        // medal three with the count hidden.
        if (indexDirty != 0L) {
            boolean offPodium = mIndex > 3;
            firstPlace = mIndex == 1;
            indexString = Integer.toString(mIndex);
            if (indexDirty != 0L) {
                dirtyFlags |= offPodium ? 1040L : 520L;
            }
            // Bit 0x20 (index is not 1) is what lets the second- or third-place drawable load
            // below; for index 1 only 0x40 is set and that load is skipped.
            if ((dirtyFlags & 0x6L) != 0L) {
                if (firstPlace) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // places above 3 show their number instead of a medal
            iconVisibility = offPodium ? View.INVISIBLE : View.VISIBLE;
            countVisibility = offPodium ? View.VISIBLE : View.GONE;
        } else {
            countVisibility = 0;
            iconVisibility = 0;
            firstPlace = false;
            indexString = null;
        }
        long otherMedalDirty = dirtyFlags & 0x20L;
        Drawable otherMedal;
        if (otherMedalDirty != 0L) {
            if (mIndex == 2) {
                secondPlace = true;
            }
            if (otherMedalDirty != 0L) {
                dirtyFlags |= secondPlace ? 256L : 128L;
            }
            // Runs for any index other than 1 whenever the index part is recomputed, so an index
            // above 3 also loads the third-place drawable, hidden by INVISIBLE.
            otherMedal = AppUtils.loadDrawable(this.icon.getContext(), secondPlace ? R.drawable.ic_medal_two : R.drawable.ic_medal_three);
        } else {
            otherMedal = null;
        }
        long medalDirty = dirtyFlags & 0x6L;
        // Null when the index part is clean; otherwise medal one for first place and otherMedal
        // for every other index.
        Drawable medal = medalDirty != 0L ? firstPlace ? AppUtils.loadDrawable(this.icon.getContext(), R.drawable.ic_medal_one) : otherMedal : null;
        if ((dirtyFlags & 0x5L) != 0L) {
            TextBindingAdapters.setText(this.itemName, fullName);
            // itemPrice carries the level: setLevelBadge receives the number and setText writes
            // its string.
            ViewBindings.setLevelBadge(this.itemPrice, level);
            TextBindingAdapters.setText(this.itemPrice, levelString);
            TextBindingAdapters.setText(this.starsText, starsString);
            // The avatar URL goes to the badge view; with no user it passes null.
            ViewBindings.loadImage(this.badge, avatar, null, null, true, false, true, 0, false, null);
        }
        if (medalDirty != 0L) {
            this.icon.setImageDrawable(medal);
            // INVISIBLE keeps the icon's space on the row, while itemCount uses GONE on the podium
            // and takes none.
            this.icon.setVisibility(iconVisibility);
            TextBindingAdapters.setText(this.itemCount, indexString);
            this.itemCount.setVisibility(countVisibility);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mPresent
        flag 1 (0x2L): mIndex
        flag 2 (0x4L): null
        flag 3 (0x8L): mIndex > 3 (false)
        flag 4 (0x10L): mIndex > 3 (true)
        flag 5 (0x20L): mIndex == 1 (false)
        flag 6 (0x40L): mIndex == 1 (true)
        flag 7 (0x80L): mIndex == 2 (false)
        flag 8 (0x100L): mIndex == 2 (true)
        flag 9 (0x200L): mIndex > 3 (false)
        flag 10 (0x400L): mIndex > 3 (true)
    flag mapping end*/
}
