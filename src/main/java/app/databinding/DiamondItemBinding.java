/*
 * Binds one SkuEntity to three text views: the description goes to titleText, the price to
 * subtitleText, and the first space-separated word of the title to valueText. setVariable stores
 * the entity and sets bit 0x1, and invalidateAll sets bit 0x4. executeBindings takes and clears
 * both bits under the lock, then rereads the entity and pushes all three strings when either bit
 * was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.text.TextBindingAdapters;
import app.entity.SkuEntity;
import com.fenmevik.karaoke.R;

public class DiamondItemBinding extends RowInfoBinding {

    /**
     * Views that have an id but no expression get array slots 4 and 5; slots 1 to 3 are the bound
     * text views and slot 0 is the card root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rootView, 4);
        sViewsWithIds.put(R.id.iconDiamond, 5);
    }
    // dirty flag
    public long mDirtyFlags = -1L;

    public DiamondItemBinding(DataBindingComponent bindingComponent, View root) {
        // The array size of 6 must cover the highest slot index, 5, used above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private DiamondItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
        (TextView) bindings[2],
        (TextView) bindings[3],
        (RelativeLayout) bindings[4],
        (TextView) bindings[1]
        );
        // Clears the tags that mapBindings used to find these views, so the views carry no tag
        // once they are mapped.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        ((CardView) bindings[0]).setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the views are filled (with null text if no entity has been
        // set) without waiting for setVariable.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 means rebind everything and bit 0x1 means the entity was replaced;
            // executeBindings tests for either with mask 0x5.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any invalidation or setVariable until executeBindings zeroes the
            // flags.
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
        // Id 22 carries the SkuEntity; any other non-null type here fails the cast with a
        // ClassCastException.
        if (22 == variableId) {
            this.itemViewModel = (SkuEntity) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(22);
            requestRebind();
        }
        else
        if (8 == variableId) {
            // position is accepted but not used by this layout
        }
        else {
            // Ids this layout does not know return false and leave the stored entity untouched.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing the flags inside the lock means a setVariable that lands
            // during a pass sets a new bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SkuEntity itemViewModel = this.itemViewModel;
        String itemViewModelTitle = null;
        String itemViewModelDescription = null;
        String itemViewModelPrice = null;
        int itemViewModelTitleIndexOfSpace = 0;
        String itemViewModelTitleFirstWord = null;

        if ((dirtyFlags & 0x5L) != 0) {
            // With a null entity all three strings stay null, and every text view is set to null
            // text.
            if(itemViewModel != null) {
                // read itemViewModel.title
                itemViewModelTitle = itemViewModel.title;
                // read itemViewModel.description
                itemViewModelDescription = itemViewModel.description;
                // read itemViewModel.price
                itemViewModelPrice = itemViewModel.price;
            }


            if (itemViewModelTitle != null) {
                // read itemViewModel.title.indexOf(" ")
                itemViewModelTitleIndexOfSpace = itemViewModelTitle.indexOf(" ");
                // first word of the title, or the whole title when it has no space
                itemViewModelTitleFirstWord = itemViewModelTitleIndexOfSpace >= 0
                        ? itemViewModelTitle.substring(0, itemViewModelTitleIndexOfSpace)
                        : itemViewModelTitle;
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The field and view names do not match: the description is shown in titleText and the
            // price in subtitleText.
            TextBindingAdapters.setText(this.titleText, itemViewModelDescription);
            TextBindingAdapters.setText(this.subtitleText, itemViewModelPrice);
            TextBindingAdapters.setText(this.valueText, itemViewModelTitleFirstWord);
        }
    }
}
