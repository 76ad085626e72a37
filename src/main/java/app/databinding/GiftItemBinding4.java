/*
 * Binds a Gift to a row. setVariable stores it and sets bit 0x1, invalidateAll sets 0x2, and
 * executeBindings then loads the gift image and name, shows or hides the amount row, picks a
 * diamond or coin icon by gift type and writes the amount. Every view refreshes together whenever
 * either bit is set, and nothing is observed between rebinds.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.binding.view.ViewBindings;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Gift;

public class GiftItemBinding4 extends GiftItemBinding3  {
    // views
    public final LinearLayout layoutAmount;
    public final ImageView imageIcon;
    public final TextView amountText;

    public GiftItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // No id map is passed, so each of the 6 slots is found by its binding tag. Slots 3 to 5
        // become this class's own fields, and the rest go to GiftItemBinding3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }
    private GiftItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView) bindings[1]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[2]
            );
        this.giftImage.setTag(null);
        this.layoutAmount = (LinearLayout) bindings[3];
        this.layoutAmount.setTag(null);
        this.imageIcon = (ImageView) bindings[4];
        this.imageIcon.setTag(null);
        this.amountText = (TextView) bindings[5];
        this.amountText.setTag(null);
        this.giftLayout.setTag(null);
        this.giftNameText.setTag(null);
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
        // Only id 22 is accepted and cast to Gift; other ids return false.
        if (22 == variableId) {
            this.gift = (Gift) variable;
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
        long dirtyFlags;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so a gift set during binding
            // triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Gift gift = this.gift;
        long giftDirty = dirtyFlags & 0x3L;
        String giftImageUrl = null;
        // Starts at 0, which is View.VISIBLE, and drops to GONE only when there is no positive
        // amount.
        int amountVisibility = 0;
        String giftName;
        Drawable currencyIcon;
        String amountString;
        if (giftDirty != 0L) {
            int amount;
            int giftType;
            // A null gift binds as amount 0 and type 0, which hides the amount row and selects the
            // coin icon.
            if (gift != null) {
                amount = gift.getAmount();
                giftImageUrl = gift.getImage();
                giftName = gift.getName();
                giftType = gift.getType();
            } else {
                giftImageUrl = null;
                giftName = null;
                giftType = 0;
                amount = 0;
            }
            int isDiamond = 1;
            int hasAmount;
            // Example: amount 5 with type 1 gives a visible amount row, the ic_diamond_line icon
            // and the text "5". Amount 0 with type 2 gives a hidden row and the coin icon, though
            // "0" is still written to amountText.
            if (amount > 0) {
                hasAmount = 1;
            } else {
                hasAmount = 0;
            }
            amountString = Integer.toString(amount);
            if (giftType != 1) {
                isDiamond = 0;
            }
            if (giftDirty != 0L) {
                dirtyFlags |= hasAmount != 0 ? 8L : 4L;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= isDiamond != 0 ? 32L : 16L;
            }
            if (hasAmount == 0) {
                amountVisibility = View.GONE;
            }
            currencyIcon = androidx.core.content.ContextCompat.getDrawable(imageIcon.getContext(), isDiamond != 0 ? R.drawable.ic_diamond_line : R.drawable.ic_coin_line);
        } else {
            currencyIcon = null;
            amountString = null;
            giftName = null;
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            ViewBindings.loadImage(this.giftImage, giftImageUrl, null, null, false, false, false, 0, false, null);
            this.layoutAmount.setVisibility(amountVisibility);
            // The currency icon is a drawable resolved from imageIcon's context, so loadImage gets
            // a null URL and that drawable instead.
            ViewBindings.loadImage(this.imageIcon, null, currencyIcon, null, false, false, false, 0, false, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, amountString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.giftNameText, giftName);
        }
    }
    // 0x1: gift changed, 0x2: initial bind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
