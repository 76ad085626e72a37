/*
 * Binds a titled list layout: a ConstraintLayout root with a header, a title label, a save button
 * and a RecyclerView, all handed to ListBinding3. It evaluates no expressions, so its dirty-flag
 * methods only record a rebind request and clear it. setVariable reports only id 30 as handled.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.room3.RoomViewModel;

import com.fenmevik.karaoke.R;

public class TitledListBinding extends ListBinding3 {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slots 1 to 5 come from view ids; slot 0 is the root ConstraintLayout, whose tag the
        // constructor clears.
        viewIdMap.put(R.id.view, 1);
        viewIdMap.put(R.id.header_title, 2);
        viewIdMap.put(R.id.lblTitle, 3);
        viewIdMap.put(R.id.btnSave, 4);
        viewIdMap.put(R.id.recycler_view, 5);
    }

    public long dirtyFlags = -1L;

    public TitledListBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, viewIdMap));
    }

    private TitledListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow ListBinding3's constructor order: save button, root, title label, list,
        // then the plain view from slot 1.
        super(bindingComponent, view, (TextView) bindings[4]
              ,(ConstraintLayout) bindings[0]
              ,(TextView) bindings[3]
              ,(RecyclerView) bindings[5]
              ,(View) bindings[1]);
        RelativeLayout headerTitle = (RelativeLayout) bindings[2];
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the only bit set after construction; hasPendingBindings reports true
            // until executeBindings clears it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean handled = true;

        if (30 == variableId) {
            // The value is cast to RoomViewModel, so any other type passed as id 30 fails with
            // ClassCastException.
            RoomViewModel viewModel = (RoomViewModel) variable;
        }
        else {
            handled = false;
        }
        return handled;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        default:
            return false;
        }
    }

}
