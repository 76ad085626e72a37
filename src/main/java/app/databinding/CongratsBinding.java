/*
 * Binds a layout of image, message, level label and button views under a LinearLayout root and
 * passes them to TitleInfoBinding; there are no bound values, so a rebind only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.R;

public class CongratsBinding extends TitleInfoBinding {

    public static final SparseIntArray viewIdMap;
    static {
        // Five ids take slots 1 to 5 of the six-entry view array; slot 0 is the root.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.congrats, 1);
        viewIdMap.put(R.id.image, 2);
        viewIdMap.put(R.id.message, 3);
        viewIdMap.put(R.id.lblLevel, 4);
        viewIdMap.put(R.id.btnOk, 5);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll overwrites it with 0x1.
     */
    public long dirtyFlags = -1;

    public CongratsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    // The view lookup runs once and its result is shared by all constructor arguments.
    private CongratsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // TitleInfoBinding takes the root first and the binding component last, with the views in
        // descending slot order: button 5, level label 4, message 3, image 2.
        super(root, (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[3], (AppCompatImageView) bindings[2], bindingComponent);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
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
    public final void invalidateAll() {
        synchronized (this) {
            // Nonzero, so hasPendingBindings reports true until the next executeBindings.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

}
