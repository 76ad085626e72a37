package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.e_2;

import com.fenmevik.karaoke.R;

public class DeleteMenuBinding extends TwoContainerBinding {

    /**
     * txtDelete gets slot 2, which is why the array holds 3 entries. Only slots 1 and 0 are handed
     * to the superclass.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.menuDelete, 1);
        viewIds.put(R.id.txtDelete, 2);
    }

    /**
     * Stays nonzero, so g() returns true, until b() runs.
     */
    public long dirtyFlags = -1L;

    public DeleteMenuBinding(e_2 bindingComponent, View view) {
        this(bindingComponent, view, androidx.databinding.o_2.k(view, 3, null, viewIds));
    }

    private DeleteMenuBinding(e_2 bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (LinearLayout) bindings[1], (LinearLayout) bindings[0]);
        rootLayout.setTag(null);
        r(view);
        i();
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for every variable id and stores nothing.
     */
    @Override
    public final boolean s(int variableId, Object variable) {
        return true;
    }

    @Override
    public final void i() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        n();
    }

    @Override
    public final boolean l(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    /**
     * Has no bound expressions, so this only clears the flags.
     */
    @Override
    public final void b() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
