package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.e_2;
import androidx.databinding.o_2;

import com.fenmevik.karaoke.R;

import app.recording.RecordingListViewModel;

/**
 * Binds no data. Only the root tag is cleared, and b() just resets the flags.
 */
public class MessageBinding3  extends SingleConstraintBinding {

    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1L;

    public MessageBinding3(e_2 bindingComponent, View root) {
        this(bindingComponent, root, o_2.k(root, 2, null, viewsWithIds));
    }

    /**
     * Slot 0 is the root. The message view in slot 1 is not kept.
     */
    private MessageBinding3(e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout)bindings[0]);
        this.rootLayout.setTag(null);
        this.r(root);
        this.i();
    }

    @Override
    public final void b() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    /**
     * Sets bit 2 only so g() reports pending work. b() clears it without reading it.
     */
    @Override
    public final void i() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }

        this.n();
    }

    @Override
    public final boolean g() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Only id 30 is accepted. A value of the wrong type throws ClassCastException.
     */
    @Override
    public final boolean s(int variableId, Object variable) {
        if (30 == variableId) {
            // the layout binds nothing from the view model; only its type is checked
            RecordingListViewModel viewModel = (RecordingListViewModel)variable;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean l(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.ViewIds.message, 1);
    }
}
