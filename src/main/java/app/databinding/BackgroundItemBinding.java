/*
 * Binds one background item by loading a Background's preview URL into the image view; no other
 * view in the row gets data. setVariable stores the Background, sets bit 0x1 of dirtyFlags and
 * asks for a rebind, and invalidateAll sets bit 0x2 instead. executeBindings takes and clears the
 * bits under the object lock, then reloads the image when either bit was set. The view fields live
 * in the base class and are filled by the constructor from the array that mapBindings builds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.binding.view.ViewBindings;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Background;

public
class BackgroundItemBinding extends BackgroundBinding {

    /**
     * Maps the lblLevel id to slot 2 of the bindings array; slots 0 and 1 are located through
     * their layout tags instead.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lblLevel, 2);
    }

    public BackgroundItemBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Three slots: 0 is the root LinearLayout, 1 the image and 2 the lblLevel text view,
        // matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private BackgroundItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatImageView) bindings[1]
            , (TextView) bindings[2]
            );

        this.image.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);

        setRootTag(root);
        // Queues the first bind before any variable is set, replacing the all-ones start value of
        // dirtyFlags with 0x2.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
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
        // Id 22 is the only variable this binding stores; any other id leaves state untouched and
        // returns false.
        if (22 == variableId) {
            this.mBackground = (Background) variable;
            synchronized(this) {
                dirtyFlags |= 0x1L;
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a setVariable call during binding sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String backgroundPreviewUrl = null;
        Background mBackground = this.mBackground;

        if ((dirtyFlags & 0x3L) != 0) {
                if (mBackground != null) {
                    // read Background.previewUrl
                    backgroundPreviewUrl = mBackground.previewUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null Background gives a null URL, which is still passed to loadImage along with
            // fixed options.
            ViewBindings.loadImage(this.image, backgroundPreviewUrl, null, null, true, false, false, 16, false, null);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Background
        flag 1 (0x2L): null
    flag mapping end*/
}
