/*
 * Binds a present row. When the present is set or the binding is invalidated, executeBindings
 * loads the gift's image into the icon and writes a quantity label into the text view. The label
 * is built by StringFormatter from "x" and the count. setVariable sets dirty bit 1 and
 * invalidateAll sets bit 2, and the pass acts on either through the mask 3.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.data.model.Gift;
import com.fenmevik.karaoke.data.model.Present;

import app.binding.view.ViewBindings;
import app.text.StringFormatter;
import app.binding.text.TextBindingAdapters;

public class PresentItemBindingImpl extends PresentItemBinding {

    /**
     * Starts all ones, but the constructor's invalidateAll replaces it with 2 before the first
     * pass.
     */
    public long mDirtyFlags = -1L;
    public final TextView quantityText;

    public PresentItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Uses three slots: 0 is the container, 1 the icon and 2 the quantity text. All three are
        // found through their tags, so no id map is passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private PresentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView) bindings[1], (LinearLayout) bindings[0]);
        iconImage.setTag(null);
        // This class keeps the quantity view itself, since the superclass only takes the icon and
        // the container.
        this.quantityText = (TextView) bindings[2];
        this.quantityText.setTag(null);
        container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Gift present$gift = null;
        int present$quantity = 0;

        String presentGiftImage = null;

        String quantityTextJavaLangStringX = null;
        Present present = this.present;

        // A null present leaves the gift null and the quantity 0. The image load then receives
        // null, and the label is built from "0".
        if ((dirtyFlags & 3L) != 0) {
            if (present != null) {
                    present$gift = present.getGift();
                    present$quantity = present.getQuantity();
            }
            if (present$gift != null) {
                    presentGiftImage = present$gift.getImage();
            }

                    // The count always comes from the present, even when the gift is null, so a
                    // present without a gift still gets a label.
                    quantityTextJavaLangStringX = StringFormatter.format("x",Integer.toString(present$quantity));
        }
        // batch finished
        if ((dirtyFlags & 3L) != 0) {
            ViewBindings.loadImage(this.iconImage, presentGiftImage, null, null, false, false, false, 0, false, null);
            TextBindingAdapters.setText(this.quantityText, quantityTextJavaLangStringX);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
               mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int i) {
        switch (localFieldId) {
        default: return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Other ids return false and leave the present and the dirty bits unchanged.
        if (22 == variableId) {
            this.present = (Present) variable;
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            notifyPropertyChanged(22);
            requestRebind();
            return true;
        }
        return false;
    }
}
