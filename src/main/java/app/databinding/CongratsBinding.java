package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.e_2;
import androidx.databinding.o_2;

import com.fenmevik.karaoke.R;

/**
 * Binds the congratulation layout's views only. There are no variables or observed fields, so a
 * rebind only clears the flag.
 */
public class CongratsBinding extends TitleInfoBinding {

    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.ViewIds.congrats, 1);
        viewIdMap.put(R.ViewIds.image, 2);
        viewIdMap.put(R.ViewIds.message, 3);
        viewIdMap.put(R.ViewIds.lblLevel, 4);
        viewIdMap.put(R.ViewIds.btnOk, 5);
    }

    public long dirtyFlags = -1;

    public CongratsBinding(e_2 bindingComponent, View root) {
        this(bindingComponent, root, o_2.k(root, 6, null, viewIdMap));
    }

    // The view lookup runs once and its result is shared by all constructor arguments.
    private CongratsBinding(e_2 bindingComponent, View root, Object[] bindings) {
        // The binding component goes last here, unlike in the other constructors in this package.
        super(root, (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[3], (AppCompatImageView) bindings[2], bindingComponent);
        ((LinearLayout) bindings[0]).setTag(null);
        r(root);
        i();
    }

    @Override
    public final void b() {
        // No expressions to apply; clearing the flag is all a rebind does.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void i() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        n();
    }

    @Override
    public final boolean l(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean s(int variableId, Object variable) {
        return true;
    }

}
