/*
 * Binds a two-layout menu that has no variables: it captures both LinearLayouts, and
 * executeBindings only clears the dirty bits.
 */
package app.databinding;

import android.view.View;

import com.fenmevik.karaoke.R;

public class RecordingMenuBinding extends DualLayoutBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The delete entry's id maps to slot 1, so that view is found by id rather than by tag.
        sViewsWithIds.put(R.id.menuDeleteRecording, 1);
    }

    public long mDirtyFlags = -1L;

    public RecordingMenuBinding(@androidx.annotation.NonNull final androidx.databinding.DataBindingComponent bindingComponent,
                               @androidx.annotation.NonNull final View root) {
        // Two slots: 0 is the root layout and 1 is the id-mapped delete entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private RecordingMenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is passed first and slot 0 second, the reverse of the slot order.
        super(bindingComponent, root
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[0]
        );
        this.rightLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 alone marks the single empty pass after construction.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return true;
    }

}
