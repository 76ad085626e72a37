/*
 * Binds a layout of eight rows, each with a container, a label, a seek bar and a value text, plus
 * a close button. The public constructor maps the root's views into a 34-slot array by view id.
 * The private constructor then gives slot 0 to the parent as the container and casts the other
 * slots to their widget types. No values flow from variables into views: executeBindings only
 * clears the dirty flags that invalidateAll sets, and setVariable accepts one variable id and
 * reports every other id as unknown.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.sing.DuetViewModel;

import com.fenmevik.karaoke.R;

public class EqualizerDialogBinding extends ContainerBinding2 {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is not listed and is read as the
     * root container, and slot 33 holds the close button.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Bit set of pending rebinds. Starting at -1 sets every bit, so hasPendingBindings reports
     * true before any bind, and executeBindings resets it to zero.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.constraintLayoutEQ1, 1);
        viewIdMap.put(R.id.txtEQ1, 2);
        viewIdMap.put(R.id.seekBarEQ1, 3);
        viewIdMap.put(R.id.txtValueEQ1, 4);
        viewIdMap.put(R.id.constraintLayoutEQ2, 5);
        viewIdMap.put(R.id.txtEQ2, 6);
        viewIdMap.put(R.id.seekBarEQ2, 7);
        viewIdMap.put(R.id.txtValueEQ2, 8);
        viewIdMap.put(R.id.constraintLayoutEQ3, 9);
        viewIdMap.put(R.id.txtEQ3, 10);
        viewIdMap.put(R.id.seekBarEQ3, 11);
        viewIdMap.put(R.id.txtValueEQ3, 12);
        viewIdMap.put(R.id.constraintLayoutEQ4, 13);
        viewIdMap.put(R.id.txtEQ4, 14);
        viewIdMap.put(R.id.seekBarEQ4, 15);
        viewIdMap.put(R.id.txtValueEQ4, 16);
        viewIdMap.put(R.id.constraintLayoutEQ5, 17);
        viewIdMap.put(R.id.txtEQ5, 18);
        viewIdMap.put(R.id.seekBarEQ5, 19);
        viewIdMap.put(R.id.txtValueEQ5, 20);
        viewIdMap.put(R.id.constraintLayoutEQ6, 21);
        viewIdMap.put(R.id.txtEQ6, 22);
        viewIdMap.put(R.id.seekBarEQ6, 23);
        viewIdMap.put(R.id.txtValueEQ6, 24);
        viewIdMap.put(R.id.constraintLayoutEQ7, 25);
        viewIdMap.put(R.id.txtEQ7, 26);
        viewIdMap.put(R.id.seekBarEQ7, 27);
        viewIdMap.put(R.id.txtValueEQ7, 28);
        viewIdMap.put(R.id.constraintLayoutEQ8, 29);
        viewIdMap.put(R.id.txtEQ8, 30);
        viewIdMap.put(R.id.seekBarEQ8, 31);
        viewIdMap.put(R.id.txtValueEQ8, 32);
        viewIdMap.put(R.id.btnEffectCustomClose, 33);
    }

    /**
     * Constructor
     **/
    public EqualizerDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Allocates 34 slots, one more than the highest index in viewIdMap, so index 33 fits. If
        // the layout's view count changes, both this size and the map must change with it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, null, viewIdMap));
    }

    private EqualizerDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The view in slot 0 becomes the parent's container, so the layout's top view must be a
        // RelativeLayout or this cast throws ClassCastException.
        super(bindingComponent, root,
                (RelativeLayout) bindings[0]);
        // These casts only check each slot's type. A view of another type at a slot throws
        // ClassCastException during construction, and the locals are not kept.
        ImageButton closeButton = (ImageButton) bindings[33];
        ConstraintLayout eq1Layout = (ConstraintLayout) bindings[1];
        ConstraintLayout eq2Layout = (ConstraintLayout) bindings[5];
        ConstraintLayout eq3Layout = (ConstraintLayout) bindings[9];
        ConstraintLayout eq4Layout = (ConstraintLayout) bindings[13];
        ConstraintLayout eq5Layout = (ConstraintLayout) bindings[17];
        ConstraintLayout eq6Layout = (ConstraintLayout) bindings[21];
        ConstraintLayout eq7Layout = (ConstraintLayout) bindings[25];
        ConstraintLayout eq8Layout = (ConstraintLayout) bindings[29];
        SeekBar eq1SeekBar = (SeekBar) bindings[3];
        SeekBar eq2SeekBar = (SeekBar) bindings[7];
        SeekBar eq3SeekBar = (SeekBar) bindings[11];
        SeekBar eq4SeekBar = (SeekBar) bindings[15];
        SeekBar eq5SeekBar = (SeekBar) bindings[19];
        SeekBar eq6SeekBar = (SeekBar) bindings[23];
        SeekBar eq7SeekBar = (SeekBar) bindings[27];
        SeekBar eq8SeekBar = (SeekBar) bindings[31];
        TextView eq1Label = (TextView) bindings[2];
        TextView eq2Label = (TextView) bindings[6];
        TextView eq3Label = (TextView) bindings[10];
        TextView eq4Label = (TextView) bindings[14];
        TextView eq5Label = (TextView) bindings[18];
        TextView eq6Label = (TextView) bindings[22];
        TextView eq7Label = (TextView) bindings[26];
        TextView eq8Label = (TextView) bindings[30];
        TextView eq1Value = (TextView) bindings[4];
        TextView eq2Value = (TextView) bindings[8];
        TextView eq3Value = (TextView) bindings[12];
        TextView eq4Value = (TextView) bindings[16];
        TextView eq5Value = (TextView) bindings[20];
        TextView eq6Value = (TextView) bindings[24];
        TextView eq7Value = (TextView) bindings[28];
        TextView eq8Value = (TextView) bindings[32];

        this.container.setTag(null);

        // Stores this binding as the root's tag so the binding can be looked up later from the
        // view.
        this.setRootTag(root);
        // Runs last, after every view is in place, so the first scheduled bind sees a fully built
        // object.
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, including the all-ones start value, means a bind is still owed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any other pending bits are replaced by bit 2 alone. The
            // write shares the lock used by executeBindings.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object o, int i1) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only id 30 is accepted. A value of another type throws ClassCastException, and an
            // accepted value sets no dirty bit.
            case 30:
                // the view model is not bound by this layout
                DuetViewModel vm = (DuetViewModel) variable;
                return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only clears the flags; no view is written here.
            this.dirtyFlags = 0;
        }
    }
}
