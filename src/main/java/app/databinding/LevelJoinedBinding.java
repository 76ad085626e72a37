package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.e_2;
import androidx.databinding.o_2;

import app.room3.RoomViewModel;

import com.fenmevik.karaoke.R;

/**
 * Binds no expressions. b() only clears the flags, and variable id 30 is accepted but discarded.
 */
public class LevelJoinedBinding extends LinearTextBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.lblLevel, 1);
        viewIdMap.put(R.id.lblJoinedFullName, 2);
    }

    /**
     * Constructor
     **/
    public LevelJoinedBinding(e_2 bindingComponent, View root) {
        // Three slots, 0 to 2, matching the container and the two ids mapped above.
        this(bindingComponent, root, o_2.k(root, 3, null, viewIdMap));
    }

    private LevelJoinedBinding(e_2 bindingComponent, View root, Object[] bindings) {
        // Slots go to the superclass in the order 0, 2, 1: container, lblJoinedFullName, then
        // lblLevel. Swapping them passes each TextView into the other's place.
        super(bindingComponent, root,
                (LinearLayout) bindings[0],
                (TextView) bindings[2],
                (TextView) bindings[1]);

        this.container.setTag(null);

        this.r(root);
        this.i();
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

    @Override
    public final void i() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        n();
    }

    @Override
    public final boolean l(int i, Object o, int i1) {
        return false;
    }

    @Override
    public final boolean s(int variableId, Object variable) {
        switch (variableId) {
            case 30:
                // the view model is not bound by this layout
                RoomViewModel vm = (RoomViewModel) variable;
                return true;
        }
        return false;
    }

    @Override
    public final void b() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
