/*
 * Binds an Image onto an item view by loading its image URL into playIcon, with a placeholder
 * drawable. setVariable sets bit 0x1 for a new image and invalidateAll sets 0x8; executeBindings
 * acts when either bit is present (mask 0x9). Variables 10 and 11 are accepted but set no bit, so
 * setting them alone schedules no rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.view.ViewBindings;
import app.util.AppUtils;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Image;

public class ImageItemBinding2 extends ImageItemBinding {

    /**
     * Bit 0x1 marks a new image and 0x8 a full invalidation. It starts with every bit set until
     * the constructor's invalidateAll replaces it.
     */
    public long dirtyFlags = -1;

    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // iconChecked has no binding expression and is located by id into slot 2.
        viewIdMap.put(R.id.iconChecked, 2);
    }

    public ImageItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private ImageItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root,
            (ImageView) bindings[2],
            (RelativeLayout) bindings[0],
            (AppCompatImageView) bindings[1],
                bindingComponent);
        this.playIcon.setTag(null);
        this.container.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final Image image = this.image;
        String imageImage = null;

        // Reached for a new image or after invalidateAll; a null image leaves the URL null, so
        // loadImage receives null.
        if ((dirtyFlags & 0x9L) != 0) {

            if (image != null) {
                // read image.image
                imageImage = image.getImage();
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The placeholder drawable is resolved again from playIcon's own context on every
            // pass.
            ViewBindings.loadImage(this.playIcon, imageImage, AppUtils.loadDrawable(this.playIcon.getContext(), R.drawable.ic_image_placeholder), null, true, false, false, 0, false, null);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with 0x8, which falls inside the 0x9 mask that
            // executeBindings checks.
            this.dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (22 == variableId) {
            this.image = (Image) variable;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(22);
            requestRebind();
            return true;
        }
        if (10 == variableId) {
            // Stores the value without setting a bit or requesting a rebind.
            this.selected = (Boolean) variable;
            return true;
        }
        // Variable 11 must be a non-null Boolean: null throws NullPointerException and any other
        // type throws ClassCastException before true is returned.
        if (11 == variableId) {
            // value is not stored, only checked for null
            ((Boolean) variable).getClass();
            return true;
        }
        // Unknown ids are reported as not set.
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): image
        flag 3 (0x8L): null
    flag mapping end*/
}
