package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.text.TextBindingAdapters;
import app.binding.view.ViewBindings;

import com.fenmevik.karaoke.data.model.Bag;
import com.fenmevik.karaoke.data.model.Item;

/**
 * Binds one bag row (item_medal.xml). Bit 0x1 is a new bag and 0x2 a full invalidate; both fall in the 0x3 mask, so
 * either one rebinds the icon and the title.
 */
public class BagItemBinding3 extends BagRowBinding {
    //----------------------
    public long dirtyFlags = -1L;
    //----------------------
    public final TextView titleText;

    /**
     * Handle on constructor
     */
    public BagItemBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private BagItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (AppCompatImageView) bindings[1],
                (LinearLayout) bindings[0]);
        this.iconImage.setTag(null);
        // titleText comes from slot 2. The parent takes only the icon (slot 1) and the row layout
        // (slot 0).
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.rowLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void executeBindings() {
        // local flags
        long dirtyFlags;
        synchronized (this) {
            // Handle on global flag and reset to 0
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String title = null;
        String iconUrl = null;
        // Handle on data module
        Bag item = this.bag;
        long flag = dirtyFlags & 0x3L;
        if (flag != 0L) {
            Item item1 = null;
            // A null bag, or a bag with no item, leaves the URL null. It is still passed to
            // loadImage, and a null title is still set.
            if (item != null) {
                // Handle on data value and Call getter on data item base
                title = item.getName();
                item1 = item.getItem();
            }
            if (item1 != null) {
                // Handle on data value and Call getter on data item base
                iconUrl = item1.getImage();
            }
        }

        if (flag != 0L) {
            ViewBindings.loadImage(this.iconImage, iconUrl, null, null, false, false, false, 0, false, null);
            TextBindingAdapters.setText(this.titleText, title);
        }

    }

    @Override
    public final void invalidateAll() {
        // Mask flag avoid triggered when syncGlobal flag
        synchronized (this) {
            // Setting only 0x2 is enough, since every check uses the 0x3 mask.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /**
     * Variable remote has been set, assign Data model
     */
    @Override
    public final boolean setVariable(final int variableId, final Object value) {
        // Only id 22 is handled; the value is cast to Bag.
        boolean variableSet;
        // Variable remote has been set
        if (22 == variableId) {
            this.bag = (Bag) value;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(22);
            requestRebind();
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
