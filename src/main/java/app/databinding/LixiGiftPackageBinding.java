/*
 * Binds one LixiGiftPackage to a two-card item. The package's total value becomes the price text,
 * and its selected flag switches three things between two color sets: the first card's stroke, the
 * second card's background and the price text color. setVariable stores the package and sets bit
 * 1, and invalidateAll sets bit 2. executeBindings applies every value whenever either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.LixiGiftPackage;

public class LixiGiftPackageBinding extends AbstractGiftPackageBinding {

    /**
     * Ids of views without binding expressions: slot 3 becomes the ConstraintLayout and slot 4 the
     * RecyclerView passed to the base class, while slot 5 is only located.
     */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    static {
        VIEW_INDEXES.put(R.id.giftContainer, 3);
        VIEW_INDEXES.put(R.id.rvGiftIcons, 4);
        VIEW_INDEXES.put(R.id.imgCurrency, 5);
    }

    /**
     * Starting at -1 sets every bit, so the binding reports pending work until the first
     * executeBindings.
     */
    public long dirtyFlags = -1L;

    public LixiGiftPackageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots: slot 0 is the root card, slots 1 and 2 are the bound card
        // and price text, and slots 3 to 5 come from VIEW_INDEXES.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEW_INDEXES));
    }

    private LixiGiftPackageBinding(DataBindingComponent bindingComponent, View root, Object[] bind) {
        super(bindingComponent, root, (MaterialCardView) bind[0], (ConstraintLayout) bind[3], (MaterialCardView) bind[1], (RecyclerView) bind[4], (TextView) bind[2]);
        this.firstCard.setTag(null);
        this.secondCard.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 22 is the binding id of the gift package variable
        if (22 == variableId) {
            this.giftPackage = (LixiGiftPackage) variable;
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            // Only id 22 is handled; other ids change nothing and return false.
            notifyPropertyChanged(22);
            requestRebind();
        } else {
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Taking and zeroing the flags under the lock keeps a package set during binding from
            // being lost.
            this.dirtyFlags = 0;
        }
        LixiGiftPackage giftPackage = this.giftPackage;
        if ((dirtyFlags & 3) != 0) {
            boolean selected = false;
            int totalValue = 0;
            // A null package reads as unselected with a total of 0, which gives a price of "0" and
            // the unselected colors.
            if (giftPackage != null) {
                selected = giftPackage.isSelected();
                totalValue = giftPackage.getTotalValue();
            }
            if (selected) {
                dirtyFlags |= 168;
            } else {
                dirtyFlags |= 84;
            }
            String priceTextS = Integer.toString(totalValue);
            MaterialCardView materialCardView = this.firstCard;
            // Selected gives both cards button_blue and the text white_light. Unselected gives a
            // gray_stroke stroke, a light_stroke background and black_dark text. Each color is
            // resolved through the target view's own context.
            int priceTextTextColorColorBlack = selected ? ViewDataBinding.getColorFromResource(materialCardView, R.color.button_blue) : ViewDataBinding.getColorFromResource(materialCardView, R.color.gray_stroke);
            MaterialCardView materialCardView2 = this.secondCard;
            int priceTextTextColorColorBlack2 = selected ? ViewDataBinding.getColorFromResource(materialCardView2, R.color.button_blue) : ViewDataBinding.getColorFromResource(materialCardView2, R.color.light_stroke);
            TextView textView = this.priceText;
            int priceTextTextColorColorBlack3 = selected ? ViewDataBinding.getColorFromResource(textView, R.color.white_light) : ViewDataBinding.getColorFromResource(textView, R.color.black_dark);
            this.firstCard.setStrokeColor(priceTextTextColorColorBlack);
            this.secondCard.setCardBackgroundColor(priceTextTextColorColorBlack2);
            TextViewBindingAdapter.setText(this.priceText, priceTextS);
            this.priceText.setTextColor(priceTextTextColorColorBlack3);
        }
    }
}
