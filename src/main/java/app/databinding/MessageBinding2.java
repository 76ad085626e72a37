/*
 * Binds a text row layout that has no variables: it only captures the box layout and the message
 * text view. The message view is found by its id and the box by its binding tag. executeBindings
 * only clears the dirty bits.
 */
package app.databinding;

import android.view.View;

import com.fenmevik.karaoke.R;

public class MessageBinding2 extends TextRowBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps the message view's id to slot 1, so mapBindings can find that view without a
        // binding tag.
        sViewsWithIds.put(R.id.message, 1);
    }

    public long mDirtyFlags = -1L;

    public MessageBinding2(@androidx.annotation.NonNull final androidx.databinding.DataBindingComponent bindingComponent,
                               @androidx.annotation.NonNull final View root) {
        // Two slots: 0 is the box and 1 is the message view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private MessageBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[1]
        );
        this.box.setTag(null);
        setRootTag(root);
        // Sets bit 1 so a single empty pass runs, after which hasPendingBindings turns false.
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
