/*
 * Binds a bag row in three parts: a text value loads the avatar icon, a float sizes the icon, and
 * a bag object supplies an item image. The item image's size and visibility come from both the bag
 * and the float. Each setter stores its value, sets one dirty bit (text 0x1, volume 0x2, bag 0x4)
 * and requests a rebind. invalidateAll sets 0x8, which every mask in executeBindings includes.
 * executeBindings takes and clears the bits under the lock, then touches only the views whose mask
 * meets them.
 */
package app.databinding;

import android.view.View;

import com.fenmevik.karaoke.R;

import app.binding.view.ViewBindings;
import app.util.AppUtils;

public class BagItemBinding2 extends BagItemBinding {

    /**
     * Starts at -1 so hasPendingBindings reports work before the constructor's invalidateAll
     * narrows the value to 0x8.
     */
    public long mDirtyFlags = -1L;

    public BagItemBinding2(@androidx.annotation.NonNull final androidx.databinding.DataBindingComponent bindingComponent,
                               @androidx.annotation.NonNull final View root) {
        // mapBindings fills three slots from the layout: slot 0 is the RelativeLayout root, slot 1
        // is the icon and slot 2 is the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private BagItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
        );
        // Clears the tags used to locate these views, now that the references are captured.
        this.icon.setTag(null);
        this.image.setTag(null);
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the bits under the lock means a setter called during this pass
        // leaves its bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String shadowUser = mtext;
        float avatarSizeDp = mvolume;
        com.fenmevik.karaoke.data.model.Bag bagValue = mbag;
        float value = 0;
        java.lang.String bagItemImage = null;
        com.fenmevik.karaoke.data.model.Item bagItem = null;
        int bagSafeUnboxBagItemImage = 0;
        float radiusPercent = 0;

        // Mask 14 is volume, bag or full rebind, because the image size depends on both volume and
        // bag.
        long dirtyFlags2 = dirtyFlags & 14;
        if (dirtyFlags2 != 0) {


            if (bagValue != null) {
                // read bag.item
                bagItem = bagValue.getItem();
            }
            // A null bag or item leaves radiusPercent at 0, so the image falls back to the plain
            // volume size. For example, radiusPercent 25 and volume 40 give 25*40/100+40 = 50.
            if (bagItem != null) {
                // read bag.item.radiusPercent
                radiusPercent = bagItem.getRadiusPercent();
            }
            // read bag.item.radiusPercent * volume / 100.0f + volume
            value = radiusPercent * avatarSizeDp / 100.0f + avatarSizeDp;
            // Mask 12 is bag or full rebind: the image source and its visibility do not depend on
            // volume.
            long dirtyFlags1 = dirtyFlags & 12;
            if (dirtyFlags1 != 0 && bagItem != null) {
                // read bag.item.image
                bagItemImage = bagItem.getImage();
            }
            if (dirtyFlags1 != 0) {
                // read bag.id > 0
                boolean hasBagId = (bagValue != null ? bagValue.getId() : 0) > 0;
                if (hasBagId) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
                // A bag without a positive id, including a null bag (read as 0), gets 8,
                // View.GONE. Otherwise the value stays 0, VISIBLE.
                if (!hasBagId) {
                    bagSafeUnboxBagItemImage = 8;
                }
            }
        }
        // Volume or full rebind makes the icon a square, with volume passed to both dp setters.
        if ((dirtyFlags & 10) != 0) {ViewBindings.setWidthDp(this.icon, avatarSizeDp);
            ViewBindings.setHeightDp(this.icon, avatarSizeDp);
        }
        // Text or full rebind reloads the avatar from the text value, with the default avatar
        // drawable passed as the fallback argument.
        if ((dirtyFlags & 9L) != 0) {ViewBindings.loadImage(this.icon, shadowUser, AppUtils.loadDrawable(this.icon.getContext(), R.drawable.ic_avatar_default)
                , null, true, false, true, 0, false, null);
        }
        if ((dirtyFlags & 14) != 0) {ViewBindings.setWidthDp(this.image, value);
        }
        if ((dirtyFlags & 14) != 0) {ViewBindings.setHeightDp(this.image, value);
        }
        // Visibility is set before the load. The load still runs when the view is gone, and with a
        // null source when the bag has no item.
        if ((dirtyFlags & 12) != 0) {
            this.image.setVisibility(bagSafeUnboxBagItemImage);
            ViewBindings.loadImageAdaptive(this.image, bagItemImage, false);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 0x8 alone is enough, since every mask in
            // executeBindings includes it.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Ids 2, 31 and 4 route to the text, volume and bag setters; any other id returns false
        // and stores nothing.
        if (2 == variableId) {
            setText((java.lang.String) variable);
        }
        else if (31 == variableId) {
            setVolume((java.lang.Float) variable);
        }
        else if (4 == variableId) {
            setBag((com.fenmevik.karaoke.data.model.Bag) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setText(@androidx.annotation.Nullable java.lang.String Text) {
        this.mtext = Text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies with the same id that setVariable uses for this value, then schedules
        // executeBindings to apply the new bit.
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void setVolume(float Volume) {
        this.mvolume = Volume;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        requestRebind();
    }

    @Override
    public final void setBag(@androidx.annotation.Nullable com.fenmevik.karaoke.data.model.Bag Bag) {
        this.mbag = Bag;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

}
