/*
 * Draws one ranked Present row: the user's avatar in iconView, a king badge in dividerView, and
 * the star count in starsView. setVariable (id 22) stores the Present and sets bit 0x1, and
 * invalidateAll sets bit 0x2. executeBindings reads stars, id and user once, then works out the
 * badge, its visibility and the label from the id and the star count. Bits above 0x2 are set only
 * on the local copy of the flags, to record which side of each test was taken, so later steps load
 * only the drawable that is needed.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.text.TextBindingAdapters;
import app.binding.view.ViewBindings;
import app.util.AppUtils;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Present;
import com.fenmevik.karaoke.data.model.User;

public class PresentItemBinding2 extends SavedStateBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.presentItem, 4);
    }
    // dirty flag
    public long mDirtyFlags = -1L;
    /**
     * Slot 3 is kept in this class because the superclass constructor takes only the two image
     * views.
     */
    public final TextView starsView;

    public PresentItemBinding2(DataBindingComponent bindingComponent, View root) {
        // The array size of 5 covers slots 0 to 4, and presentItem takes slot 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private PresentItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
        (AppCompatImageView) bindings[1],
        (AppCompatImageView) bindings[2]
        );
        ((AppCompatImageView) this.iconView).setTag(null);
        ((AppCompatImageView) this.dividerView).setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.starsView = (TextView) bindings[3];
        this.starsView.setTag(null);
        setRootTag(root);
        // Schedules the first pass; a null Present draws as id 0 with no stars.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 means full invalidation and bit 0x1 means a new Present; mask 0x3 accepts
            // either.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            // The value is held in the inherited mSavedState, which executeBindings casts back to
            // Present.
            this.mSavedState = (Present) variable;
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
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Present mSavedState = (Present) this.mSavedState;
        Drawable kingDrawable = null;
        boolean dividerHidden = true;
        int savedStateStars;
        int savedStateId;
        boolean savedStateStarsGreaterThan0;
        boolean savedStateIdGreaterThan3;
        boolean savedStateIdEquals1;
        String savedStateUserAvatar;

        // Every value below is recomputed only when the Present changed or a full rebind is
        // pending.
        if ((dirtyFlags & 0x3L) != 0) {
            User savedStateUser;
            if(mSavedState != null) {
                // read savedState.stars
                savedStateStars = mSavedState.getStars();
                // read savedState.user
                savedStateUser = mSavedState.getUser();
                // read savedState.id
                savedStateId = mSavedState.getId();
            }
            else {
                // A null Present counts as id 0 with 0 stars and no user, which hides the badge,
                // shows "--" and passes a null avatar.
                savedStateUser = null;
                savedStateId = 0;
                savedStateStars = 0;
            }

            savedStateStarsGreaterThan0 = savedStateStars > 0;
            savedStateIdGreaterThan3 = savedStateId > 3;
            savedStateIdEquals1 = savedStateId == 1;
            // Branch bits: 0x200 when stars > 0, 0x100 otherwise; 0x80 when id > 3, 0x40
            // otherwise; 0x800 when id == 1, 0x400 otherwise.
            if((dirtyFlags & 0x3L) != 0) {
                if(savedStateStarsGreaterThan0) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(savedStateIdGreaterThan3) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(savedStateIdEquals1) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

            // read savedState.user.avatar
            savedStateUserAvatar = savedStateUser != null ? savedStateUser.getAvatar() : null;
        }
        else {
            // With neither 0x1 nor 0x2 set, these defaults are never applied, because every later
            // use is guarded by the same mask.
            savedStateUserAvatar = null;
            savedStateId = 0;
            savedStateIdGreaterThan3 = false;
            savedStateStars = 0;
            savedStateStarsGreaterThan0 = false;
            savedStateIdEquals1 = false;
        }

        // king drawable for ids other than 1
        Drawable kingDrawableOther;
        // The badge for ids other than 1 is loaded only when bit 0x400 is set; id 2 gives
        // ic_king_2 and any other id, such as 3 or 0, gives ic_king_3.
        if ((dirtyFlags & 0x400L) != 0) {
            boolean savedStateIdEquals2 = savedStateId == 2;
            if((dirtyFlags & 0x400L) != 0) {
                dirtyFlags |= savedStateIdEquals2 ? 0x20L : 0x10L;
            }
            kingDrawableOther = AppUtils.loadDrawable(((AppCompatImageView) this.dividerView).getContext(),
                    savedStateIdEquals2 ? R.drawable.ic_king_2 : R.drawable.ic_king_3);
        }
        else {
            kingDrawableOther = null;
        }
        // The test for id 0 runs only when id <= 3 (bit 0x40); for larger ids it stays false.
        boolean savedStateIdEquals0 = (dirtyFlags & 0x40L) != 0 && savedStateId == 0;
        // Builds the number string only when stars > 0, so 12 stars becomes "12".
        String savedStateStarsToString = (dirtyFlags & 0x200L) != 0 ? Integer.toString(savedStateStars) : null;

        int dividerVisibility;
        String starsLabel;
        if ((dirtyFlags & 0x3L) != 0) {
            // hidden for ids above 3 and for id 0
            if (!savedStateIdGreaterThan3) {
                // dividerHidden starts as true, so ids above 3 stay hidden; for other ids it is
                // hidden only at id 0. Trace: id 0 is GONE, ids 1 to 3 are VISIBLE, and id 4 is
                // GONE.
                dividerHidden = savedStateIdEquals0;
            }
            // Zero or negative stars show "--" in place of a number.
            starsLabel = savedStateStarsGreaterThan0 ? savedStateStarsToString : "--";
            // Id 1 loads ic_king_1 here; every other id uses the drawable chosen above, even when
            // the divider ends up hidden.
            kingDrawable = savedStateIdEquals1
                    ? AppUtils.loadDrawable(((AppCompatImageView) this.dividerView).getContext(), R.drawable.ic_king_1)
                    : kingDrawableOther;
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= dividerHidden ? 0x8L : 0x4L;
            }
            dividerVisibility = dividerHidden ? View.GONE : View.VISIBLE;
        }
        else {
            starsLabel = null;
            dividerVisibility = 0;
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // The avatar is passed as the image source; when there is no user, null is passed.
            ViewBindings.loadImage((AppCompatImageView) this.iconView, savedStateUserAvatar, null, null, true, false, true, 0, false, null);
            ((AppCompatImageView) this.dividerView).setVisibility(dividerVisibility);
            // The badge goes in as a drawable argument with no source string, and it uses the same
            // trailing arguments as the avatar call.
            ViewBindings.loadImage((AppCompatImageView) this.dividerView, null, kingDrawable, null, true, false, true, 0, false, null);
            TextBindingAdapters.setText(this.starsView, starsLabel);
        }
    }
}
