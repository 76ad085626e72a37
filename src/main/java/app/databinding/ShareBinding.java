/*
 * Binds a share screen, a LinearLayout root around a single RecyclerView, to
 * RecyclerScreenBinding. The constructor maps two slots and passes the list up. setVariable takes
 * a ShareViewModel under id 30 without storing it, so executeBindings only clears the 0x2 bit that
 * invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.karaoke.R;

import obtemex.GiftAdapter;
import app.share.ShareViewModel;

@SuppressWarnings("all")
public class ShareBinding extends RecyclerScreenBinding {

    public static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        // Only the list is looked up by id; slot 0 is the root, which is why mapBindings is asked
        // for 2 slots.
        viewIdToIndex.put(R.id.recyclerViewShare, 1);
    }

    public long dirtyFlags = -1L;
    public ShareBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIdToIndex));
    }

    private ShareBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The cast to ShareViewModel throws ClassCastException for another type, and the local
        // named adapter goes out of scope at once.
        if (30 == variableId) {
            ShareViewModel adapter = (ShareViewModel) variable;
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
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
