/*
 * Binds a simple list row that shows custom text and an arrow image, without any data variables.
 * The constructor maps three slots (root row, tvCustom, imgArrow), clears the row's tag and
 * schedules a rebind; executeBindings only clears the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenmevik.karaoke.R;

public class CustomItemBinding extends SimpleItemBinding {

    public CustomItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Slots 1 and 2 are found by id through viewIndexes, while slot 0 holds the root
        // LinearLayout.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, null, viewIndexes));
    }
    private CustomItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[2], (LinearLayout) bindings[0],
            (TextView) bindings[1]);

        // The root's tag is cleared before setRootTag so that it can take this binding's own root
        // tag.
        this.row.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static final SparseIntArray viewIndexes;

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                pendingFlags = 1L;
        }
        // requestRebind schedules the pass that clears pendingFlags; until that pass runs,
        // hasPendingBindings reports true.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return pendingFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            pendingFlags = 0;
        }
    }
    /**
     * Starts at -1 so the binding counts as pending from creation; invalidateAll then sets it to
     * 1.
     */
    public long pendingFlags = -1L;


    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.tvCustom, 1);
        viewIndexes.put(R.id.imgArrow, 2);
    }

}
